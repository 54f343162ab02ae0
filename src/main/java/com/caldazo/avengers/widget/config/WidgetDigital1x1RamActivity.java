/*
 * Configuration screen for the 1x1 digital widget that shows RAM percentage. It gives the
 * WidgetDigital1x1Activity base the RAM icon and the percentage as text with no percent sign.
 * applyConfig pins the widget for mWidgetId.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetDigital1x1RamActivity extends WidgetDigital1x1Activity {
  public final int iconResId;

  public WidgetDigital1x1RamActivity() {
    iconResId = R.drawable.ic_widget_ram;
  }

  @Override
  public final void applyConfig() {
    WidgetManager.pinDigital1x1Ram(this, this.mWidgetId);
  }

  @Override
  public final int getIconResId() {
    return iconResId;
  }

  @Override
  public final String getSecondaryText() {
    return "" + DeviceInfo.getRamPercent();
  }
}
