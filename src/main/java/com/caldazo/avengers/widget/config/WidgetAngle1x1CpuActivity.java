/*
 * Configuration screen for the 1x1 angle widget that shows CPU usage. It supplies the CPU icon and
 * pins the widget for mWidgetId. The progress getter and the text getter each call
 * DeviceInfo.getCpuUsage separately, so the two reads can differ.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetAngle1x1CpuActivity extends WidgetAngle1x1Activity {
  public final int iconResId;

  public WidgetAngle1x1CpuActivity() {
    iconResId = R.drawable.ic_widget_cpu;
  }

  @Override
  public final void applyConfig() {
    WidgetManager.pinAngle1x1Cpu(this, this.mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return iconResId;
  }

  @Override
  public final float getProgressValue() {
    return DeviceInfo.getCpuUsage();
  }

  @Override
  public final String getSecondaryText() {
    return String.valueOf(DeviceInfo.getCpuUsage());
  }
}
