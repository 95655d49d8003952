/*
 * Draws a semicircular protractor centred on the bottom edge, with two arms and the wedge between
 * them. Touches move the nearer arm to the touch direction, then update the label and redraw.
 * onDraw turns the arm angles into the canvas's clockwise angles. setLabel must be called before
 * the first touch, since every change writes to the label.
 */
package com.tallavel.camera.measure.altimeter.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 量角器：两条臂从底边中点出发，触摸时较近的一条转向触摸点，label 显示夹角。
 */
public class ProtractorView extends View {
    /** The arms in degrees: 0 along the bottom edge to the right, 90 straight up. */
    private final float[] arms = {0, 90};
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private TextView label;

    public ProtractorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(Color.YELLOW);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(6);
        fill.setColor(0x66FF9800);
    }

    public void setLabel(TextView label) {
        this.label = label;
        showAngle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return false;
        }
        // Angle of the touch seen from the bottom centre, with y flipped so up is positive:
        // straight above the centre is 90, right along the bottom is 0.
        double touched = Math.toDegrees(Math.atan2(getHeight() - event.getY(), event.getX() - getWidth() / 2f));
        float direction = (float) Math.max(0, Math.min(180, touched));
        // Example: with arms at 0 and 90, a touch at 30 moves arm 0 (30 away versus 60) and the
        // label reads 60°; ties go to arm 0.
        arms[Math.abs(direction - arms[0]) <= Math.abs(direction - arms[1]) ? 0 : 1] = direction;
        showAngle();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight();
        // The radius fits both half the width and the full height.
        float r = Math.min(cx, cy);
        bounds.set(cx - r, cy - r, cx + r, cy + r);
        // Canvas angles run clockwise from the right, so 180 to 360 is the upper half.
        canvas.drawArc(bounds, 180, 180, false, line);
        // Arm a sits at canvas angle -a, so the wedge starts at the larger arm and sweeps
        // clockwise to the smaller one.
        canvas.drawArc(bounds, -Math.max(arms[0], arms[1]), Math.abs(arms[0] - arms[1]), true, fill);
        for (float arm : arms) {
            double rad = Math.toRadians(arm);
            // y is subtracted because the canvas y axis points down.
            canvas.drawLine(cx, cy, (float) (cx + r * Math.cos(rad)), (float) (cy - r * Math.sin(rad)), line);
        }
    }

    private void showAngle() {
        label.setText(Math.round(Math.abs(arms[0] - arms[1])) + "°");
    }
}
