/*
 * Battery variant of the five-segment preview: settings go to WidgetManager's battery updater, and
 * the segments show the battery level read from DeviceInfo.batteryInfo.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetProgressV1x2BatActivity extends WidgetProgressV1x2Activity {

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgressV1x2Bat(this, this.mWidgetId);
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
