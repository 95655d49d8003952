/*
 * Measures an object's height from the eye height and two camera angles. The orientation sensor
 * keeps angle current. The first press of the measure button stores the angle to the object's base
 * as a depression. The second press uses the angle to its top, computes distance and height, opens
 * the result page and resets for the next pair. Eye height comes from inputNumber, asked at start
 * and on demand, and measuring waits until it is set.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;
import com.tallavel.camera.measure.altimeter.utils.ZQNavigatorUtil;

import java.util.Locale;

/**
 * 拍照测量高度：先对准物体底部取俯角，再对准顶部取仰角，由眼睛高度算出距离和高度。
 */
public class MeasureActivity extends ZQBaseActivity implements SensorEventListener {
    private TextView angleText;
    private Button measureButton;
    private SensorManager sensorManager;
    /** The camera's angle above the horizontal, in degrees. */
    private double angle;
    /**
     * Eye height from onNumber; NaN until entered.
     */
    private double selfHeight = Double.NaN;
    /**
     * Angle below the horizontal to the base; NaN between measurements, which tells measure which
     * press this is.
     */
    private double depression = Double.NaN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure);
        angleText = findViewById(R.id.tv_angle);
        measureButton = findViewById(R.id.btn_measure);
        measureButton.setOnClickListener(v -> measure());
        findViewById(R.id.btn_height).setOnClickListener(v -> inputNumber());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Asks for eye height as soon as the page opens.
        inputNumber();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    protected void onNumber(double value) {
        selfHeight = value;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[1] is the pitch, -90 while the camera looks at the horizon.
        angle = -event.values[1] - 90;
        // By the conversion above, a pitch of -120 gives 30 and -60 gives -30; one decimal is
        // shown.
        angleText.setText(String.format(Locale.US, "%.1f°", angle));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void measure() {
        if (Double.isNaN(selfHeight)) {
            // Without eye height the press only reopens the prompt.
            inputNumber();
        } else if (!Double.isNaN(depression)) {
            // Worked: eye height 1.5 and depression 30° give 1.5 / 0.577 ≈ 2.60; a top angle of
            // 45° then gives 1.5 + 2.60 × 1 ≈ 4.10.
            double distance = selfHeight / Math.tan(Math.toRadians(depression));
            double height = selfHeight + distance * Math.tan(Math.toRadians(angle));
            ZQNavigatorUtil.goToResultUI(this, format(height), format(distance), format(selfHeight), format(angle), format(depression));
            // Clears the base angle so the next press starts a new pair.
            depression = Double.NaN;
            measureButton.setText(R.string.measure_bottom);
        } else {
            // Looking down makes angle negative, so this stores a positive depression.
            depression = -angle;
            measureButton.setText(R.string.measure_top);
        }
    }

    private static String format(double value) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        return String.format(Locale.US, "%.2f", value);
    }
}
