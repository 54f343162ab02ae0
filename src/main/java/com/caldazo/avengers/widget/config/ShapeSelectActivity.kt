/*
 * Lets the user pick a widget's background shape, stored per id through WidgetUpdater and read
 * back when WidgetManager draws that id.
 */
package com.caldazo.avengers.widget.config

import android.app.Activity
import android.view.View
import com.caldazo.avengers.R
import util.WidgetUpdater

/** Chooses the widget shape: 0 circle, 1 rounded corners. */
class ShapeSelectActivity : WidgetSelectActivity() {

    /**
     * A label's position is the index stored by select.
     */
    override fun labels() = listOf(getString(R.string.shape_circle), getString(R.string.shape_round))

    override fun selected() = WidgetUpdater.getShapeMode(widgetId)

    override fun select(index: Int) = WidgetUpdater.setShapeMode(widgetId, index)

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, view: View, widgetId: Int) =
            WidgetSelectActivity.start(activity, ShapeSelectActivity::class.java, widgetId)
    }
}
