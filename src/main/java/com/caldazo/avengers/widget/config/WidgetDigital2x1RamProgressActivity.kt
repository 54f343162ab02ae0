/*
 * Memory variant of the 2x1 progress widget: the bar fill and the value text are each read from
 * DeviceInfo.getRamPercent(), and applyConfig passes mWidgetId to the RAM progress update.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

class WidgetDigital2x1RamProgressActivity : WidgetDigital2x1ProgressActivity() {
    override fun getSecondaryText(): String = getString(R.string.memtxt)

    override fun getProgress(): Int {
        return DeviceInfo.getRamPercent()
    }

    override fun getValueText() = "${DeviceInfo.getRamPercent()}%"

    override fun applyConfig() {
        WidgetManager.updateDigital2x1RamProgress(this, mWidgetId)
    }
}
