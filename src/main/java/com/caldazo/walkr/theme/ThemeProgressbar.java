package com.caldazo.walkr.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar: the track in the theme background (or a fixed background colour), the progress
 * (0..100) in the accent (or a fixed colour). Fills left to right, or bottom up when taller than wide.
 */
public class ThemeProgressbar extends View implements ThemeObserver {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int radius;
    private int fixedColor;
    private int backgroundFixColor = ThemeViews.UNSET;
    private int progress;

    public ThemeProgressbar(Context context) {
        this(context, null);
    }

    public ThemeProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] a = ThemeViews.attrs(context, attrs, 2);
        radius = a[1];
        fixedColor = a[2];
        ThemeManager.register(this);
    }

    public void setFixedColor(int color) {
        fixedColor = color;
        invalidate();
    }

    public void setBackgroundFixColor(int color) {
        backgroundFixColor = color;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setProgress(long progress) {
        setProgress((int) Math.max(0, Math.min(100, progress)));
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onThemeChanged(boolean live) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setColor(backgroundFixColor != ThemeViews.UNSET ? backgroundFixColor : ThemeManager.getThemeBgColor());
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress == 0) return;
        paint.setColor(ThemeViews.color(2, fixedColor));
        if (h > w) rect.top = h - h * progress / 100f;
        else rect.right = w * progress / 100f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
