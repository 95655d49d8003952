/*
 * Robolectric tests for the height-measuring, altitude and protractor pages, each reached from
 * MainActivity. Each test adds any needed shadow sensor, starts MainActivity through the
 * MainActivityTest helpers, and builds the target page from the intent that a click produced. It
 * then pushes readings through the shadow SensorManager and checks the text the page shows. The
 * `sense` and `enter` helpers depend on the sensor or dialog already being in place, so each test
 * calls them in that order.
 */
package com.tallavel.camera.measure.altimeter.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.click;
import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.clickOk;
import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.other.PagerDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Height measuring, the altitude page and the protractor. */
@RunWith(RobolectricTestRunner.class)
public class SensorPagesTest {
  private final SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService("sensor");

  /**
   * Looks the sensor up by type, so that type must have been added to the shadow first; the event
   * goes to every listener registered for it.
   */
  private void sense(int type, float... values) {
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(type)).setValues(values).build());
  }

  /** Types into the height dialog and confirms; returns whether the dialog stays. */
  private static boolean enter(String text) {
    // Takes whichever dialog was shown last, so call this only once the page has opened its
    // number-input dialog.
    Dialog input = ShadowDialog.getLatestDialog();
    ((EditText) input.findViewById(R.id.et_inputx)).setText(text);
    input.findViewById(R.id.ig_confirm).performClick();
    // True means the input was rejected and the dialog stayed open; false means it was accepted
    // and the dialog closed.
    return input.isShowing();
  }

  private static void clickTopBar(MeasureActivity measure, int id) {
    // The ripple layout hands its click listener to its child.
    ((ViewGroup) measure.findViewById(id)).getChildAt(0).performClick();
  }

  @Test
  public void measuresHeightFromEyeHeightAndTwoAngles() {
    // Added before any activity starts, since `sense` later looks up the orientation sensor by
    // type.
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    MainActivity main = MainActivityTest.start(CAMERA, WRITE_EXTERNAL_STORAGE);
    // `click` returns the intent the click started, which then builds the next activity.
    ActivityController<MeasureActivity> screen = Robolectric.buildActivity(MeasureActivity.class, click(main, R.id.ll_gaodu)).setup();
    MeasureActivity measure = screen.get();
    assertTrue(enter(""));
    assertEquals(measure.getString(R.string.input_number), ShadowToast.getTextOfLatestToast());
    // 1.5 is accepted as the eye height and shows up as "1.50" in the result.
    assertFalse(enter("1.5"));

    Dialog help = ShadowDialog.getShownDialogs().get(0);
    assertTrue(help instanceof PagerDialog && help.isShowing());
    // The pager is the first child of the dialog's content frame.
    ViewPager pager = (ViewPager) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
    pager.setCurrentItem(5, false);
    // Runs the queued main-looper work so the pages near index 5 are attached before they are
    // clicked.
    shadowOf(Looper.getMainLooper()).idle();
    for (int i = 0; i < pager.getChildCount(); i++) {
      pager.getChildAt(i).performClick();
    }
    assertFalse(help.isShowing());
    // The help button in the top bar reopens the same dialog instance.
    clickTopBar(measure, R.id.help);
    assertTrue(help.isShowing());

    sense(Sensor.TYPE_ORIENTATION, 0, -45, 0);
    click(measure, R.id.btn_measure);
    sense(Sensor.TYPE_ORIENTATION, 0, -120, 0);
    ResultActivity result = Robolectric.buildActivity(ResultActivity.class, click(measure, R.id.btn_measure)).setup().get();
    // The expected figures fit a pitch of −45 giving 45°, and −120 giving 120 − 90 = 30°. They
    // also fit a distance of 1.50 / tan 45° = 1.50 and a height of 1.50 + 1.50 · tan 30° ≈ 2.37.
    assertEquals(measure.getString(R.string.result, "2.37", "1.50", "1.50", "30.00", "45.00"), text(result, R.id.page_text));
    screen.destroy();
    // Destroying the page must unregister the back button's parent from the default EventBus.
    assertFalse(EventBus.getDefault().isRegistered(measure.findViewById(R.id.back).getParent()));
  }

  private double altitudeAt(AltitudeActivity page, float hPa) {
    sense(Sensor.TYPE_PRESSURE, hPa);
    // `(?s)` lets `.*` span line breaks, so only the number after the altitude label is kept.
    return Double.parseDouble(text(page, R.id.page_text).replaceAll("(?s).*海拔：(\\S+) 米", "$1"));
  }

  @Test
  public void altitudeFromPressureKeepsCalibration() {
    shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE));
    MainActivity main = MainActivityTest.start();
    AltitudeActivity page = Robolectric.buildActivity(AltitudeActivity.class, click(main, R.id.ll_haiba)).setup().get();
    // 989 m matches 44330 · (1 − (900 / 1013.25)^0.1903), and 1013.25 hPa gives 0.
    assertEquals(0, altitudeAt(page, 1013.25f), 0.05);
    assertEquals(989, altitudeAt(page, 900), 1);
    click(page, R.id.page_button);
    // A non-numeric entry keeps the dialog open and shows the input_number toast.
    assertTrue(enter("高"));
    assertEquals(page.getString(R.string.input_number), ShadowToast.getTextOfLatestToast());
    assertFalse(enter("1000"));
    assertEquals(1000, altitudeAt(page, 900), 0.05);

    // A fresh instance with no intent still reads 1000 m, so the calibration outlives the
    // activity.
    page = Robolectric.buildActivity(AltitudeActivity.class).setup().get();
    assertEquals(1000, altitudeAt(page, 900), 0.05);
    // At 899 hPa the uncalibrated value is about 998 m. Reading about 1009 shows the calibration
    // shifts later readings instead of fixing the displayed value.
    assertEquals(1009, altitudeAt(page, 899), 1);
  }

  @Test
  public void protractorTurnsTheNearerArm() {
    MainActivity main = MainActivityTest.start();
    click(main, R.id.rl_liangjiaoqi);
    clickOk();
    assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
    String[] perms = {CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    shadowOf(main.getApplication()).grantPermissions(perms);
    // An all-zero result array means every permission is PERMISSION_GRANTED, which is 0.
    main.onRequestPermissionsResult(1, perms, new int[3]);
    AnglemeasurementActivity page = Robolectric.buildActivity(AnglemeasurementActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    assertEquals("90°", text(page, R.id.tv_angle));
    touch(page.findViewById(R.id.protractor), 60);
    assertEquals("60°", text(page, R.id.tv_angle));
    touch(page.findViewById(R.id.protractor), 10);
    // The readings fit arms at 0° and 90°. The 60° touch moves the 90° arm, giving 60°. The 10°
    // touch moves the 0° arm, giving 60 − 10 = 50°.
    assertEquals("50°", text(page, R.id.tv_angle));
  }

  private static void touch(View view, double degrees) {
    // The point is 100 px from the bottom centre at the given angle, counted counterclockwise from
    // the right. Y is subtracted because screen y grows downward.
    float x = (float) (view.getWidth() / 2 + 100 * Math.cos(Math.toRadians(degrees)));
    float y = (float) (view.getHeight() - 100 * Math.sin(Math.toRadians(degrees)));
    // Only ACTION_DOWN is sent, so the page must react to the press alone.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
  }
}
