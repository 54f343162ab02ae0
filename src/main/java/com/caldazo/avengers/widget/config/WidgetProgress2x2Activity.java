/*
 * Shared base for the 2x2 progress widget screens. applyLayout picks colors from the theme mode
 * and the color index stored for mWidgetId. It then shows the subclass's value as a percent label,
 * its title in the accent color, and a bar filled to that value. Second and third rows are
 * switched off for every subclass.
 */
package com.caldazo.avengers.widget.config;

import util.WidgetUpdater;

import com.caldazo.avengers.R;
import com.caldazo.walkr.theme.ThemeProgressbar;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.walkr.theme.ThemeTextView;

import com.caldazo.walkr.popup.PopThemeColor;

public abstract class WidgetProgress2x2Activity extends WidgetCommonActivity {
  @Override
  public final int getLayoutId() {
    return R.layout.widget_progress_2x2;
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
    ThemeRectRelativeLayout backRoundRect = findViewById(R.id.back_round_rect);
    ThemeTextView textPercent = findViewById(R.id.text_percent);
    ThemeTextView textName = findViewById(R.id.text_name);
    ThemeProgressbar progressBar = findViewById(R.id.progress);

    int themeMode = WidgetUpdater.getThemeMode(mWidgetId);
    // Theme mode 0 takes the first value of each pair and any other mode takes the second.
    // backColor fills the bar track and titleColor colors the percent text.
    int backColor = themeMode == 0
        ? -854535
        : -15526890;
    int titleColor = themeMode == 0
        ? -12828086
        : -3355444;
    if (themeMode == 0) {
      backRoundRect.setFixedColor(-1);
    } else {
      backRoundRect.setFixedColor(-14671580);
    }

    int colorIndex = WidgetUpdater.getColor(mWidgetId);
    int color = PopThemeColor.getColor(colorIndex);
    // getProgressValue is called here and again for the bar, so a subclass that reads live data
    // can show two different numbers.
    textPercent.setText(getProgressValue() + "%");
    textPercent.setFixedColor(titleColor);
    textName.setText(getWidgetTitle());
    textName.setFixedColor(color);
    progressBar.setBackgroundFixColor(backColor);
    progressBar.setFixedColor(color);
    progressBar.setProgress(getProgressValue());
  }

  public abstract String getWidgetTitle();
  public abstract int getProgressValue();
}
