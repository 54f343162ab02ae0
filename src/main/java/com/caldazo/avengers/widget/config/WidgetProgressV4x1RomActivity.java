package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

/**
 * Storage variant of the 4x1 progress widget, with the percent computed from used and total bytes.
 */
public final class WidgetProgressV4x1RomActivity extends WidgetProgressV4x1Activity {

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgressV4x1Rom(this, this.mWidgetId);
    }

    @Override
    public final int getIconResId() {
        return 2131165449;
    }

    @Override
    public final int getProgressValue() {
        long romUsed = DeviceInfo.getRomUsed();
        long romTotal = DeviceInfo.getRomTotal();
        // Multiply before dividing so the integer percent is not truncated. A total of zero or
        // less returns 0.
        if (romTotal > 0) {
            return (int) ((romUsed * 100) / romTotal);
        }
        return 0;
    }

}
