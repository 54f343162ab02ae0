package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

/**
 * CPU variant of the 4x1 progress widget, where the bar fill and the value text each come from
 * DeviceInfo.getCpuUsage().
 */
class WidgetDigitalProgress4x1CpuActivity : WidgetDigitalProgress4x1Activity() {
    override fun getIconResId(): Int = R.drawable.icon_cpu

    override fun getLabel(): String {
        return getString(R.string.cputxt)
    }

    override fun getProgress(): Int {
        return DeviceInfo.getCpuUsage()
    }

    override fun getValueText(): String = "${DeviceInfo.getCpuUsage()}%"

    override fun applyConfig() {
        WidgetManager.updateDigitalProgress4x1Cpu(this, mWidgetId)
    }
}
