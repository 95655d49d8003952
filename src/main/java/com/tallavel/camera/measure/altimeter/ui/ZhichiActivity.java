/*
 * Shows the support text on the plain page and reveals its hidden image with a code picture.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

/**
 * 支持页面：感谢的话和打赏二维码。
 */
public class ZhichiActivity extends ZQBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPage(getString(R.string.zhichi_text));
        // page_image is hidden in the shared layout, so it is made visible here.
        ImageView code = findViewById(R.id.page_image);
        code.setImageResource(R.drawable.zhichi_code);
        code.setVisibility(View.VISIBLE);
    }
}
