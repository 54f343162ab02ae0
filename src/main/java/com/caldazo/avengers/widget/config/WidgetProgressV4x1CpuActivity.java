package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

/**
 * CPU variant of the 4x1 progress widget. The value is the CPU usage reported by DeviceInfo.
 */
public final class WidgetProgressV4x1CpuActivity extends WidgetProgressV4x1Activity {

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgressV4x1Cpu(this, this.mWidgetId);
    }

    @Override
    public final int getIconResId() {
        return 2131165683;
    }

    @Override
    public final int getProgressValue() {
        return DeviceInfo.getCpuUsage();
    }

}
