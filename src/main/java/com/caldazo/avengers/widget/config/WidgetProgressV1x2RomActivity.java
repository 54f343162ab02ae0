/*
 * Storage variant of the five-segment preview: settings go to WidgetManager's storage updater, and
 * the segments show the used share of storage as a whole percent.
 */
package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.widget.WidgetManager;

public final class WidgetProgressV1x2RomActivity extends WidgetProgressV1x2Activity {

    @Override
    public final void applyConfig() {
        WidgetManager.updateProgressV1x2Rom(this, this.mWidgetId);
    }

    @Override
    public final int getIconResId() {
        return 2131165449;
    }

    @Override
    public final int getProgressValue() {
        long romUsed = DeviceInfo.getRomUsed();
        long romTotal = DeviceInfo.getRomTotal();
        // A zero total yields 0 instead of dividing by zero. For example, 50 used of 200 gives 25.
        if (romTotal > 0) {
            return (int) ((romUsed * 100) / romTotal);
        }
        return 0;
    }

}
