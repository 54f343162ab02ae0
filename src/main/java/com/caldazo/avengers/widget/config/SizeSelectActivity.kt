/*
 * Lets the user pick a widget's value text size, stored per id through WidgetUpdater and read back
 * when WidgetManager draws that id.
 */
package com.caldazo.avengers.widget.config

import android.app.Activity
import android.view.View
import com.caldazo.avengers.R
import util.WidgetUpdater

/** Chooses the widget size: 0 small, 1 normal, 2 large. */
class SizeSelectActivity : WidgetSelectActivity() {

    /**
     * This list's order must match WidgetManager's sizes: 0 gives 14sp, 2 gives 22sp, and 1 gives
     * 18sp.
     */
    override fun labels() =
        listOf(getString(R.string.size_small), getString(R.string.size_normal), getString(R.string.size_large))

    override fun selected() = WidgetUpdater.getSizeMode(widgetId)

    override fun select(index: Int) = WidgetUpdater.setSizeMode(widgetId, index)

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, view: View, widgetId: Int) =
            WidgetSelectActivity.start(activity, SizeSelectActivity::class.java, widgetId)
    }
}
