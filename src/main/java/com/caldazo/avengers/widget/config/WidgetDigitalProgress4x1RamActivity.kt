/*
 * Memory variant of the 4x1 progress widget, showing the memory icon and label, with the bar fill
 * and the value text each taken from DeviceInfo.getRamPercent(); applyConfig sends mWidgetId to
 * the RAM update.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

class WidgetDigitalProgress4x1RamActivity : WidgetDigitalProgress4x1Activity() {
    override fun getIconResId(): Int = R.drawable.icon_mem

    override fun getLabel(): String = getString(R.string.memtxt)

    override fun getProgress(): Int = DeviceInfo.getRamPercent()

    override fun getValueText(): String = "${DeviceInfo.getRamPercent()}%"

    override fun applyConfig() {
        WidgetManager.updateDigitalProgress4x1Ram(this, mWidgetId)
    }
}
