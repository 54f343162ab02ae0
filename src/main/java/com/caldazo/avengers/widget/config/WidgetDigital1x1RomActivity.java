/*
 * Configuration screen for the 1x1 digital widget that shows storage use. It supplies the ROM icon
 * and pins the widget for mWidgetId. The text is used storage as a truncated whole percentage, for
 * example 30 of 128 gives 23, or 0 when the total is not positive.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetDigital1x1RomActivity extends WidgetDigital1x1Activity {
  public final int iconResId;

  public WidgetDigital1x1RomActivity() {
    iconResId = R.drawable.ic_widget_rom;
  }

  @Override
  public final void applyConfig() {
    WidgetManager.pinDigital1x1Rom(this, this.mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return iconResId;
  }

  @Override
  public final String getSecondaryText() {
    long romUsed = DeviceInfo.getRomUsed();
    long romTotal = DeviceInfo.getRomTotal();
    return String.valueOf(romTotal > 0
        ? (int) (romUsed * 100 / romTotal)
        : 0);
  }
}
