/*
 * Gives a LinearLayout a rounded, theme-coloured background. The colour mode, radius and fixed
 * colour come from XML through ThemeViews.attrs, and the setters can change them later. Each
 * setter and each theme-change callback ends in refresh, which builds a new drawable from the
 * current three values. The view registers with ThemeManager while it is being constructed, so a
 * theme change repaints it.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout filled with a rounded rect in its colour mode's colour (1, the card surface, by default) or a fixed colour. */
public class ThemeRectLinearLayout extends LinearLayout implements ThemeObserver {
    private int colorMode;
    private int radius;
    private int fixedColor;

    public ThemeRectLinearLayout(Context context) {
        this(context, null);
    }

    public ThemeRectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without themeRadius the radius is 0 px. Without themeFixedColor the fixed colour is
        // ThemeViews.UNSET (-1024), so the colour mode picks the colour.
        int[] a = ThemeViews.attrs(context, attrs, 1);
        colorMode = a[0];
        radius = a[1];
        fixedColor = a[2];
        ThemeManager.register(this);
        refresh();
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        refresh();
    }

    public void setFixedColor(int color) {
        fixedColor = color;
        refresh();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        refresh();
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public void onThemeChanged(boolean live) {
        refresh();
    }

    private void refresh() {
        setBackground(ThemeViews.rect(ThemeViews.color(colorMode, fixedColor), radius));
    }
}
