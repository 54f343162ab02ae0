/*
 * Battery variant: applyConfig hands the settings to WidgetManager's battery updater, and the
 * parent receives the battery icon id and the level from DeviceInfo.batteryInfo.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetProgressV2x1BatActivity extends WidgetProgressV2x1Activity {

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgressV2x1Bat(this, this.mWidgetId);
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
