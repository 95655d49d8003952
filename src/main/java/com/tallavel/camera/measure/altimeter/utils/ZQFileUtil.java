/*
 * Builds the path of the app's folder on external storage, named by the application id, optionally
 * creating it.
 */
package com.tallavel.camera.measure.altimeter.utils;

import android.os.Environment;

import com.tallavel.camera.measure.altimeter.BuildConfig;

import java.io.File;

public class ZQFileUtil {

    /** The app's folder on external storage (or sub in it), made when create and missing. */
    public static String getRootFilePathWithCreate(boolean create, String sub) {
        File dir = new File(Environment.getExternalStorageDirectory(), BuildConfig.APPLICATION_ID);
        if (sub != null) {
            dir = new File(dir, sub);
        }
        if (create) {
            // The mkdirs result is not checked, so the path comes back whether or not the folder
            // exists.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
