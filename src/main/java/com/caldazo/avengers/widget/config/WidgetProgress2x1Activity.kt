/*
 * Builds the preview of a 2x1 widget made of an icon and a thick progress bar, with subclasses
 * supplying the icon and the fill. applyLayout derives one pixel size from the size mode that
 * WidgetUpdater keeps for mWidgetId and scales everything from it: the bar height, the icon at
 * half that size, and the corner radii.
 */
package com.caldazo.avengers.widget.config

import android.content.res.Resources
import android.util.TypedValue
import com.caldazo.avengers.R
import com.caldazo.walkr.popup.PopThemeColor
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeProgressbar
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import common.DensityUtil
import util.WidgetUpdater

abstract class WidgetProgress2x1Activity : WidgetCommonActivity() {
    override fun getLayoutId(): Int = R.layout.widget_prog_2x1

    abstract fun getIconResId(): Int
    abstract fun getProgress(): Int

    override fun applyLayout() {
        val rootBg = findViewById<ThemeRectRelativeLayout>(R.id.widget_content_layout)
        val progressBar = findViewById<ThemeProgressbar>(R.id.widget_progress_bar)
        val icon = findViewById<ThemeIcon>(R.id.widget_icon)

        // Mode 0 is the smallest and 2 the largest; any other value gets the middle size.
        val iconSize = when (WidgetUpdater.getSizeMode(mWidgetId)) {
            0 -> DensityUtil.applyDimension(1, 24f)
            2 -> DensityUtil.applyDimension(1, 40f)
            else -> DensityUtil.applyDimension(1, 32f)
        }

        // Shape mode 0 halves the size, and since the bar is that tall it gets semicircular ends;
        // other modes use a third. For example, 64 px gives 32, or 21 after integer division. The
        // card radius is that value plus 16 dp.
        val corner = if (WidgetUpdater.getShapeMode(mWidgetId) == 0)
            iconSize / 2
        else iconSize / 3
        rootBg.setRadius(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)) + corner)

        if (WidgetUpdater.getThemeMode(mWidgetId) == 0) {
            rootBg.setFixedColor(0xFFFFFFFF.toInt())
            progressBar.setBackgroundFixColor(0xFFF2F5F9.toInt())
            icon.setFixedColor(0xFF3C424A.toInt())
        } else {
            rootBg.setFixedColor(0xFF202124.toInt())
            progressBar.setBackgroundFixColor(0xFF131416.toInt())
            icon.setFixedColor(0xFFCCCCCC.toInt())
        }

        // The icon is drawn at half the bar height, e.g. 32 px inside a 64 px bar.
        icon.layoutParams = icon.layoutParams.apply {
            width = iconSize / 2
            height = iconSize / 2
        }
        icon.setImageResId(getIconResId())

        val accentValue = WidgetUpdater.getColor(mWidgetId)
        // resolves the selected accent index to a color
        val theme = PopThemeColor.getColor(accentValue)
        // Only the bar fill takes the accent; the icon keeps the theme's fixed color.
        progressBar.setFixedColor(theme)
        progressBar.layoutParams = progressBar.layoutParams.apply { height = iconSize }
        progressBar.setRadius(corner)

        progressBar.setProgress(getProgress())
    }
}
