/*
 * Shows the app name and version on the shared plain page.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tallavel.camera.measure.altimeter.BuildConfig;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

/**
 * 关于页面：应用名称和版本号。
 */
public class AboutActivity extends ZQBaseActivity {

    /**
     * Starts this page from any context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Name, a line break, the version label, a space and the build's version name.
        setPage(getString(R.string.app_name) + "\n" + getString(R.string.version) + " " + BuildConfig.VERSION_NAME);
    }
}
