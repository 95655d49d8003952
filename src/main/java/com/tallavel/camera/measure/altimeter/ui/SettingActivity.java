/*
 * Builds the settings screen: it sets the layout, binds views with ButterKnife, sets a black title
 * and asks the base class to show a banner ad. getBannerView is the only ad getter that returns a
 * container; the other slot getters return null and getAdType returns an empty array. Clicks go to
 * rating, feedback, about, a survey page, back, or a contact jump that first checks the app is
 * installed.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lafonapps.common.BaseActivity;
import com.lafonapps.common.feedback.JumpContactOperation;
import com.lafonapps.common.feedback.activity.FeedbackInputActivity;
import com.lafonapps.common.feedback.activity.WenJuanActivity;
import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.utils.ZQSystemIntentUtil;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTextView;
    private LinearLayout bannerViewContainer;
    private LinearLayout floatViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView so the @BindView field and the @OnClick handlers find
        // their views; titleTextView is null before this call.
        ButterKnife.bind(this);
        titleTextView.setText(getString(R.string.setting));
        titleTextView.setTextColor(Color.BLACK);
        showBannerAd();
    }

    @Override
    public ViewGroup getBannerView() {
        // The container is looked up once and cached. A null result is not cached, so a call made
        // before setContentView just looks it up again on the next call.
        if (bannerViewContainer == null) {
            bannerViewContainer = findViewById(R.id.banner_view_container);
        }
        return bannerViewContainer;
    }

    @Override
    public ViewGroup getFloatView() {
        return null;
    }


    @Override
    public ViewGroup getNativeLView() {
        return null;
    }

    @Override
    public ViewGroup getNativeMView() {
        return null;
    }

    @Override
    public ViewGroup getNativeSView() {
        return null;
    }

    @Override
    public ViewGroup getVedioView() {
        return null;
    }

    @Override
    public ViewGroup getInterstitalView() {
        return null;
    }

    @Override
    public String[] getAdType() {
        return new String[0];
    }



    /**
     * One handler serves five views, and an id that matches no case does nothing. tv_qq_feedback
     * is not in this list and is handled by onViewClicked instead.
     */
    @OnClick({R.id.give_priase, R.id.tv_wenjuan, R.id.feedBack, R.id.about,R.id.topbar_back_textView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.give_priase:
                ZQSystemIntentUtil.giveFavor(this);
                break;
            case R.id.feedBack:
                startActivity(new Intent(this, FeedbackInputActivity.class));
                break;
            case R.id.topbar_back_textView:
                finish();
                break;
            case R.id.about:
                AboutActivity.start(this);
                break;
            case R.id.tv_wenjuan:
                wenjuan();
                break;
        }
    }
    public void clickQQ() {
        // 判断是否安装qq
        boolean isQQ = JumpContactOperation.installQQ(this);
        // If the check reports the app as missing, a short toast is shown and the method returns,
        // so jumpQQ is only called when the app is installed.
        if (!isQQ) {
            Toast.makeText(this, "您没有安装QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        // 跳转qq
        JumpContactOperation action = new JumpContactOperation(this);
        action.jumpQQ("1000000000");
    }
    @OnClick(R.id.tv_qq_feedback)
    public void onViewClicked() {
        clickQQ();
    }
    private void wenjuan() {
        // The survey page opens first. After that a success callback with an empty body is
        // registered, and then the version check runs with this activity.
        WenJuanActivity.present(this, "https://www.wenjuan.in/s/SURVEY_ID/");
        WenJuanActivity.setOnSuccessPresent(new WenJuanActivity.WenjuanSuccessPresent() {
            @Override
            public void onSuccessfulPresent(WenJuanActivity obj) {
            }
        });
        WenJuanActivity.isCurrentVersionQuestionnaire(this);
    }

}
