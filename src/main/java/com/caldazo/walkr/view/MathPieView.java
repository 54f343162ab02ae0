/*
 * Draws a faint full circle as a track with a green arc over it. Both use the same 16 px stroke
 * and are centred in the largest square that fits the view.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with an arc of angle degrees drawn from start degrees (clockwise from the top).
 */
public class MathPieView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int angle;
    private int start;

    public MathPieView(Context context) {
        this(context, null);
    }

    public MathPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(16);
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    public void setStart(int start) {
        this.start = start;
        invalidate();
    }

    public int getAngle() {
        return angle;
    }

    public int getStart() {
        return start;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so the square shrinks by one stroke width to
        // keep both halves inside. A 200x300 view gives size 184 and a rect spanning 8..192 across
        // and 58..242 down.
        float size = Math.min(getWidth(), getHeight()) - paint.getStrokeWidth();
        rect.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setColor(0x33000000);
        canvas.drawOval(rect, paint);
        paint.setColor(0xff4caf50);
        // Canvas angles start at three o'clock and grow clockwise, so subtracting 90 puts start 0
        // at the top. useCenter false draws only the arc stroke, not a wedge.
        canvas.drawArc(rect, start - 90, angle, false, paint);
    }
}
