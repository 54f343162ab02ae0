/*
 * Configuration screen for the 1x1 angle widget that shows battery level. It gives the
 * WidgetAngle1x1Activity base the battery icon and uses the current level as both the progress
 * value and the text. applyConfig pins the widget for mWidgetId through WidgetManager.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetAngle1x1BatActivity extends WidgetAngle1x1Activity {
  public final int iconResId;

  public WidgetAngle1x1BatActivity() {
    iconResId = R.drawable.ic_widget_battery;
  }

  @Override
  public final void applyConfig() {
    WidgetManager.pinAngle1x1Bat(this, this.mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return iconResId;
  }

  @Override
  public final float getProgressValue() {
    return DeviceInfo.batteryInfo.level;
  }

  @Override
  public final String getSecondaryText() {
    return String.valueOf(DeviceInfo.batteryInfo.level);
  }
}
