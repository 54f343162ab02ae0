package com.caldazo.avengers.widget.config

import android.app.Activity
import android.view.View
import com.caldazo.avengers.R
import com.caldazo.walkr.popup.PopThemeColor
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import util.WidgetUpdater

/** Chooses the widget accent: index 0 green, 1 blue, 2 yellow, 3 orange, 4 purple, 5 red. */
class ColorSelectActivity : WidgetSelectActivity() {

    override fun labels() = listOf(R.string.accent_green, R.string.accent_blue, R.string.accent_yellow,
        R.string.accent_orange, R.string.accent_purple, R.string.accent_red).map { getString(it) }

    override fun selected() = WidgetUpdater.getColor(widgetId)

    override fun select(index: Int) = WidgetUpdater.setColor(widgetId, index)

    override fun swatch(index: Int) = PopThemeColor.getColor(index)

    companion object {
        /** The swatch shown in the row is recoloured when the setup screen resumes. */
        @JvmStatic
        fun startActivity(activity: Activity, view: View, preview: ThemeRectRelativeLayout, widgetId: Int) =
            WidgetSelectActivity.start(activity, ColorSelectActivity::class.java, widgetId)
    }
}
