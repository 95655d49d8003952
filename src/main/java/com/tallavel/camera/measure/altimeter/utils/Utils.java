/*
 * Colors the status bar and picks light or dark icons on API 23 and later; older versions are left
 * untouched.
 */
package com.tallavel.camera.measure.altimeter.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.tallavel.camera.measure.altimeter.R;

public class Utils {

    /** The status bar in the theme's colour or transparent, with dark icons on request. */
    public static void setStatusBar(Activity activity, boolean themeColor, boolean darkText) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().setStatusBarColor(themeColor ? ContextCompat.getColor(activity, R.color.colorPrimary) : Color.TRANSPARENT);
            // Sets the whole flag set, so any other system UI flags on the decor view are cleared.
            activity.getWindow().getDecorView().setSystemUiVisibility(darkText ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }
}
