/*
 * Builds the preview of a 4x1 widget with an accent-colored icon badge, a value line, a label and
 * a progress bar. Subclasses supply the icon, value text, label and fill through four abstract
 * hooks. applyLayout reads the size, shape, theme and accent settings WidgetUpdater keeps for
 * mWidgetId and derives pixel sizes and radii from them. It then sizes the badge and icon, colors
 * each view, and sets the texts and the bar.
 */
package com.caldazo.avengers.widget.config

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import com.caldazo.avengers.R
import com.caldazo.walkr.popup.PopThemeColor
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeProgressbar
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import common.DensityUtil
import util.WidgetUpdater

abstract class WidgetDigitalProgress4x1Activity : WidgetCommonActivity() {
    override fun getLayoutId(): Int = R.layout.widget_d1n_4x1_prog

    abstract fun getValueText(): String
    abstract fun getLabel(): String
    abstract fun getProgress(): Int
    abstract fun getIconResId(): Int

    override fun applyLayout() {
        val rootBg = findViewById<ThemeRectRelativeLayout>(R.id.widget_content_layout)
        val iconBg = findViewById<ThemeRectRelativeLayout>(R.id.widget_icon_bg)
        val icon = findViewById<ThemeIcon>(R.id.widget_icon)
        val mainText = findViewById<ThemeTextView>(R.id.widget_main_text)
        val secondaryText = findViewById<ThemeTextView>(R.id.widget_secondary_text)
        val progressBar = findViewById<ThemeProgressbar>(R.id.widget_progress_bar)

        // Five values are destructured by position, which is the most a List allows through
        // component1 to component5; a sixth would not compile. The order is badge size, icon size,
        // primary text, secondary text, bar height. Mode 0 is the smallest set, 2 the largest, and
        // any other value the middle one.
        val (iconLayoutSize, iconSize, textPrimarySize, textSecondarySize, progressHeight) = when (WidgetUpdater.getSizeMode(mWidgetId)) {
            0 -> listOf(DensityUtil.applyDimension(1, 40f), DensityUtil.applyDimension(1, 20f), DensityUtil.applyDimension(1, 20f), DensityUtil.applyDimension(1, 12f), DensityUtil.applyDimension(1, 16f))
            2 -> listOf(DensityUtil.applyDimension(1, 54f), DensityUtil.applyDimension(1, 24f), DensityUtil.applyDimension(1, 24f), DensityUtil.applyDimension(1, 16f), DensityUtil.applyDimension(1, 20f))
            else -> listOf(DensityUtil.applyDimension(1, 48f), DensityUtil.applyDimension(1, 22f), DensityUtil.applyDimension(1, 22f), DensityUtil.applyDimension(1, 14f), DensityUtil.applyDimension(1, 18f))
        }

        // Shape mode 0 uses half the badge size, which makes the badge a circle; other modes use a
        // third. The card radius adds 10 dp, so its corner follows the badge's: a 96 px badge
        // gives 48 or 32 px, plus 10 dp in pixels.
        val corner = if (WidgetUpdater.getShapeMode(mWidgetId) == 0)
            iconLayoutSize / 2
        else iconLayoutSize / 3
        val bgCorner = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics)) + corner
        // The cast assumes the badge's parent gives it margin params and throws ClassCastException
        // otherwise. Assigning the changed params back makes the new size take effect.
        iconBg.layoutParams = (iconBg.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = iconLayoutSize
            height = iconLayoutSize
        }
        iconBg.setRadius(corner)
        rootBg.setRadius(bgCorner)

        icon.layoutParams = icon.layoutParams.apply {
            width = iconSize
            height = iconSize
        }
        icon.setImageResId(getIconResId())

        mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPrimarySize.toFloat())
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSecondarySize.toFloat())

        // The icon is white in the light theme and takes the dark card color in the dark theme, so
        // the glyph is drawn in that color over the accent badge.
        if (WidgetUpdater.getThemeMode(mWidgetId) == 0) {
            rootBg.setFixedColor(0xFFFFFFFF.toInt())
            mainText.setFixedColor(0xFF3C424A.toInt())
            icon.setFixedColor(0xFFFFFFFF.toInt())
            progressBar.setBackgroundFixColor(0xFFF2F5F9.toInt())
        } else {
            rootBg.setFixedColor(0xFF202124.toInt())
            mainText.setFixedColor(0xFFCCCCCC.toInt())
            icon.setFixedColor(0xFF202124.toInt())
            progressBar.setBackgroundFixColor(0xFF131416.toInt())
        }

        val accentValue = WidgetUpdater.getColor(mWidgetId)
        // resolves the selected accent index to a color
        val theme = PopThemeColor.getColor(accentValue)
        iconBg.setFixedColor(theme)
        secondaryText.setFixedColor(theme)
        progressBar.setFixedColor(theme)

        mainText.text = getValueText()
        secondaryText.text = getLabel()

        // The bar height is applied by assigning the params back, and the radius is half that
        // height, which rounds the ends.
        val layoutParams = progressBar.layoutParams
        layoutParams.height = progressHeight
        progressBar.layoutParams = layoutParams
        progressBar.setRadius(progressHeight / 2)
        progressBar.setProgress(getProgress())
    }
}
