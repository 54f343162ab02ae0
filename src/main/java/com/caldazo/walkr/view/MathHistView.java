/*
 * Draws a translucent dark background over the whole view and a green bar over its lower part,
 * sized by a clamped percentage.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical bar filled to percent (0..100) from the bottom.
 */
public class MathHistView extends View {
    private final Paint paint = new Paint();
    private int percent;

    public MathHistView(Context context) {
        this(context, null);
    }

    public MathHistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(int percent) {
        // Values outside 0..100 are clamped: 130 draws a full bar and -5 draws an empty one.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(0x33000000);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xff4caf50);
        // With height 200 and percent 30, the bar starts at 200*70/100 = 140 and fills down to
        // 200.
        canvas.drawRect(0, getHeight() * (100 - percent) / 100f, getWidth(), getHeight(), paint);
    }
}
