/*
 * RAM variant of the five-segment preview: settings go to WidgetManager's RAM updater, and the
 * segments show the percentage returned by DeviceInfo.getRamPercent.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetProgressV1x2RamActivity extends WidgetProgressV1x2Activity {

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgressV1x2Ram(this, this.mWidgetId);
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
