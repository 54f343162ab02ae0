package com.caldazo.avengers.widget.config

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A chooser of one widget setting: one row per choice, the stored one ticked. Tapping a row stores
 * it for the widget id and returns to the setup screen, which redraws its labels and preview.
 */
abstract class WidgetSelectActivity : Activity() {

    @JvmField
    var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    abstract fun labels(): List<String>

    abstract fun selected(): Int

    abstract fun select(index: Int)

    /** Background of a row; 0 leaves it plain. */
    open fun swatch(index: Int): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val list = LinearLayout(this)
        list.orientation = LinearLayout.VERTICAL
        labels().forEachIndexed { index, label ->
            val row = TextView(this)
            row.text = if (index == selected()) "$label  ✓" else label
            row.textSize = 18f
            row.setPadding(48, 36, 48, 36)
            if (swatch(index) != 0) row.setBackgroundColor(swatch(index))
            row.setOnClickListener {
                select(index)
                setResult(RESULT_OK)
                finish()
            }
            list.addView(row)
        }
        setContentView(list)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, type: Class<out WidgetSelectActivity>, widgetId: Int) {
            activity.startActivity(Intent(activity, type).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        }
    }
}
