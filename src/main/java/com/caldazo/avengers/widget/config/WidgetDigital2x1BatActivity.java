/*
 * Configuration screen for the 2x1 digital widget that shows battery level. It supplies the
 * battery icon to the WidgetDigital2x1Activity base and pins the widget for mWidgetId. The level
 * text ends with a percent sign, such as 57%.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetDigital2x1BatActivity extends WidgetDigital2x1Activity {
  public final int iconResId;

  public WidgetDigital2x1BatActivity() {
    iconResId = R.drawable.ic_widget_battery;
  }

  @Override
  public final void applyConfig() {
    WidgetManager.pinDigital2x1Bat(this, mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return iconResId;
  }

  @Override
  public final String getSecondaryText() {
    return DeviceInfo.batteryInfo.level + "%";
  }
}
