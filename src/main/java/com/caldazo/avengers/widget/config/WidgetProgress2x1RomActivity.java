/*
 * Configuration screen for the 2x1 progress widget that shows storage use. It supplies the ROM
 * icon and pins the widget for mWidgetId. getProgress returns used storage as a truncated whole
 * percentage, or 0 when the total is not positive.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetProgress2x1RomActivity extends WidgetProgress2x1Activity {
  @Override
  public final void applyConfig() {
    WidgetManager.pinProgress2x1Rom(this, this.mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return R.drawable.ic_widget_rom;
  }

  @Override
  public final int getProgress() {
    long romUsed = DeviceInfo.getRomUsed();
    long romTotal = DeviceInfo.getRomTotal();
    // The choice yields a long in both branches, and the cast to int happens once, after it.
    return (int) (romTotal > 0
        ? romUsed * 100 / romTotal
        : 0);
  }
}
