/*
 * Lets the user pick a widget's light or dark colours, stored per id through WidgetUpdater and
 * read back by WidgetManager.
 */
package com.caldazo.avengers.widget.config

import android.app.Activity
import android.view.View
import com.caldazo.avengers.R
import util.WidgetUpdater

/** Chooses the widget theme: 0 light, 1 dark. */
class ThemeSelectActivity : WidgetSelectActivity() {

    /**
     * WidgetManager treats any stored index other than 0 as dark.
     */
    override fun labels() = listOf(getString(R.string.theme_light), getString(R.string.theme_dark))

    override fun selected() = WidgetUpdater.getThemeMode(widgetId)

    override fun select(index: Int) = WidgetUpdater.setThemeMode(widgetId, index)

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, view: View, widgetId: Int) =
            WidgetSelectActivity.start(activity, ThemeSelectActivity::class.java, widgetId)
    }
}
