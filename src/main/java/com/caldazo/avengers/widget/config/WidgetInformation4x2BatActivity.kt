/*
 * Builds the preview of a 4x2 battery information widget: an accent-colored charge readout, icon
 * and bar, plus six labeled lines of battery details. applyLayout reads only the theme mode and
 * the accent color that WidgetUpdater keeps for mWidgetId; it uses no size or shape setting. Each
 * detail line is a localized label, a colon and a value from DeviceInfo, drawn in the theme's text
 * color. applyConfig passes mWidgetId to the 4x2 battery update.
 */
package com.caldazo.avengers.widget.config

import com.caldazo.avengers.R
import com.caldazo.avengers.manager.CpuManager
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager
import com.caldazo.walkr.popup.PopThemeColor
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeProgressbar
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import util.WidgetUpdater

class WidgetInformation4x2BatActivity : WidgetCommonActivity() {
    override fun getLayoutId(): Int = R.layout.widget_info_4x2_bat

    override fun hasThirdRow(): Boolean = false

    override fun applyLayout() {
        val rootBg = findViewById<ThemeRectRelativeLayout>(R.id.widget_content_layout)
        val batText = findViewById<ThemeTextView>(R.id.bat_percent)
        val batProgress = findViewById<ThemeProgressbar>(R.id.bat_progress)
        val iconLayout = findViewById<ThemeRectRelativeLayout>(R.id.bat_icon_layout)
        val icon = findViewById<ThemeIcon>(R.id.bat_icon)

        val themeMode = WidgetUpdater.getThemeMode(mWidgetId)
        // Theme mode 0 picks the light track and text colors and any other value the dark ones.
        // The track color is also used below for the icon's background.
        val barBg = if (themeMode == 0) 0xFFF2F5F9.toInt() else 0xFF131416.toInt()
        val textColor = if (themeMode == 0) 0xFF3C424A.toInt() else 0xFFCCCCCC.toInt()

        if (themeMode == 0) {
            rootBg.setFixedColor(0xFFFFFFFF.toInt())
        } else {
            rootBg.setFixedColor(0xFF202124.toInt())
        }

        val accentValue = WidgetUpdater.getColor(mWidgetId)
        // resolves the selected accent index to a color
        val theme = PopThemeColor.getColor(accentValue)

        // The level is read once and feeds both the percent text and the bar, so the two show the
        // same number.
        val level = DeviceInfo.batteryInfo.level
        batText.text = "${level}%"
        batText.setFixedColor(theme)
        icon.setFixedColor(theme)
        batProgress.setBackgroundFixColor(barBg)
        batProgress.setFixedColor(theme)
        batProgress.setProgress(level)
        iconLayout.setFixedColor(barBg)

        // The health, power, status and cycle lookups take the view's context, while the adapter
        // lookup takes none.
        val tvHealth = findViewById<ThemeTextView>(R.id.widget_info_health)
        tvHealth.text = "${getString(R.string.bat_health)}: ${DeviceInfo.getBatteryHealth(tvHealth.context)}"
        tvHealth.setFixedColor(textColor)

        val tvTemp = findViewById<ThemeTextView>(R.id.widget_info_temp)
        val temp = DeviceInfo.batteryInfo.temperature
        // -1000 marks an unknown temperature
        val tempTxt = if (WidgetUpdater.isCelsius()) {
            if (temp == CpuManager.NO_TEMPERATURE) "-°C" else "${temp}°C"
        } else {
            if (temp == CpuManager.NO_TEMPERATURE) "-°F" else "${(temp * 1.8 + 32).toLong()}°F"
        }
        tvTemp.text = "${getString(R.string.bat_temp)}: $tempTxt"
        tvTemp.setFixedColor(textColor)

        val tvVol = findViewById<ThemeTextView>(R.id.widget_info_volt)
        tvVol.text = "${getString(R.string.bat_power)}: ${DeviceInfo.getBatteryPower(tvVol.context)}"
        tvVol.setFixedColor(textColor)

        val tvStatus = findViewById<ThemeTextView>(R.id.widget_info_status)
        tvStatus.text = "${getString(R.string.bat_status)}: ${DeviceInfo.getBatteryStatus(tvStatus.context)}"
        tvStatus.setFixedColor(textColor)

        val tvAdapter = findViewById<ThemeTextView>(R.id.widget_info_adapter)
        tvAdapter.text = "${getString(R.string.bat_adapter)}: ${DeviceInfo.getBatteryAdapter()}"
        tvAdapter.setFixedColor(textColor)

        val tvCycle = findViewById<ThemeTextView>(R.id.widget_info_cycle)
        tvCycle.text = "${getString(R.string.bat_cycle)}: ${DeviceInfo.getBatteryCycle(tvCycle.context)}"
        tvCycle.setFixedColor(textColor)
    }

    override fun applyConfig() {
        WidgetManager.updateInformation4x2Bat(this, mWidgetId)
    }
}
