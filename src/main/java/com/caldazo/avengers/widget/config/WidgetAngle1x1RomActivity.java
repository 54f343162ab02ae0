/*
 * Configuration screen for the 1x1 angle widget that shows storage use. It supplies the ROM icon,
 * pins the widget for mWidgetId, and derives a whole percentage from used and total storage in
 * both getters.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetAngle1x1RomActivity extends WidgetAngle1x1Activity {
  public final int iconResId;

  public WidgetAngle1x1RomActivity() {
    iconResId = R.drawable.ic_widget_rom;
  }

  @Override
  public final void applyConfig() {
    WidgetManager.pinAngle1x1Rom(this, this.mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return iconResId;
  }

  @Override
  public final float getProgressValue() {
    long romUsed = DeviceInfo.getRomUsed();
    long romTotal = DeviceInfo.getRomTotal();
    // Long division truncates: used 30 and total 128 give 3000 / 128 = 23. A total of zero or less
    // yields 0 instead of dividing by zero.
    return romTotal > 0L ? ((int) (romUsed * 100 / romTotal)) : 0;
  }

  @Override
  public final String getSecondaryText() {
    long romUsed = DeviceInfo.getRomUsed();
    long romTotal = DeviceInfo.getRomTotal();
    return String.valueOf(romTotal > 0L ? ((int) (romUsed * 100 / romTotal)) : 0);
  }
}
