/*
 * Returns a Chinese advisory text for an integer decibel reading, chosen from eleven bands that
 * match those of BewriteUtil.goBewrite. It keeps no state, so one instance can be reused.
 */
package com.tallavel.camera.measure.altimeter.DB;

public class SuggestUtil {

    public SuggestUtil() {
    }

    /**
     * Uses the same bands as BewriteUtil.goBewrite, so both texts describe one range. Values below
     * 10 get the first text.
     */
    public String getSuggsetByDb(int db) {
        String reStr = "";

        if (db < 10) {
            reStr = "也许只有呼吸声";
        } else if (db >= 10 && db < 20) {
            reStr = "微风吹落树叶的沙沙声";
        } else if (db >= 20 && db < 30) {
            reStr = "理想的安静环境";
        } else if (db >= 30 && db < 40) {
            reStr = "较理想的安静环境";
        } else if (db >= 40 && db < 50) {
            reStr = "不错的安静环境";
        } else if (db >= 50 && db < 60) {
            // For example, 55 fails each earlier check and stops at the 50 to 59 branch, whose
            // text ends with a space that is returned as is.
            reStr = "也许会影响睡眠和休息 ";
        } else if (db >= 60 && db < 70) {
            reStr = "在此分贝水平下，若您经常听到这些嘈杂的声音，或许会影响您的听觉。 ";
        } else if (db >= 70 && db < 80) {
            reStr = "若您常接触这些噪音超过8小时会对身体不利";
        } else if (db >= 80 && db < 90) {
            reStr = "当噪音声量不断提高，“安全性”的接触时间也会相继降低；损伤可在少于8小时内发生。";
        } else if (db >= 90 && db < 100) {
            reStr = "即使只持续2个小时接触都会带来伤害，此外，每增每5分贝，“安全时间”将会减少一半。";
        } else if (db >= 100) {
            reStr = "此危险性伤害可损伤您的耳朵。";
        } else {
            reStr = " ";
        }

        return reStr;
    }


}
