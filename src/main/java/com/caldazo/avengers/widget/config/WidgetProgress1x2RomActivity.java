/*
 * Configuration screen for the 1x2 progress widget that shows storage use. The bar is filled to
 * used storage as a truncated whole percentage, or 0 when total storage is not positive.
 * applyConfig pins the widget for mWidgetId.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetProgress1x2RomActivity extends WidgetProgress1x2Activity {
  @Override
  public final void applyConfig() {
    WidgetManager.pinProgress1x2Rom(this, mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return R.drawable.ic_widget_rom;
  }

  @Override
  public final int getProgressValue() {
    long romUsed = DeviceInfo.getRomUsed();
    long romTotal = DeviceInfo.getRomTotal();
    return romTotal > 0
        ? (int) (((romUsed * 100) / romTotal))
        : 0;
  }
}
