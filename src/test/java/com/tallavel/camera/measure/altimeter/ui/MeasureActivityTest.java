package com.tallavel.camera.measure.altimeter.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.click;
import static com.tallavel.camera.measure.altimeter.ui.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.other.PagerDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeasureActivityTest {
    private final MainActivity main = MainActivityTest.start(CAMERA, WRITE_EXTERNAL_STORAGE);
    private final SensorManager sensors = (SensorManager) main.getSystemService(MainActivity.SENSOR_SERVICE);
    private final MeasureActivity measure;

    public MeasureActivityTest() {
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        measure = Robolectric.buildActivity(MeasureActivity.class, click(main, R.id.ll_gaodu)).setup().get();
    }

    /** A top bar button: the ripple layout hands its click listener to its child. */
    private void clickTopBar(int id) {
        ((ViewGroup) measure.findViewById(id)).getChildAt(0).performClick();
    }

    /** The top bar's back unregisters it from EventBus, which outlives each test. */
    @After
    public void closeWithTopBarBack() {
        clickTopBar(R.id.back);
        assertTrue(measure.isFinishing());
    }

    private Intent aim(float degreesAboveHorizon) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{0, -degreesAboveHorizon - 90, 0}).build());
        return click(measure, R.id.btn_measure);
    }

    @Test
    public void measuresHeightFromEyeHeightAndTwoAngles() {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_inputx)).setText("");
        input.findViewById(R.id.ig_confirm).performClick();
        assertEquals(measure.getString(R.string.input_number), ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_inputx)).setText("1.5");
        input.findViewById(R.id.ig_confirm).performClick();
        assertFalse(input.isShowing());

        aim(10);
        assertEquals(measure.getString(R.string.aim_down), ShadowToast.getTextOfLatestToast());
        aim(-45);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, aim(30)).setup().get();
        assertEquals(measure.getString(R.string.result, "2.37", "1.50", "1.50", "30.00", "45.00"), text(result, R.id.page_text));
    }

    @Test
    public void helpPagerShowsOnFirstRunAndClosesFromItsLastPage() {
        Dialog help = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof PagerDialog) {
                help = dialog;
            }
        }
        assertTrue(help.isShowing());
        ViewPager pager = (ViewPager) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertFalse(help.isShowing());
        clickTopBar(R.id.help);
        assertTrue(help.isShowing());
    }
}
