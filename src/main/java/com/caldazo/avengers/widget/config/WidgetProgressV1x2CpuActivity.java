/*
 * CPU variant of the five-segment preview: settings go to WidgetManager's CPU updater, and the
 * segments show the value returned by DeviceInfo.getCpuUsage.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetProgressV1x2CpuActivity extends WidgetProgressV1x2Activity {

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgressV1x2Cpu(this, this.mWidgetId);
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
