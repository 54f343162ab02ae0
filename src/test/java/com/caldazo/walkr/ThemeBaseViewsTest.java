/*
 * Checks the theme-coloured views: the rectangle layouts, icon, text and progress bar take default
 * colours from ThemeManager and change through their colour-mode and fixed-colour setters. It also
 * checks that the dot matrix view measures to the expected height. Colours are read from the
 * GradientDrawable background, the colour filter or the text colour. The progress bar is rendered
 * into a bitmap and sampled.
 */
package com.caldazo.walkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.caldazo.walkr.math.MatrixDotView;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeManager;
import com.caldazo.walkr.theme.ThemeProgressbar;
import com.caldazo.walkr.theme.ThemeRectLinearLayout;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make drawing into a Bitmap produce real pixels, which the progress bar checks
 * read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeBaseViewsTest {

    @Test
    public void viewsUseThemeColoursAndSettersChangeThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int accent = ThemeManager.getInstance().getColor();

        ThemeRectRelativeLayout rect = new ThemeRectRelativeLayout(activity);
        // With no setter called the fill is colorFor(1). Mode 2 switches it to the ThemeManager
        // accent, and a fixed colour then wins over the mode.
        assertEquals(ThemeManager.colorFor(1), fill(rect));
        rect.setColorMode(2);
        assertEquals(accent, fill(rect));
        rect.setFixedColor(0xFF112233);
        rect.setRadius(12);
        assertEquals(0xFF112233, fill(rect));
        assertEquals(12, rect.getRadius());
        // setRadius(12) also sets the background's corner radius to 12.
        assertEquals(12f, ((GradientDrawable) rect.getBackground()).getCornerRadius(), 0f);
        ThemeRectLinearLayout line = new ThemeRectLinearLayout(activity);
        line.setFixedColor(0xFF445566);
        assertEquals(0xFF445566, fill(line));

        ThemeIcon icon = new ThemeIcon(activity);
        icon.setImageResId(R.drawable.ic_launcher);
        assertNotNull(icon.getDrawable());
        // PorterDuffColorFilter compares by colour and mode. This checks that the icon is tinted
        // SRC_IN with the accent by default, and with colorFor(5) after mode 5.
        assertEquals(new PorterDuffColorFilter(accent, PorterDuff.Mode.SRC_IN), icon.getColorFilter());
        icon.setColorMode(5);
        assertEquals(new PorterDuffColorFilter(ThemeManager.colorFor(5), PorterDuff.Mode.SRC_IN), icon.getColorFilter());

        ThemeTextView text = new ThemeTextView(activity);
        // Text defaults to colorFor(3); mode 0 gives opaque white, and a fixed colour overrides
        // either.
        assertEquals(ThemeManager.colorFor(3), text.getCurrentTextColor());
        text.setColorMode(0);
        assertEquals(0xFFFFFFFF, text.getCurrentTextColor());
        text.setFixedColor(0xFF778899);
        assertEquals(0xFF778899, text.getCurrentTextColor());

        ThemeProgressbar bar = new ThemeProgressbar(activity);
        bar.setProgress(30);
        Bitmap shot = draw(bar, 100, 10);
        // At 30 on a 100 px wide bar, x 20 lies in the filled part and x 60 shows the theme
        // background colour.
        assertEquals(accent, shot.getPixel(20, 5));
        assertEquals(ThemeManager.getThemeBgColor(), shot.getPixel(60, 5));
        bar.setProgress(80L);
        bar.setFixedColor(0xFF0000FF);
        bar.setBackgroundFixColor(0xFF00FF00);
        shot = draw(bar, 100, 10);
        assertEquals(0xFF0000FF, shot.getPixel(60, 5));
        assertEquals(0xFF00FF00, shot.getPixel(90, 5));
        // On a 10 by 100 bar at 80, the fill comes from the bottom: y 90 is filled and y 10 is
        // background.
        shot = draw(bar, 10, 100);
        assertEquals(0xFF00FF00, shot.getPixel(5, 10));
        assertEquals(0xFF0000FF, shot.getPixel(5, 90));
    }

    @Test
    public void matrixDotsMeasureWithDefaultSizes() throws InterruptedException {
        MatrixDotView dots = new MatrixDotView(Robolectric.buildActivity(Activity.class).setup().get());
        dots.setData(Collections.nCopies(17, BigDecimal.ONE));
        // Measures on a daemon thread that is joined for at most 5 s. A measure that never returns
        // then fails the isAlive check instead of hanging the run.
        Thread measure = new Thread(() -> dots.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)));
        measure.setDaemon(true);
        measure.start();
        measure.join(5000);
        assertFalse(measure.isAlive());
        // 50 dots of diameter 2 fit the width: one row
        assertEquals(2, dots.getMeasuredHeight());
    }

    private static int fill(View v) {
        // Reads the solid fill colour from the GradientDrawable background.
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }

    private static Bitmap draw(View v, int w, int h) {
        // Exact measure and layout at w by h before drawing, so the bar draws at the size the
        // pixel coordinates assume.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }
}
