/*
 * Hosts CurveFragment from its layout and calls showBannerAd, supplying the fragment's dbBannerad
 * as the banner view.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import com.tallavel.camera.measure.altimeter.DB.CurveFragment;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

/**
 * 噪音检测页面，显示 CurveFragment。
 */
public class DbActivity extends ZQBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db);
        showBannerAd();
    }

    @Override
    public ViewGroup getBannerView() {
        // Looks up the fragment inflated with the layout; it is present once setContentView has
        // run.
        return ((CurveFragment) getSupportFragmentManager().findFragmentById(R.id.curve_fragment)).dbBannerad;
    }
}
