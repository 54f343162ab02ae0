/*
 * Keeps a reading kind for each home-screen widget and redraws it. Every pin and update entry
 * point only picks one of the eight kinds and calls push. push saves the kind under a per-id key,
 * adds the id to a comma-joined id list in Config, and then draws at once. updateWidgets later
 * walks that list and redraws each id with its saved kind. draw gathers the device readings,
 * chooses the icon, label, value and progress for the kind, and styles one shared layout with the
 * theme, shape, size and accent that WidgetUpdater holds for that id.
 */
package com.caldazo.avengers.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.TypedValue
import android.widget.RemoteViews
import com.caldazo.avengers.R
import com.caldazo.avengers.config.Config
import com.caldazo.avengers.helper.ConvertHelper
import com.caldazo.avengers.helper.RemoteViewHelper
import com.caldazo.avengers.manager.CpuManager
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.walkr.popup.PopThemeColor
import util.WidgetUpdater

/**
 * Draws the home-screen widgets. Every setup screen's confirm call pushes one generic widget
 * (icon, value, label, progress) for its widget id through AppWidgetManager, in the theme, shape,
 * size and accent stored for that id, and remembers which reading the id shows so that
 * updateWidgets can refresh it.
 */
object WidgetManager {

    /**
     * These numbers are written to Config per widget id, so renumbering them would change what
     * already placed widgets show. draw treats BAT, and any stored number it does not match, with
     * its battery branch.
     */
    private const val BAT = 0
    private const val CPU = 1
    private const val RAM = 2
    private const val ROM = 3
    private const val BAT_TEMP = 4
    private const val CPU_TEMP = 5
    private const val RAM_ROM = 6
    private const val ROM_FREE = 7

    /**
     * KEY_KIND is a prefix, so id 42 is stored under "KEY_WIDGET_KIND_42". KEY_IDS holds all
     * configured ids joined by commas, for example "12,42".
     */
    private const val KEY_KIND = "KEY_WIDGET_KIND_"
    private const val KEY_IDS = "KEY_WIDGET_IDS"

