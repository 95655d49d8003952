/*
 * Writes debug log lines under one fixed tag.
 */
package com.tallavel.camera.measure.altimeter.utils;

import android.util.Log;

public class ZQLogUtil {
    private static final String TAG = "ZQLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
