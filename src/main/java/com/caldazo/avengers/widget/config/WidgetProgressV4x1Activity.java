package com.caldazo.avengers.widget.config;

import util.WidgetUpdater;

import com.caldazo.avengers.R;
import com.caldazo.walkr.popup.PopThemeColor;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeProgressbar;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;

/**
 * Base for the 4x1 widget that draws one icon beside five bars, as WidgetProgressV1x2Activity does
 * above them. Subclasses supply the icon and the value. Only the first row is shown.
 */
public abstract class WidgetProgressV4x1Activity extends WidgetCommonActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.widget_progress_v_4x1;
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
        ThemeRectRelativeLayout borderLayout = findViewById(R.id.border_layout);
        ThemeIcon icon = findViewById(R.id.progress_icon);

        int themeStyle = WidgetUpdater.getThemeMode(mWidgetId);
        int progressBarBg = themeStyle == 0 ? -854535 : -15526890;
        int iconColor = themeStyle == 0 ? -1 : -14671580;
        borderLayout.setFixedColor(themeStyle == 0 ? -1 : -14671580);

        int themeColor = PopThemeColor.getColor(WidgetUpdater.getColor(mWidgetId));
        icon.setImageResId(getIconResId());
        icon.setFixedColor(iconColor);

        // Bar i covers i*20 to i*20+20 of the value, read once.
        int progressValue = getProgressValue();
        int[] bars = {R.id.progress_1, R.id.progress_2, R.id.progress_3, R.id.progress_4, R.id.progress_5};
        for (int i = 0; i < bars.length; i++) {
            ThemeProgressbar progressbar = findViewById(bars[i]);
            progressbar.setBackgroundFixColor(progressBarBg);
            progressbar.setFixedColor(themeColor);
            progressbar.setProgress(Math.max(0, Math.min(100, (progressValue - i * 20) * 100 / 20)));
        }
    }

    public abstract int getIconResId();

    /**
     * Read as a percent: the five bars together span 0 to 100.
     */
    public abstract int getProgressValue();

}
