/*
 * Configuration screen for the 2x1 digital widget that shows storage use. It supplies the ROM icon
 * and pins the widget for mWidgetId. The percentage is truncated, so 30 used of 128 shows 23%. A
 * total of zero or less shows 0%.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetDigital2x1RomActivity extends WidgetDigital2x1Activity {
  public final int iconResId;

  public WidgetDigital2x1RomActivity() {
    iconResId = R.drawable.ic_widget_rom;
  }

  @Override
  public final void applyConfig() {
    WidgetManager.pinDigital2x1Rom(this, mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return iconResId;
  }

  @Override
  public final String getSecondaryText() {
    long romUsed = DeviceInfo.getRomUsed();
    long romTotal = DeviceInfo.getRomTotal();
    return romTotal > 0
        ? (int) (romUsed * 100 / romTotal) + "%"
        : "0%";
  }
}
