/*
 * Shows air pressure and an altitude derived from it, with a button to calibrate against a known
 * altitude. The pressure sensor feeds onSensorChanged while the page is in front. The calibrate
 * button goes through inputNumber to onNumber, which stores an offset in private preferences. The
 * offset survives restarts and is added in every later display.
 */
package com.tallavel.camera.measure.altimeter.ui;

import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tallavel.camera.measure.altimeter.R;
import com.tallavel.camera.measure.altimeter.base.ZQBaseActivity;

/**
 * 海拔校正页面：由气压算出海拔；输入已知海拔后记住差值，加到以后的读数上。
 */
public class AltitudeActivity extends ZQBaseActivity implements SensorEventListener {
    private SensorManager sensorManager;
    private SharedPreferences preferences;
    private TextView text;
    private float pressure;
    /**
     * NaN until the first reading, which onNumber checks before calibrating.
     */
    private float rawAltitude = Float.NaN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = setPage("");
        Button calibrate = findViewById(R.id.page_button);
        calibrate.setText(R.string.calibrate);
        calibrate.setVisibility(View.VISIBLE);
        calibrate.setOnClickListener(v -> inputNumber());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        preferences = getSharedPreferences("altitude", MODE_PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // Devices without a pressure sensor show a message and register nothing.
        if (sensor == null) {
            text.setText(R.string.no_pressure);
        } else {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        pressure = event.values[0];
        // Pressure in hPa converted against standard sea-level pressure, before any offset.
        rawAltitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, pressure);
        show();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** The known altitude: its difference to the reading is kept. */
    @Override
    protected void onNumber(double value) {
        if (Float.isNaN(rawAltitude)) {
            showToast(getString(R.string.no_pressure));
        } else {
            // Worked: a reading of 120.5 m and an entered 100 give an offset of -20.5, so a later
            // 130.5 shows as 110.
            preferences.edit().putFloat("offset", (float) value - rawAltitude).apply();
            show();
        }
    }

    private void show() {
        // The stored offset defaults to 0 until a calibration is saved.
        text.setText(getString(R.string.altitude, pressure, rawAltitude + preferences.getFloat("offset", 0)));
    }
}
