package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

/**
 * RAM variant of the 4x1 progress widget. The value is DeviceInfo's RAM percent.
 */
public final class WidgetProgressV4x1RamActivity extends WidgetProgressV4x1Activity {

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgressV4x1Ram(this, this.mWidgetId);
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
