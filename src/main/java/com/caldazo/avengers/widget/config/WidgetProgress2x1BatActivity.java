/*
 * Configuration screen for the 2x1 progress widget that shows battery level. It gives the
 * WidgetProgress2x1Activity base the battery icon and, through getProgress, the current level.
 * applyConfig pins the widget for mWidgetId.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetProgress2x1BatActivity extends WidgetProgress2x1Activity {
  @Override
  public final void applyConfig() {
    WidgetManager.pinProgress2x1Bat(this, this.mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return R.drawable.ic_widget_battery;
  }

  @Override
  public final int getProgress() {
    return DeviceInfo.batteryInfo.level;
  }
}
