package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager

/**
 * CPU card with a progress bar. The progress and the value text each call getCpuUsage() separately.
 */
class WidgetDigital2x1CpuProgressActivity : WidgetDigital2x1ProgressActivity() {

    override fun getSecondaryText(): String = getString(R.string.name_cpu)

    override fun getProgress(): Int = DeviceInfo.getCpuUsage()

    override fun getValueText(): String = DeviceInfo.getCpuUsage().toString()+"%"

    override fun applyConfig() = WidgetManager.updateDigital2x1CpuProgress(this, mWidgetId)
}
