/*
 * Shared base for previews that show one reading as an icon and five bar segments. Subclasses
 * supply the icon id and the value. applyLayout colors the border, icon and bars from the stored
 * theme mode and color, then spreads the value across the segments.
 */
package com.caldazo.avengers.widget.config;

import util.WidgetUpdater;

import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeProgressbar;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;

import com.caldazo.walkr.popup.PopThemeColor;

public abstract class WidgetProgressV1x2Activity extends WidgetCommonActivity {

    @Override
    public int getLayoutId() {
        return 2131427625;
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
        ThemeIcon icon = findViewById(2131231057);

        int themeStyle = WidgetUpdater.getThemeMode(this.mWidgetId);
        int progressBarBg = themeStyle == 0 ? -854535 : -15526890;
        // In each theme mode the icon takes the same color as the border.
        int iconColor = themeStyle == 0 ? -1 : -14671580;
        if (themeStyle == 0) {
            borderLayout.setFixedColor(-1);
        } else {
            borderLayout.setFixedColor(-14671580);
        }

        int themeColor = PopThemeColor.getColor(WidgetUpdater.getColor(this.mWidgetId));
        icon.setImageResId(getIconResId());
        icon.setFixedColor(iconColor);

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
            // A segment fills completely once the value reaches its upper edge and partly when the
            // value lies inside it; otherwise it stays empty. For example, 47 gives 100, 100,
            // (7*100)/20 = 35, 0, 0. Negative values leave every segment empty, and values over
            // 100 fill all five.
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
     * The drawable id for the icon is fetched again on every applyLayout call.
     */
    public abstract int getIconResId();

    public abstract int getProgressValue();

}
