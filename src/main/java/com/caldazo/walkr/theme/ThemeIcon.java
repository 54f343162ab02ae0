package com.caldazo.walkr.theme;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An icon tinted with its colour mode's colour (2, the accent, by default) or a fixed colour. */
public class ThemeIcon extends ImageView implements ThemeObserver {
    private int colorMode;
    private int fixedColor;

    public ThemeIcon(Context context) {
        this(context, null);
    }

    public ThemeIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] a = ThemeViews.attrs(context, attrs, 2);
        colorMode = a[0];
        fixedColor = a[2];
        ThemeManager.register(this);
        refresh();
    }

    public void setImageResId(int resId) {
        setImageResource(resId);
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        refresh();
    }

    public void setFixedColor(int color) {
        fixedColor = color;
        refresh();
    }

    @Override
    public void onThemeChanged(boolean live) {
        refresh();
    }

    private void refresh() {
        setColorFilter(ThemeViews.color(colorMode, fixedColor), PorterDuff.Mode.SRC_IN);
    }
}
