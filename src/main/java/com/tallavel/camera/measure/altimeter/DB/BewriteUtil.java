/*
 * Turns an integer decibel reading into a Chinese text naming typical sound sources, and into a
 * band number from 0 to 10. Both methods use ten-wide bands from 10 up to 99, one open band at 100
 * and above, and put every value under 10 in the quietest band. They share no state and can be
 * called in any order.
 */
package com.tallavel.camera.measure.altimeter.DB;

public class BewriteUtil {


    public BewriteUtil() {

    }

    /**
     * Each band takes its lower bound (10 ≤ db < 20, …, db ≥ 100). Anything below 10, including
     * negatives, gets the first text.
     */
    public String goBewrite(int db) {
        String reStr = "";

        if (db < 10) {
            reStr = "很静、几乎感觉不到声音 ";
        } else if (db >= 10 && db < 20) {
            reStr = "安静、犹如轻声细语";
        } else if (db >= 20 && db < 30) {
            reStr = "安静的图书馆、轻声细谈";
        } else if (db >= 30 && db < 40) {
            reStr = "客厅、安静的办公室、远离路况的卧室 ";
        } else if (db >= 40 && db < 50) {
            reStr = "近距离的轻微路况、冰箱、微风";
        } else if (db >= 50 && db < 60) {
            reStr = "距离20英尺的冷气机、谈天、缝纫机 ";
        } else if (db >= 60 && db < 70) {
            reStr = "繁忙交通、办公室制表器、吵闹的餐厅 ";
        } else if (db >= 70 && db < 80) {
            reStr = "地下铁、闹市繁忙交通、距离2英尺的闹钟、介于85至115分贝的汽艇、工厂吵杂声";
        } else if (db >= 80 && db < 90) {
            reStr = "铲车、介于95至120分贝的摩托车、99分贝的雪地摩托车、家用电器吵杂声、工具、割草机";
        } else if (db >= 90 && db < 100) {
            reStr = "锯链、介于105至120分贝的立体声耳机、风钻";
        } else if (db >= 100) {
            reStr = "站在摇滚乐队演唱会喇叭前、健身俱乐部、有氧运动室、抛砂、高达118分贝的电影院、高达127分贝的体育活动、雷声";
        } else {
            reStr = " ";
        }


        // Several texts end with a trailing space, and callers get that padding unchanged.
        return reStr;
    }

    /**
     * Gives the band index of goBewrite, so 45 gives 4 and 105 gives 10. Below 10 gives 0, and a
     * null argument throws on unboxing.
     */
    public int getLevel(Integer db) {
        // Level starts at 0 and is returned unchanged when no branch below matches.
        int level = 0;
        // This unbraced if governs the whole else-if chain, so values under 10 skip it and keep
        // level 0; for example, 9 returns 0, and both 100 and 1000 return 10.
        if (db >= 10)
            if (db >= 10 && db < 20) {
                level = 1;
            } else if (db >= 20 && db < 30) {
                level = 2;
            } else if (db >= 30 && db < 40) {
                level = 3;
            } else if (db >= 40 && db < 50) {
                level = 4;
            } else if (db >= 50 && db < 60) {
                level = 5;
            } else if (db >= 60 && db < 70) {
                level = 6;
            } else if (db >= 70 && db < 80) {
                level = 7;
            } else if (db >= 80 && db < 90) {
                level = 8;
            } else if (db >= 90 && db < 100) {
                level = 9;
            } else if (db >= 100) {
                level = 10;
            }

        return level;
    }


}
