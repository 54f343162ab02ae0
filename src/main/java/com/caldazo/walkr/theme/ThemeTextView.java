/*
 * Colours a TextView's text from a colour mode or a fixed colour read from XML. It recolours the
 * text whenever a setter runs or ThemeManager reports a theme change, because both paths call
 * refresh.
 */
package com.caldazo.walkr.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text in its colour mode's colour (3, body text, by default) or a fixed colour. */
public class ThemeTextView extends TextView implements ThemeObserver {
    private int colorMode;
    private int fixedColor;

    public ThemeTextView(Context context) {
        this(context, null);
    }

    public ThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 holds the radius, which text has no use for, so only the mode and the fixed
        // colour are kept.
        int[] a = ThemeViews.attrs(context, attrs, 3);
        colorMode = a[0];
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

    @Override
    public void onThemeChanged(boolean live) {
        refresh();
    }

    private void refresh() {
        setTextColor(ThemeViews.color(colorMode, fixedColor));
    }
}
