/*
 * Battery variant of the 2x1 progress card. getProgress and getValueText each read the battery
 * level separately, and applyConfig hands off to WidgetManager for mWidgetId.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

class WidgetDigital2x1BatProgressActivity : WidgetDigital2x1ProgressActivity() {

    override fun getSecondaryText(): String = getString(R.string.name_battery)

    override fun getProgress(): Int = DeviceInfo.batteryInfo.level

    override fun getValueText(): String = DeviceInfo.batteryInfo.level.toString() + "%"

    override fun applyConfig() = WidgetManager.updateDigital2x1BatProgress(this, mWidgetId)
}
