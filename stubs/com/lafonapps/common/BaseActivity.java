/* Stand-in for the maker's library (not served): the ad hooks; an ad is a plain placeholder view. */
package com.lafonapps.common;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseActivity extends AppCompatActivity {
    public ViewGroup getBannerView() { return null; }
    public ViewGroup getFloatView() { return null; }
    public ViewGroup getNativeLView() { return null; }
    public ViewGroup getNativeMView() { return null; }
    public ViewGroup getNativeSView() { return null; }
    public ViewGroup getVedioView() { return null; }
    public ViewGroup getInterstitalView() { return null; }
    public String[] getAdType() { return null; }

    public void showBannerAd() {
        showAd(getBannerView());
    }

    public void showFloatAd() {
        showAd(getFloatView());
    }

    private void showAd(ViewGroup container) {
        if (container != null) {
            TextView ad = new TextView(this);
            ad.setText("广告");
            ad.setGravity(Gravity.CENTER);
            ad.setPadding(0, 24, 0, 24);
            ad.setBackgroundColor(Color.LTGRAY);
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
