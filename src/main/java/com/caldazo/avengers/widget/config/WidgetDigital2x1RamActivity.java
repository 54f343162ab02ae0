/*
 * Configuration screen for the 2x1 digital widget that shows RAM percentage. It supplies the RAM
 * icon to the WidgetDigital2x1Activity base and pins the widget for mWidgetId. The percentage text
 * ends with a percent sign, such as 64%.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetDigital2x1RamActivity extends WidgetDigital2x1Activity {
  public final int iconResId;

  public WidgetDigital2x1RamActivity() {
    iconResId = R.drawable.ic_widget_ram;
  }

  @Override
  public final void applyConfig() {
    WidgetManager.pinDigital2x1Ram(this, mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return iconResId;
  }

  @Override
  public final String getSecondaryText() {
    return DeviceInfo.getRamPercent() + "%";
  }
}
