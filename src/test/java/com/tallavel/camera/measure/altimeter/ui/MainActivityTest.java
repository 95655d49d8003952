/*
 * Robolectric tests of the main screen, the settings page and the pages they open. Static helpers,
 * also used by other tests, grant permissions and start MainActivity, click a view and return the
 * activity it started, confirm the latest dialog, and read texts and ad placeholders. The tests
 * cover storage permission granted or refused at start, the feedback overlay and its buttons, the
 * two-press exit, and every entry on the settings page.
 */
package com.tallavel.camera.measure.altimeter.ui;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lafonapps.common.feedback.activity.FeedbackInputActivity;
import com.lafonapps.common.feedback.activity.WenJuanActivity;
import com.tallavel.camera.measure.altimeter.BuildConfig;
import com.tallavel.camera.measure.altimeter.R;

import java.io.File;
import java.security.Permission;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the settings and the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * The same folder ZQFileUtil builds, checked to see whether start-up created it.
   */
  private final File root = new File(Environment.getExternalStorageDirectory(), BuildConfig.APPLICATION_ID);

  /**
   * Permissions are granted before building, so the activity sees them in onCreate.
   */
  public static MainActivity start(String... granted) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** Clicks, then runs what the click posted (butterknife takes the next click only after that). */
  public static Intent click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Null when the click started nothing; each started intent is taken off the queue once read.
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * Presses OK on the most recent AlertDialog and runs what it posts.
   */
  public static void clickOk() {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  public static CharSequence ad(Activity activity, int id) {
    // Ad containers are expected to hold a TextView as their first child.
    return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getText();
  }

  private static String started(Intent intent) {
    return intent.getComponent().getClassName();
  }

  @Test
  public void startWithStorageMakesRootFolderAndShowsAds() {
    MainActivity main = start(WRITE_EXTERNAL_STORAGE);
    assertTrue(root.isDirectory());
    assertEquals("广告", ad(main, R.id.banner_view_container));
    assertEquals("广告", ad(main, R.id.floatContentView));
  }

  @Test
  public void refusedStorageMakesNoFolderAndSaysSo() {
    MainActivity main = start();
    // Without storage permission, start-up shows the explanation dialog; OK sends request 101.
    clickOk();
    assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
    // -1 is PERMISSION_DENIED, so the refuse hook runs.
    main.onRequestPermissionsResult(101, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{-1});
    assertEquals(main.getString(R.string.str_refusePermission), ShadowToast.getTextOfLatestToast());
    assertFalse(root.exists());
  }

  @Test
  public void feedbackOverlaySupportPageAndSettings() {
    MainActivity main = start(WRITE_EXTERNAL_STORAGE);
    View overlay = main.findViewById(R.id.tankuangre);
    click(main, R.id.fankui_iv);
    assertEquals(View.VISIBLE, overlay.getVisibility());
    // No store is registered in this test, so the rate button starts nothing and shows a toast
    // instead.
    assertNull(click(main, R.id.fankuibtn));
    assertEquals(main.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());
    assertEquals(FeedbackInputActivity.class.getName(), started(click(main, R.id.tucaobtn)));
    click(main, R.id.guanbi_iv);
    assertEquals(View.GONE, overlay.getVisibility());
    assertEquals(SettingActivity.class.getName(), started(click(main, R.id.setting_iv)));

    ZhichiActivity page = Robolectric.buildActivity(ZhichiActivity.class, click(main, R.id.rl_zhichi)).setup().get();
    assertEquals(page.getString(R.string.zhichi_text), text(page, R.id.page_text));
    // page_back was wired by onContentChanged in the base class.
    click(page, R.id.page_back);
    assertTrue(page.isFinishing());
  }

  @Test
  public void backTwiceEndsTheApp() {
    MainActivity main = start(WRITE_EXTERNAL_STORAGE);
    main.onBackPressed();
    assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
    assertFalse(main.isFinishing());
    // The second press calls System.exit. This manager turns that call into an exception carrying
    // the status, and allows every other check so that setting it back to null in finally works.
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission permission) {
      }

      @Override
      public void checkExit(int status) {
        throw new SecurityException("exit " + status);
      }
    });
    try {
      main.onBackPressed();
      fail();
    } catch (SecurityException e) {
      assertEquals("exit 0", e.getMessage());
      assertTrue(main.isFinishing());
    } finally {
      System.setSecurityManager(null);
    }
  }

  @Test
  public void settingsRateFeedbackQuestionnaireAboutAndBack() {
    SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    Uri market = Uri.parse("market://details?id=" + setting.getPackageName());
    ResolveInfo store = new ResolveInfo();
    store.activityInfo = new ActivityInfo();
    store.activityInfo.packageName = "market";
    // Registering a handler for the market link makes resolveActivity succeed, so the rate entry
    // starts the intent.
    shadowOf(setting.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);

    assertEquals("设置", text(setting, R.id.title_tv));
    assertEquals("广告", ad(setting, R.id.banner_view_container));
    assertEquals(market, click(setting, R.id.give_priase).getData());
    assertEquals(FeedbackInputActivity.class.getName(), started(click(setting, R.id.feedBack)));
    assertEquals(WenJuanActivity.class.getName(), started(click(setting, R.id.tv_wenjuan)));
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class, click(setting, R.id.about)).setup().get();
    assertEquals("相机测高海拔仪\n版本 1.9.4", text(about, R.id.page_text));

    // With the chat app's package missing, the entry only shows a toast; after the package is
    // installed, the entry starts its chat link.
    assertNull(click(setting, R.id.tv_qq_feedback));
    assertEquals("您没有安装QQ", ShadowToast.getTextOfLatestToast());
    PackageInfo qq = new PackageInfo();
    qq.packageName = "com.tencent.mobileqq";
    shadowOf(setting.getPackageManager()).installPackage(qq);
    assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=1000000000", click(setting, R.id.tv_qq_feedback).getDataString());

    // The top bar's back text finishes the settings page.
    click(setting, R.id.topbar_back_textView);
    assertTrue(setting.isFinishing());
  }
}
