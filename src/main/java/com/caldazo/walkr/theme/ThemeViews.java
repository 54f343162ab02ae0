package com.caldazo.walkr.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.caldazo.walkr.R;

/** What the theme views share: their XML attributes, a colour mode or fixed colour, a rounded fill. */
final class ThemeViews {
    /** A fixed colour of this value means "none": the colour mode decides. */
    static final int UNSET = -1024;

    private ThemeViews() {
    }

    /** {colorMode, radius px, fixedColor} from the themeColorMode/themeRadius/themeFixedColor attributes. */
    static int[] attrs(Context context, AttributeSet set, int defMode) {
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.ThemeView);
        int[] out = {a.getInt(R.styleable.ThemeView_themeColorMode, defMode),
                a.getDimensionPixelSize(R.styleable.ThemeView_themeRadius, 0),
                a.getColor(R.styleable.ThemeView_themeFixedColor, UNSET)};
        a.recycle();
        return out;
    }

    static int color(int colorMode, int fixedColor) {
        return fixedColor != UNSET ? fixedColor : ThemeManager.colorFor(colorMode);
    }

    static GradientDrawable rect(int color, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(radius);
        return d;
    }
}
