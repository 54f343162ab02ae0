/*
 * Builds the shared configuration screen for a widget, with rows for accent color, theme, shape
 * and size. Each row opens its own chooser activity for mWidgetId, and its label is read from the
 * current WidgetUpdater settings. initViews hides the shape and size rows for subclasses that turn
 * them off through hasSecondRow and hasThirdRow. It then calls applyLayout so each subclass styles
 * its own widget views.
 */
package com.caldazo.avengers.widget.config

import android.view.View
import com.caldazo.avengers.R
import com.caldazo.walkr.popup.PopThemeColor
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.widget.WidgetConfigBaseActivity
import util.WidgetUpdater

abstract class WidgetCommonActivity : WidgetConfigBaseActivity() {

    final override val baseLayoutId: Int = R.layout.widget_config_common

    final override fun initViews() {
        val bgColorLayout = findViewById<View>(R.id.color_select_layout)
        findViewById<View>(R.id.color_select_layout_wrapper)
        val bgColorPreview = findViewById<ThemeRectRelativeLayout>(R.id.color_select_1)
        // The color row's swatch shows the stored accent color, mapped through PopThemeColor the
        // same way the widget views map it.
        bgColorPreview.setFixedColor(PopThemeColor.getColor(WidgetUpdater.getColor(mWidgetId)))
        bgColorLayout.setOnClickListener {
            ColorSelectActivity.startActivity(this, bgColorLayout, bgColorPreview, mWidgetId)
        }

        val themeLayout = findViewById<View>(R.id.theme_select_layout)
        val themeLayoutWrapper = findViewById<View>(R.id.theme_select_layout_wrapper)
        themeLayout.findViewById<ThemeTextView>(R.id.card_title).setText(getString(R.string.config_theme))
        themeLayout.setOnClickListener {
            ThemeSelectActivity.startActivity(this, themeLayout, mWidgetId)
        }

        updateFirstLabel()

        val shapeLayout = findViewById<View>(R.id.shape_mode_select_layout)
        val shapeLayoutWrapper = findViewById<View>(R.id.shape_mode_select_layout_wrapper)
        if (!hasSecondRow()) {
            shapeLayout.visibility = View.GONE
            shapeLayoutWrapper.visibility = View.GONE
        } else {
            shapeLayout.findViewById<ThemeTextView>(R.id.card_title).setText(getString(R.string.config_shape))
            shapeLayout.setOnClickListener {
                ShapeSelectActivity.startActivity(this, shapeLayout, mWidgetId)
            }
            updateSecondLabel()
        }

        val sizeLayout = findViewById<View>(R.id.size_mode_select_layout)
        if (!hasThirdRow()) {
            // When the size row is hidden, the wrapper of whichever row is now last is hidden too:
            // the shape wrapper if that row shows, otherwise the theme wrapper.
            if (hasSecondRow()) shapeLayoutWrapper.visibility = View.GONE else themeLayoutWrapper.visibility = View.GONE
            sizeLayout.visibility = View.GONE
        } else {
            sizeLayout.findViewById<ThemeTextView>(R.id.card_title).setText(getString(R.string.config_size))
            sizeLayout.setOnClickListener {
                SizeSelectActivity.startActivity(this, sizeLayout, mWidgetId)
            }
            updateThirdLabel()
        }

        // Styling runs last, after every row is wired. It reads the modes again from WidgetUpdater
        // rather than from the labels.
        applyLayout()
    }

    open fun hasSecondRow(): Boolean {
        // By default only WidgetInformation4x2BatActivity drops the shape row; subclasses may
        // override this.
        return (this !is WidgetInformation4x2BatActivity)
    }

    open fun hasThirdRow(): Boolean {
        // By default only WidgetAngle2x1RamRomActivity drops the size row.
        return (this !is WidgetAngle2x1RamRomActivity)
    }

    /**
     * Each update*Label method re-reads its mode for mWidgetId, so calling it again after the
     * stored mode changes refreshes that row's card_label. Theme values other than 0 and 1 show
     * the light name.
     */
    fun updateFirstLabel() {
        val name = when (WidgetUpdater.getThemeMode(mWidgetId)) {
            0 -> getString(R.string.theme_light)
            1 -> getString(R.string.theme_dark)
            else -> getString(R.string.theme_light)
        }
        findViewById<View>(R.id.theme_select_layout).findViewById<ThemeTextView>(R.id.card_label).text = name
    }

    fun updateSecondLabel() {
        val name: String
        if (WidgetUpdater.getShapeMode(mWidgetId) == 0) {
            name = getString(R.string.shape_circle)
        } else {
            name = getString(R.string.shape_round)
        }
        findViewById<View>(R.id.shape_mode_select_layout).findViewById<ThemeTextView>(R.id.card_label).text = name
    }

    /**
     * Mode 0 reads small and 2 reads large; every other value reads normal, matching the size
     * fallback in the applyLayout implementations.
     */
    fun updateThirdLabel() {
        val name = when (WidgetUpdater.getSizeMode(mWidgetId)) {
            0 -> getString(R.string.size_small)
            2 -> getString(R.string.size_large)
            else -> getString(R.string.size_normal)
        }
        findViewById<View>(R.id.size_mode_select_layout).findViewById<ThemeTextView>(R.id.card_label).text = name
    }

    abstract fun applyLayout()

    companion object {
        // In this file's checks, mode 0 means light theme, circle shape and small size.
        const val DEFAULT_MODE = 0
    }
}
