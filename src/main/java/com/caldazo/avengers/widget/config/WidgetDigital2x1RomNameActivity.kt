/*
 * ROM variant of the 2x1 name widget, with the storage icon and label and a percentage text;
 * applyConfig passes mWidgetId to the ROM name update.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

class WidgetDigital2x1RomNameActivity : WidgetDigital2x1NameActivity() {
    override fun getIconResId(): Int = R.drawable.icon_rom

    override fun getSecondaryText(): String = getString(R.string.romtxt)

    override fun getPrimaryText(): String {
        val free = DeviceInfo.getRomFree()
        val total = DeviceInfo.getRomTotal()
        // The percentage is the free share of storage, truncated: 30 free of 120 gives 25%. A
        // total of zero or less shows 0% instead of dividing by zero.
        val ratio = if (total > 0L) ((free * 100) / total).toInt() else 0
        return "${ratio}%"
    }

    override fun applyConfig() {
        WidgetManager.updateDigital2x1RomName(this, mWidgetId)
    }
}
