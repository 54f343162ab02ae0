/*
 * Configuration screen for the 2x1 digital widget that shows CPU usage. It supplies the CPU icon
 * to the WidgetDigital2x1Activity base and pins the widget for mWidgetId. The usage text ends with
 * a percent sign, such as 12%.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetDigital2x1CpuActivity extends WidgetDigital2x1Activity {
  public final int iconResId;

  public WidgetDigital2x1CpuActivity() {
    iconResId = R.drawable.ic_widget_cpu;
  }

  @Override
  public final void applyConfig() {
    WidgetManager.pinDigital2x1Cpu(this, mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return iconResId;
  }

  @Override
  public final String getSecondaryText() {
    return DeviceInfo.getCpuUsage() + "%";
  }
}
