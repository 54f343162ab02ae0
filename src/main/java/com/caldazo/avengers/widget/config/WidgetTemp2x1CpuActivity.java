/*
 * CPU temperature variant: settings go to WidgetManager's temperature updater, and the base
 * receives the CPU icon, an extra icon and the CPU temperature as text.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetTemp2x1CpuActivity extends WidgetDigital2x1Activity {
    public final int iconResId = 2131165683;

    @Override
    public final void applyConfig() {
        WidgetManager.updateTemp2x1Cpu(this, this.mWidgetId);
    }

    @Override
    public final int getIconResId() {
        return this.iconResId;
    }

    @Override
    public final String getSecondaryText() {
        // String.valueOf adds no unit or rounding, so the reading is shown as DeviceInfo returns
        // it.
        return String.valueOf(DeviceInfo.getCpuTemperature());
    }

    @Override
    public final int getExtraIconResId() {
        return 2131165407;
    }

}
