/*
 * Static helpers that each build an explicit Intent for one screen and start it from the given
 * Context. Only goToResultUI sends data, as five string extras under fixed keys; the other helpers
 * send nothing.
 */
package com.tallavel.camera.measure.altimeter.utils;

import android.content.Context;
import android.content.Intent;

import com.tallavel.camera.measure.altimeter.ui.AltitudeActivity;
import com.tallavel.camera.measure.altimeter.ui.DbActivity;
import com.tallavel.camera.measure.altimeter.ui.MeasureActivity;
import com.tallavel.camera.measure.altimeter.ui.ResultActivity;
import com.tallavel.camera.measure.altimeter.ui.SettingActivity;
import com.tallavel.camera.measure.altimeter.ui.ZhichiActivity;

public class ZQNavigatorUtil {

    /**
     * 跳转到拍照测量界面
     */
    public static void goToMeasureCameraUI(Context context){
        Intent intent=new Intent(context, MeasureActivity.class);
        // A plain non-activity Context needs FLAG_ACTIVITY_NEW_TASK for startActivity, and no
        // helper here sets it, so callers should pass an Activity.
        context.startActivity(intent);
    }

    /**
     * 跳转到结果界面
     */
    public static void goToResultUI(Context context, String height, String distance, String selfHeight, String elevation, String depression){
        // The screen that receives this Intent must read these exact keys, including the spelling
        // "hieght" for the height. All five values travel as strings, with no parsing done here.
        Intent intent=new Intent(context, ResultActivity.class);
        intent.putExtra("hieght",height);
        intent.putExtra("distance",distance);
        intent.putExtra("selfHeight",selfHeight);
        intent.putExtra("elevation",elevation);
        intent.putExtra("depression",depression);
        context.startActivity(intent);
    }

    public static void goToSetting(Context mContext) {
        Intent intent=new Intent(mContext,SettingActivity.class);
        mContext.startActivity(intent);
    }

    public static void goToDbActivity(Context mContext) {
        Intent intent=new Intent(mContext, DbActivity.class);
        mContext.startActivity(intent);
    }

    public static void goToAltitude(Context mContext) {
        Intent intent=new Intent(mContext, AltitudeActivity.class);
        mContext.startActivity(intent);
    }

    public static void goToZhichi(Context mContext) {
        Intent intent=new Intent(mContext, ZhichiActivity.class);
        mContext.startActivity(intent);
    }
}
