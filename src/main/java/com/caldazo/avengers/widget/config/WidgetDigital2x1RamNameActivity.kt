/*
 * Memory variant of the 2x1 name widget: it gives the memory icon and label, shows the RAM
 * percentage as text, and routes applyConfig to the RAM name update for mWidgetId.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

class WidgetDigital2x1RamNameActivity : WidgetDigital2x1NameActivity() {
    override fun getIconResId(): Int = R.drawable.icon_mem

    override fun getSecondaryText(): String = getString(R.string.memtxt)

    override fun getPrimaryText(): String = "${DeviceInfo.getRamPercent()}%"

    override fun applyConfig() {
        WidgetManager.updateDigital2x1RamName(this, mWidgetId)
    }
}
