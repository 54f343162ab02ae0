/*
 * RAM variant: applyConfig hands the settings to WidgetManager's RAM updater, and the parent
 * receives the RAM icon id and the value of DeviceInfo.getRamPercent.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetProgressV2x1RamActivity extends WidgetProgressV2x1Activity {

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgressV2x1Ram(this, this.mWidgetId);
    }

    @Override
    public final int getIconResId() {
        return 2131165454;
    }

    @Override
    public final int getProgressValue() {
        return DeviceInfo.getRamPercent();
    }

}
