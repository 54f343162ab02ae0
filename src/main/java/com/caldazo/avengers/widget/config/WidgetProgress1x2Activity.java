/*
 * Shared base for the 1x2 progress widget screens. applyLayout reads the size mode, theme mode and
 * color index stored for mWidgetId and styles the rounded background, the progress bar and the
 * icon. It then asks the subclass for its icon and its progress value. hasThirdRow is fixed to
 * false for every subclass.
 */
package com.caldazo.avengers.widget.config;

import common.DensityUtil;
import util.WidgetUpdater;

import android.content.res.Resources;
import android.util.TypedValue;

import com.caldazo.avengers.R;
import com.caldazo.walkr.theme.ThemeIcon;
import com.caldazo.walkr.theme.ThemeProgressbar;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;

import com.caldazo.walkr.popup.PopThemeColor;

public abstract class WidgetProgress1x2Activity extends WidgetCommonActivity {
  @Override
  public final int getLayoutId() {
    return R.layout.widget_progress_1x2;
  }

  @Override
  public final boolean hasThirdRow() {
    return false;
  }

  @Override
  public final void applyLayout() {
    ThemeRectRelativeLayout backRoundRect = findViewById(R.id.back_round_rect);
    ThemeProgressbar progressBar = findViewById(R.id.progress);
    ThemeIcon iconWidget = findViewById(R.id.icon_widget);

    int sizeMode = WidgetUpdater.getSizeMode(mWidgetId);
    // Size mode 0 uses a 24dp bar radius; any other mode uses 16dp.
    int dp = sizeMode == 0 ? 24 : 16;

    int radius = DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp);
    // The background is rounded 10dp more than the progress bar, which gets the bare radius
    // further down.
    backRoundRect.setRadius(radius + Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().getDisplayMetrics())));

    int themeMode = WidgetUpdater.getThemeMode(mWidgetId);
    // Theme mode 0 selects one palette and any other mode selects another. In each branch the icon
    // tint equals the background color.
    if (themeMode == 0) {
      backRoundRect.setFixedColor(-1);
      progressBar.setBackgroundFixColor(-854535);
      iconWidget.setFixedColor(-1);
    } else {
      backRoundRect.setFixedColor(-14671580);
      progressBar.setBackgroundFixColor(-15526890);
      iconWidget.setFixedColor(-14671580);
    }

    iconWidget.setImageResId(getIconResId());
    int colorIndex = WidgetUpdater.getColor(mWidgetId);
    progressBar.setFixedColor(PopThemeColor.getColor(colorIndex));
    progressBar.setRadius(radius);
    progressBar.setProgress(getProgressValue());
  }

  public abstract int getProgressValue();
  public abstract int getIconResId();
}
