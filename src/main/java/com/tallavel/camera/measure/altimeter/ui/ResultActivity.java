/*
 * Shows a measurement result on the plain page, filling the result string with five strings from
 * the starting intent.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.Intent;
import android.os.Bundle;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

/**
 * 测量结果页面，读取 ZQNavigatorUtil.goToResultUI 写入的五个值。
 */
public class ResultActivity extends ZQBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The keys, including "hieght", must match what the starting code writes; the order is
        // height, distance, eye height, elevation, depression.
        setPage(getString(R.string.result, intent.getStringExtra("hieght"), intent.getStringExtra("distance"),
                intent.getStringExtra("selfHeight"), intent.getStringExtra("elevation"),
                intent.getStringExtra("depression")));
    }
}
