package com.caldazo.walkr.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.caldazo.walkr.R
import com.caldazo.walkr.base.ThemeActivity

/**
 * Setup screen of a home-screen widget, started by the launcher with ACTION_APPWIDGET_CONFIGURE and
 * EXTRA_APPWIDGET_ID. It puts the frame (baseLayoutId) in the theme root with the preview
 * (getLayoutId) inside;
 * confirming calls applyConfig and returns RESULT_OK with the widget id.
 */
abstract class WidgetConfigBaseActivity : ThemeActivity() {

    @JvmField
    var mWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    /** The frame: option rows, the preview container and the confirm button. */
    abstract val baseLayoutId: Int

    /** The widget preview, inflated into the frame's preview container. */
    abstract fun getLayoutId(): Int

    /** Binds the rows and draws the preview; runs again each time a chooser returns. */
    abstract fun initViews()

    /** Pushes the widget for mWidgetId when the user confirms. */
    abstract fun applyConfig()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // Backing out leaves the widget unplaced.
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId))
        layoutInflater.inflate(baseLayoutId, rootView, true)
        layoutInflater.inflate(getLayoutId(), findViewById<ViewGroup>(R.id.widget_preview), true)
        findViewById<View>(R.id.widget_confirm).setOnClickListener {
            applyConfig()
            setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        initViews()
    }
}
