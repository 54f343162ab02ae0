/*
 * Battery variant of the 4x1 progress widget: the bar fill and the value text both use
 * DeviceInfo.batteryInfo.level, with the battery icon and label. applyConfig sends mWidgetId to
 * the battery update.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

class WidgetDigitalProgress4x1BatActivity : WidgetDigitalProgress4x1Activity() {
    override fun getIconResId(): Int = R.drawable.icon_bat

    override fun getLabel(): String = getString(R.string.battxt)

    override fun getProgress(): Int = DeviceInfo.batteryInfo.level

    override fun getValueText(): String = "${DeviceInfo.batteryInfo.level}%"

    override fun applyConfig() {
        WidgetManager.updateDigitalProgress4x1Bat(this, mWidgetId)
    }
}
