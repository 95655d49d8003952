package com.tallavel.camera.measure.altimeter.ui;

import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.ad;
import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.click;
import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lafonapps.common.feedback.activity.FeedbackInputActivity;
import com.lafonapps.common.feedback.activity.WenJuanActivity;
import com.tallavel.camera.measure.altimeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

    @Test
    public void settingsRateFeedbackQuestionnaireAboutAndBack() {
        Uri market = Uri.parse("market://details?id=" + setting.getPackageName());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "market";
        shadowOf(setting.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);

        assertEquals("设置", text(setting, R.id.title_tv));
        assertEquals("广告", ad(setting, R.id.banner_view_container));
        assertEquals(market, click(setting, R.id.give_priase).getData());
        assertEquals(FeedbackInputActivity.class.getName(), click(setting, R.id.feedBack).getComponent().getClassName());
        assertEquals(WenJuanActivity.class.getName(), click(setting, R.id.tv_wenjuan).getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, click(setting, R.id.about)).setup().get();
        assertEquals("相机测高海拔仪\n版本 1.9.4", text(about, R.id.page_text));
        click(setting, R.id.topbar_back_textView);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void qqFeedbackOpensChatOnlyWithQQ() {
        assertNull(click(setting, R.id.tv_qq_feedback));
        assertEquals("您没有安装QQ", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(setting.getPackageManager()).installPackage(qq);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=1000000000", click(setting, R.id.tv_qq_feedback).getDataString());
    }
}
