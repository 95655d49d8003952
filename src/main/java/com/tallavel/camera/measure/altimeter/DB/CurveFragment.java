/*
 * Measures sound level from the microphone and shows it as a number, a level, two texts and a
 * scrolling line chart. onStart opens an AudioRecord and starts a worker thread. The thread reads
 * a buffer, converts it with decibels and posts the rounded value to the main-thread handler,
 * where show updates the views and appends to CurveView. The recorder field is the shared stop
 * signal: clearing or replacing it makes the worker leave its loop and release its own recorder.
 */
package com.tallavel.camera.measure.altimeter.DB;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallavel.camera.measure.altimeter.R;

/**
 * 分贝测量：录音算出分贝，显示数值、描述、建议、等级和曲线。
 */
public class CurveFragment extends Fragment {
    /**
     * Sample rate in Hz passed to both getMinBufferSize and the recorder; the two must agree for
     * the buffer size to fit.
     */
    private static final int SAMPLE_RATE = 44100;

    public LinearLayout dbBannerad;
    private Unbinder unbinder;
    private View view;
    private final BewriteUtil bewriteUtil = new BewriteUtil();
    private final SuggestUtil suggestUtil = new SuggestUtil();
    /**
     * Main-looper handler: the worker thread posts through it so view updates run on the UI
     * thread, and onStop empties its queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The recorder in use; its thread ends once another (or none) takes its place. */
    private volatile AudioRecord recorder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_curve, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** Records on a background thread while shown, a reading every 100 ms. */
    @Override
    public void onStart() {
        super.onStart();
        // Minimum buffer in bytes; 16-bit mono uses two bytes a sample, hence the short array of
        // size / 2 below.
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
        } catch (RuntimeException e) {
            // A recorder that cannot be built or started leaves a message in the dB field and
            // starts no worker thread.
            text(R.id.tv_db, getString(R.string.no_mic));
            return;
        }
        recorder = record;
        final short[] buffer = new short[size / 2];
        new Thread(() -> {
            try {
                // Identity check: onStop's null or a later onStart's new recorder both end this
                // loop, so each thread stops only the recorder it created.
                while (recorder == record) {
                    int read = record.read(buffer, 0, buffer.length);
                    // Zero or negative read counts are skipped, which also keeps decibels from
                    // dividing by zero.
                    if (read > 0) {
                        final int db = (int) Math.round(decibels(buffer, read));
                        handler.post(() -> show(db));
                    }
                    Thread.sleep(100);
                }
            } catch (InterruptedException ignored) {
            }
            // Stop and release run on this worker thread after the loop, never on the main thread.
            record.stop();
            record.release();
        }).start();
    }

    @Override
    public void onStop() {
        recorder = null;
        // Drops readings already posted but not yet shown.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** 20·log10 of the RMS of the 16-bit samples; silence gives 0. */
    static double decibels(short[] samples, int count) {
        // Each squared short fits an int, since (-32768)² is 2³⁰. Worked: a sine of amplitude 1000
        // has an RMS of about 707, giving 20·log10(707) ≈ 57.
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += samples[i] * samples[i];
        }
        return Math.max(0, 20 * Math.log10(Math.sqrt(sum / count)));
    }

    /**
     * Runs on the main thread from the handler; fills the four texts and appends the value to the
     * curve.
     */
    private void show(int db) {
        text(R.id.tv_db, db + " dB");
        text(R.id.tv_level, getString(R.string.level, bewriteUtil.getLevel(db)));
        text(R.id.tv_bewrite, bewriteUtil.goBewrite(db));
        text(R.id.tv_suggest, suggestUtil.getSuggsetByDb(db));
        ((CurveView) view.findViewById(R.id.curve)).add(db);
    }

    private void text(int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }

    /** 分贝曲线：最近 100 个数值画成折线，0 到 120 分贝从下到上。 */
    public static class CurveView extends View {
        /**
         * Package-visible for tests; holds at most 100 readings, oldest first.
         */
        final List<Integer> values = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        public CurveView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(0xFF1E88E5);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
        }

        public void add(int db) {
            values.add(db);
            // Dropping the oldest keeps the list a window of the last 100 readings.
            if (values.size() > 100) {
                values.remove(0);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            for (int i = 0; i < values.size(); i++) {
                // Dividing by 99 puts the 100th point at the right edge; fewer points fill only
                // the left part.
                float x = getWidth() * i / 99f;
                // Readings above 120 are pinned to the top; 60 dB lands at half the height.
                float y = getHeight() * (1 - Math.min(values.get(i), 120) / 120f);
                // A single point only moves the pen, so nothing shows until the second reading.
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
