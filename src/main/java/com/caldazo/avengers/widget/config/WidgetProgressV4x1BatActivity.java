package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

/**
 * Battery variant of the 4x1 progress widget. The value is the battery level held by DeviceInfo.
 */
public final class WidgetProgressV4x1BatActivity extends WidgetProgressV4x1Activity {

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgressV4x1Bat(this, this.mWidgetId);
    }

    @Override
    public final int getIconResId() {
        return 2131165395;
    }

    @Override
    public final int getProgressValue() {
        return DeviceInfo.batteryInfo.level;
    }

}
