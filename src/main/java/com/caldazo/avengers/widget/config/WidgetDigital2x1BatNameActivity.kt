/*
 * Battery variant of the 2x1 named card: the primary text is the battery level plus a percent sign
 * and the label is the battery name. applyConfig hands off to WidgetManager for mWidgetId.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

class WidgetDigital2x1BatNameActivity : WidgetDigital2x1NameActivity() {

    @JvmField
    val iconId: Int = R.drawable.ic_battery

    override fun getIconResId(): Int = iconId

    override fun getPrimaryText(): String = DeviceInfo.batteryInfo.level.toString() + "%"

    override fun getSecondaryText(): String = getString(R.string.name_battery)

    override fun applyConfig() = WidgetManager.updateDigital2x1BatName(this, mWidgetId)
}
