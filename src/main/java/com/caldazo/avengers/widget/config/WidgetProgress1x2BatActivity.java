/*
 * Configuration screen for the 1x2 progress widget that shows battery level. The base class draws
 * the battery icon and a bar filled to the current level. applyConfig pins the widget for
 * mWidgetId.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetProgress1x2BatActivity extends WidgetProgress1x2Activity {
  @Override
  public final void applyConfig() {
    WidgetManager.pinProgress1x2Bat(this, mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return R.drawable.ic_widget_battery;
  }

  @Override
  public final int getProgressValue() {
    return DeviceInfo.batteryInfo.level;
  }
}
