/*
 * CPU variant of the 2x1 named card: the primary text is one getCpuUsage() reading plus a percent
 * sign and the label is the CPU name. applyConfig delegates to WidgetManager for mWidgetId.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

class WidgetDigital2x1CpuNameActivity : WidgetDigital2x1NameActivity() {

    @JvmField
    val iconId: Int = R.drawable.ic_cpu

    override fun getIconResId(): Int = iconId

    override fun getPrimaryText(): String = DeviceInfo.getCpuUsage().toString() + "%"

    override fun getSecondaryText(): String = getString(R.string.name_cpu)

    override fun applyConfig() = WidgetManager.updateDigital2x1CpuName(this, mWidgetId)
}
