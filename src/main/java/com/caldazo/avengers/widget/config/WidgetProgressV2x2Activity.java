/*
 * Shared base for previews that show one reading as a percentage text, a label and five bar
 * segments. Subclasses supply the label and the value. applyLayout picks the border, text and
 * track colors from the stored theme mode, uses the stored accent color for the label and the
 * fills, then spreads the value across the segments.
 */
package com.caldazo.avengers.widget.config;

import util.WidgetUpdater;

import com.caldazo.walkr.theme.ThemeProgressbar;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;

import com.caldazo.walkr.popup.PopThemeColor;

public abstract class WidgetProgressV2x2Activity extends WidgetCommonActivity {

    @Override
    public final int getLayoutId() {
        return 2131427627;
    }

    @Override
    public final boolean hasSecondRow() {
        return false;
    }

    @Override
    public final boolean hasThirdRow() {
        return false;
    }

    @Override
    public final void applyLayout() {
        ThemeRectRelativeLayout borderLayout = findViewById(2131231843);
        ThemeTextView txtPrimary = findViewById(2131231061);
        ThemeTextView txtLabel = findViewById(2131231058);

        int themeStyle = WidgetUpdater.getThemeMode(this.mWidgetId);
        int progressBarBg = themeStyle == 0 ? -854535 : -15526890;
        // Theme mode 0 gets one color set and every other mode gets the second set. Track and text
        // colors are chosen together so they match.
        int textColor = themeStyle == 0 ? -12828086 : -3355444;
        if (themeStyle == 0) {
            borderLayout.setFixedColor(-1);
        } else {
            borderLayout.setFixedColor(-14671580);
        }

        int themeColor = PopThemeColor.getColor(WidgetUpdater.getColor(this.mWidgetId));
        // The value is shown as a whole number with a percent sign. For example, 73 becomes "73%".
        txtPrimary.setText(getProgressValue() + "%");
        txtPrimary.setFixedColor(textColor);
        txtLabel.setText(getLabelText());
        // The label uses the accent color, while the number keeps the theme-dependent text color.
        txtLabel.setFixedColor(themeColor);

        // getProgressValue is read a second time here to drive the segments.
        int progressValue = getProgressValue();
        ThemeProgressbar[] views = {
                findViewById(2131231459),
                findViewById(2131231461),
                findViewById(2131231462),
                findViewById(2131231463),
                findViewById(2131231464)
        };
        // Each of the five bars covers 20 percent of the value.
        int i = 0;
        for (ThemeProgressbar progressbar : views) {
            int next = i + 1;
            progressbar.setBackgroundFixColor(progressBarBg);
            progressbar.setFixedColor(themeColor);
            long progress = 0;
            // With a value of 63, the segments get 100, 100, 100, (3*100)/20 = 15 and 0. A
            // negative value leaves every segment empty, and a value over 100 fills all five.
            if (progressValue >= next * 20) {
                progress = 100;
            } else if (progressValue >= i * 20) {
                progress = ((progressValue - (i * 20)) * 100) / 20;
            }
            progressbar.setProgress(progress);
            i = next;
        }
    }

    /**
     * The text is set on the label view on every applyLayout call.
     */
    public abstract String getLabelText();

    public abstract int getProgressValue();

}
