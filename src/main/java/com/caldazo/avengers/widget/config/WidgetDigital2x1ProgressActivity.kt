/*
 * Builds the preview of a 2x1 widget with a value line, a secondary label and a progress bar, and
 * leaves the value, the label and the bar fill to subclasses through three abstract hooks.
 * applyLayout reads the size, shape, theme and accent settings that WidgetUpdater keeps for
 * mWidgetId. It turns them into pixel text sizes, a corner radius and colors, then fills the two
 * text views and sizes the bar.
 */
package com.caldazo.avengers.widget.config

import android.content.res.Resources
import android.util.TypedValue
import com.caldazo.avengers.R
import com.caldazo.walkr.popup.PopThemeColor
import com.caldazo.walkr.theme.ThemeProgressbar
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import common.DensityUtil
import util.WidgetUpdater

abstract class WidgetDigital2x1ProgressActivity : WidgetCommonActivity() {
    override fun getLayoutId(): Int = R.layout.widget_d_2x1_prog

    abstract fun getValueText(): String
    abstract fun getSecondaryText(): String
    abstract fun getProgress(): Int

    override fun applyLayout() {
        val rootBg = findViewById<ThemeRectRelativeLayout>(R.id.widget_content_layout)
        val mainText = findViewById<ThemeTextView>(R.id.widget_main_text)
        val secondaryText = findViewById<ThemeTextView>(R.id.widget_secondary_text)
        val progressBar = findViewById<ThemeProgressbar>(R.id.widget_progress_bar)

        // Size mode 0 picks the smallest set and 2 the largest; any other value falls back to the
        // middle set. The three values are destructured by position from the list. In every set
        // the bar height is built from the same argument as the secondary text size.
        val (textPrimarySize, textSecondarySize, progressHeight) = when (WidgetUpdater.getSizeMode(mWidgetId)) {
            0 -> listOf(DensityUtil.applyDimension(1, 14f), DensityUtil.applyDimension(1, 12f), DensityUtil.applyDimension(1, 12f))
            2 -> listOf(DensityUtil.applyDimension(1, 18f), DensityUtil.applyDimension(1, 16f), DensityUtil.applyDimension(1, 16f))
            else -> listOf(DensityUtil.applyDimension(1, 16f), DensityUtil.applyDimension(1, 14f), DensityUtil.applyDimension(1, 14f))
        }

        // Shape mode 0 takes half of 32 dp plus bar height plus primary text size plus 6 dp, which
        // gives rounded ends; integer division drops an odd pixel. For example, with 64 and 12 px
        // for the dp terms and 24 and 28 px for the sizes, the radius is (64 + 24 + 28 + 12) / 2 =
        // 64. Any other mode uses half the bar height plus 16 dp. Both branches convert with the
        // system display metrics, not the activity's own.
        val corner = if (WidgetUpdater.getShapeMode(mWidgetId) == 0)
            (Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics)) +
                (progressHeight + textPrimarySize) +
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics))) / 2
        else (progressHeight / 2) + Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics))
        rootBg.setRadius(corner)

        // The sizes are already in pixels, so they are set with COMPLEX_UNIT_PX to keep them from
        // being scaled a second time.
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPrimarySize.toFloat())
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSecondarySize.toFloat())

        // Theme mode 0 is the light palette and any other value the dark one; here it only decides
        // the card, the main text and the bar track.
        if (WidgetUpdater.getThemeMode(mWidgetId) == 0) {
            rootBg.setFixedColor(0xFFFFFFFF.toInt())
            mainText.setFixedColor(0xFF3C424A.toInt())
            progressBar.setBackgroundFixColor(0xFFF2F5F9.toInt())
        } else {
            rootBg.setFixedColor(0xFF202124.toInt())
            mainText.setFixedColor(0xFFCCCCCC.toInt())
            progressBar.setBackgroundFixColor(0xFF131416.toInt())
        }

        val accentValue = WidgetUpdater.getColor(mWidgetId)
        // resolves the selected accent index to a color
        val theme = PopThemeColor.getColor(accentValue)
        // The accent color goes to the label and the bar fill, so both follow the chosen accent in
        // either theme.
        secondaryText.setFixedColor(theme)
        progressBar.setFixedColor(theme)

        mainText.text = getValueText()
        secondaryText.text = getSecondaryText()

        // The height is changed on the existing params and assigned back, because setLayoutParams
        // is what makes the view lay out again. A radius of half the height makes the bar ends
        // fully round.
        val layoutParams = progressBar.layoutParams
        layoutParams.height = progressHeight
        progressBar.layoutParams = layoutParams
        progressBar.setRadius(progressHeight / 2)
        progressBar.setProgress(getProgress())
    }
}
