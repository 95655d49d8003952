/*
 * Opens the protractor page, a camera preview with a ProtractorView over it, and links the view to
 * the text that shows its angle.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;
import com.tallavel.camera.measure.altimeter.views.ProtractorView;

/**
 * 量角器页面：相机预览上叠加量角器。
 */
public class AnglemeasurementActivity extends ZQBaseActivity {

    /**
     * Starts this page from any context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AnglemeasurementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label must be handed over before any touch, since ProtractorView writes to it on
        // every change.
        setContentView(R.layout.activity_angle);
        ((ProtractorView) findViewById(R.id.protractor)).setLabel(findViewById(R.id.tv_angle));
    }
}