    /**
     * The size and style in an entry point's name do not change the drawing. Each one draws the
     * same generic layout, and only the kind it passes differs.
     */
    @JvmStatic fun pinAngle1x1Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun pinAngle1x1Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun pinAngle1x1Ram(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    @JvmStatic fun pinAngle1x1Rom(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM)
    @JvmStatic fun pinAngle2x1RamRom(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM_ROM)
    @JvmStatic fun pinDigital1x1Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun pinDigital1x1Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun pinDigital1x1Ram(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    @JvmStatic fun pinDigital1x1Rom(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM)
    @JvmStatic fun pinDigital2x1Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun pinDigital2x1Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun pinDigital2x1Ram(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    @JvmStatic fun pinDigital2x1Rom(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM)
    @JvmStatic fun pinProgress1x2Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun pinProgress1x2Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun pinProgress1x2Ram(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    @JvmStatic fun pinProgress1x2Rom(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM)
    @JvmStatic fun pinProgress2x1Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun pinProgress2x1Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun pinProgress2x1Ram(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    @JvmStatic fun pinProgress2x1Rom(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM)
    @JvmStatic fun updateDigital2x1BatName(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun updateDigital2x1CpuName(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun updateDigital2x1BatProgress(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun updateDigital2x1CpuProgress(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun updateDigital2x1RamName(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    /**
     * The digital 2x1 and 4x1 ROM screens pass ROM_FREE and show the free share. The pin and
     * ProgressV ROM screens pass ROM and show the used share.
     */
    @JvmStatic fun updateDigital2x1RomName(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM_FREE)
    @JvmStatic fun updateDigital2x1RamProgress(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    @JvmStatic fun updateDigital2x1RomProgress(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM_FREE)
    @JvmStatic fun updateDigitalProgress4x1Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun updateDigitalProgress4x1Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun updateDigitalProgress4x1Ram(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    @JvmStatic fun updateDigitalProgress4x1Rom(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM_FREE)
    @JvmStatic fun updateInformation4x2Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun updateProgress4x1RamRom(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM_ROM)
    @JvmStatic fun updateProgressV1x2Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun updateProgressV1x2Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun updateProgressV1x2Ram(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    @JvmStatic fun updateProgressV1x2Rom(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM)
    @JvmStatic fun updateProgressV2x1Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun updateProgressV2x1Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun updateProgressV2x1Ram(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    @JvmStatic fun updateProgressV2x1Rom(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM)
    @JvmStatic fun updateProgressV4x1Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT)
    @JvmStatic fun updateProgressV4x1Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU)
    @JvmStatic fun updateProgressV4x1Ram(activity: Activity, widgetId: Int) = push(activity, widgetId, RAM)
    @JvmStatic fun updateProgressV4x1Rom(activity: Activity, widgetId: Int) = push(activity, widgetId, ROM)
    @JvmStatic fun updateTemp1x1Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT_TEMP)
    @JvmStatic fun updateTemp1x1Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU_TEMP)
    @JvmStatic fun updateTemp2x1Bat(activity: Activity, widgetId: Int) = push(activity, widgetId, BAT_TEMP)
    @JvmStatic fun updateTemp2x1Cpu(activity: Activity, widgetId: Int) = push(activity, widgetId, CPU_TEMP)

    /** The ad unit of a swipe page's ad row; this app has none, so no ad row is shown. */
    @JvmStatic
    fun getAdUnitId(context: Context): String? = null

    /** Redraws every widget a setup screen has configured and the launcher still holds. */
    @JvmStatic
    fun updateWidgets(context: Context) {
        val config = Config(context)
        val manager = AppWidgetManager.getInstance(context.applicationContext)
        for (id in ids(config)) {
            // getAppWidgetInfo returns null for an id the launcher no longer holds, so that id is
            // skipped here. An id that has no saved kind draws as BAT.
            if (manager.getAppWidgetInfo(id) != null) draw(context, id, config.getInt(KEY_KIND + id, BAT))
        }
    }

    /** Whether a setup screen configured this id: its look is drawn here, not by the summary updates. */
    @JvmStatic
    fun isConfigured(context: Context, widgetId: Int): Boolean = widgetId in ids(Config(context))

    /**
     * The stored string is split on commas, and entries that do not parse as numbers are dropped.
     * An empty string gives an empty list, and "12,,x,42" gives [12, 42].
     */
    private fun ids(config: Config): List<Int> =
        config.getString(KEY_IDS, "").split(',').mapNotNull { it.toIntOrNull() }

    /**
     * The kind is saved before drawing, so a later updateWidgets redraws the same reading. Pushing
     * an id again replaces its kind but does not add it to the list a second time.
     */
    private fun push(context: Context, widgetId: Int, kind: Int) {
        val config = Config(context)
        config.putInt(KEY_KIND + widgetId, kind)
        val ids = ids(config)
        // If the list holds [12] and widgetId is 42, the stored string becomes "12,42".
        if (widgetId !in ids) config.putString(KEY_IDS, (ids + widgetId).joinToString(","))
        draw(context, widgetId, kind)
    }

    private fun draw(context: Context, widgetId: Int, kind: Int) {
        // RAM, ROM and battery values are read before the branch because RAM_ROM and several other
        // kinds share them.
        val ram = DeviceInfo.getRamPercent()
        val romTotal = DeviceInfo.getRomTotal()
        // A zero total yields 0 instead of dividing by zero. Multiplying by 100 before dividing
        // keeps the percentage, so 30 used of 120 total gives 25.
        val rom = if (romTotal > 0) (DeviceInfo.getRomUsed() * 100 / romTotal).toInt() else 0
        val level = DeviceInfo.batteryInfo.level
        val icon: Int
        val label: String
        val value: String
        val progress: Int
        // Each branch must assign all four vals before they are used below.
        when (kind) {
            CPU -> {
                progress = DeviceInfo.getCpuUsage()
                icon = R.drawable.ic_widget_cpu; label = context.getString(R.string.cputxt); value = "$progress%"
            }
            RAM -> { icon = R.drawable.ic_widget_ram; label = context.getString(R.string.memtxt); value = "$ram%"; progress = ram }
            ROM -> { icon = R.drawable.ic_widget_rom; label = context.getString(R.string.romtxt); value = "$rom%"; progress = rom }
            ROM_FREE -> {
                // The Kotlin storage screens show the free share, so their widgets do too.
                val free = if (romTotal > 0) (DeviceInfo.getRomFree() * 100 / romTotal).toInt() else 0
                icon = R.drawable.ic_widget_rom; label = context.getString(R.string.romtxt); value = "$free%"; progress = free
            }
            // The text shows both percentages, but the bar follows RAM only.
            RAM_ROM -> {
                icon = R.drawable.ic_widget_ram
                label = context.getString(R.string.memtxt) + " / " + context.getString(R.string.romtxt)
                value = "$ram% / $rom%"
                progress = ram
            }
            BAT_TEMP, CPU_TEMP -> {
                // The temperature itself becomes the progress, so the bar is clamped to the range
                // 0 to 100 further down.
                val temp = if (kind == BAT_TEMP) DeviceInfo.batteryInfo.temperature else DeviceInfo.getCpuTemperature()
                icon = if (kind == BAT_TEMP) R.drawable.ic_widget_battery else R.drawable.ic_widget_cpu
                label = context.getString(if (kind == BAT_TEMP) R.string.battxt else R.string.cputxt)
                // The CpuManager.NO_TEMPERATURE sentinel is shown as RemoteViewHelper.NO_VALUE
                // instead of a converted temperature.
                value = if (temp == CpuManager.NO_TEMPERATURE) RemoteViewHelper.NO_VALUE else ConvertHelper.convert2Temp(temp.toLong())
                progress = temp
            }
            else -> { icon = R.drawable.ic_widget_battery; label = context.getString(R.string.battxt); value = "$level%"; progress = level }
        }

        // Theme mode 0 is light, and any other value draws dark.
        val dark = WidgetUpdater.getThemeMode(widgetId) != 0
        // The accent index is turned into a colour by PopThemeColor.getColor, the same call that
        // ColorSelectActivity uses for its swatches.
        val accent = PopThemeColor.getColor(WidgetUpdater.getColor(widgetId))
        val views = RemoteViews(context.packageName, R.layout.widget_generic)
        // Shape mode 0 draws a circle, and any other value draws rounded corners.
        views.setImageViewResource(R.id.generic_bg,
            if (WidgetUpdater.getShapeMode(widgetId) == 0) R.drawable.widget_shape_circle else R.drawable.widget_shape_round)
        // The background image is tinted through its setColorFilter method, using one colour for
        // dark and another for light.
        views.setInt(R.id.generic_bg, "setColorFilter", if (dark) 0xFF202124.toInt() else 0xFFFFFFFF.toInt())
        views.setImageViewResource(R.id.generic_icon, icon)
        views.setInt(R.id.generic_icon, "setColorFilter", accent)
        views.setTextViewText(R.id.generic_value, value)
        views.setTextColor(R.id.generic_value, if (dark) 0xFFCCCCCC.toInt() else 0xFF3C424A.toInt())
        // Size 0 gives 14sp and size 2 gives 22sp. Size 1, or any other value, gives 18sp.
        views.setTextViewTextSize(R.id.generic_value, TypedValue.COMPLEX_UNIT_SP,
            when (WidgetUpdater.getSizeMode(widgetId)) { 0 -> 14f; 2 -> 22f; else -> 18f })
        views.setTextViewText(R.id.generic_label, label)
        views.setTextColor(R.id.generic_label, accent)
        // The bar's maximum is 100, so progress is clamped to fit: 350 shows as 100 and -5 shows
        // as 0.
        views.setProgressBar(R.id.generic_progress, 100, progress.coerceIn(0, 100), false)
        // RemoteViews.setColorStateList exists from API 31. On older devices the bar keeps the
        // tint set in its layout.
        if (Build.VERSION.SDK_INT >= 31) {
            views.setColorStateList(R.id.generic_progress, "setProgressTintList", ColorStateList.valueOf(accent))
        }
        // updateAppWidget replaces the widget's whole view with these RemoteViews.
        AppWidgetManager.getInstance(context.applicationContext).updateAppWidget(widgetId, views)
    }
}
