/*
 * Draws a polyline of float samples scaled into the view. The x spacing comes from the width and
 * maxX, and each y comes from where the sample falls between minValue and maxValue. The setters
 * only store values and invalidate. onDraw rebuilds one reused Path from the current points on
 * every draw.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line curve of up to maxX points between minValue and maxValue (0..100 until set). addPoint
 * slides the window: the oldest point drops out once maxX are shown.
 */
public class MathCurveView extends View {
    private final List<Float> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private long maxValue = 100;
    private long minValue = 0;
    private int maxX = 50;

    public MathCurveView(Context context) {
        this(context, null);
    }

    public MathCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xff4caf50);
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setMinValue(long minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public long getMaxValue() {
        return maxValue;
    }

    public long getMinValue() {
        return minValue;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
        invalidate();
    }

    /**
     * Copies the given list without trimming it to maxX. If it holds more than maxX points, the
     * extra ones lie past the right edge until an addPoint call trims them.
     */
    public void setPoints(List<Float> points) {
        this.points.clear();
        this.points.addAll(points);
        invalidate();
    }

    public void addPoint(float point) {
        points.add(point);
        // This is a loop rather than a single removal, so after setMaxX lowers the limit, the next
        // addPoint drops all surplus points at once.
        while (points.size() > maxX) {
            points.remove(0);
        }
        invalidate();
    }

    /**
     * Returns the backing list, so edits made through it change what the next draw shows.
     */
    public List<Float> getPoints() {
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A line needs two points, and a range of zero or less would divide by zero or invert the
        // scale, so nothing is drawn in either case.
        if (points.size() < 2 || maxValue <= minValue) {
            return;
        }
        // With width 490 and maxX 50, stepX is 10, so indices 0..49 reach x 0..490. Math.max keeps
        // a maxX of 1 or less from dividing by zero or by a negative.
        float stepX = (float) getWidth() / Math.max(1, maxX - 1);
        float range = maxValue - minValue;
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            // Out-of-range samples stick to the edges: with range 0..100, a value of 150 gives
            // 1.5, which is clamped to 1, so y is 0, the top.
            float ratio = Math.max(0f, Math.min(1f, (points.get(i) - minValue) / range));
            float x = i * stepX;
            float y = getHeight() * (1f - ratio);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
