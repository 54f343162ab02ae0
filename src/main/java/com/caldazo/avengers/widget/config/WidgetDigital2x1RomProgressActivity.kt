/*
 * ROM variant of the 2x1 progress widget, where the value text calls getProgress, so the text and
 * the bar fill use the same formula.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

class WidgetDigital2x1RomProgressActivity : WidgetDigital2x1ProgressActivity() {
    override fun getSecondaryText(): String = getString(R.string.romtxt)

    override fun getProgress(): Int {
        val free = DeviceInfo.getRomFree()
        val total = DeviceInfo.getRomTotal()
        // Free share of storage as a whole percent, e.g. 45 free of 60 gives 75; a zero or
        // negative total yields 0 rather than a division by zero.
        return if (total > 0L) ((free * 100) / total).toInt() else 0
    }

    override fun getValueText() = "${getProgress()}%"

    override fun applyConfig() {
        WidgetManager.updateDigital2x1RomProgress(this, mWidgetId)
    }
}
