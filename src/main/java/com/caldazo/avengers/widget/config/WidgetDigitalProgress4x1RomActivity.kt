/*
 * ROM variant of the 4x1 progress widget; the value text calls getProgress, so the text and the
 * bar use the same free-storage percentage.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

class WidgetDigitalProgress4x1RomActivity : WidgetDigitalProgress4x1Activity() {
    override fun getIconResId(): Int = R.drawable.icon_rom

    override fun getLabel(): String = getString(R.string.romtxt)

    override fun getProgress(): Int {
        val free = DeviceInfo.getRomFree()
        val total = DeviceInfo.getRomTotal()
        // Integer share of free storage: 10 free of 64 gives 1000 / 64 = 15. A non-positive total
        // returns 0, so the division is skipped.
        return if (total > 0L) ((free * 100) / total).toInt() else 0
    }

    override fun getValueText(): String = "${getProgress()}%"

    override fun applyConfig() {
        WidgetManager.updateDigitalProgress4x1Rom(this, mWidgetId)
    }
}
