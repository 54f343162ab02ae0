/*
 * Shows six colour swatches in a popup. initView checks the swatch matching currentColor and gives
 * every swatch a ThemeColorClickListener carrying its index 0 to 5. The companion maps those same
 * indices to ARGB colours through getColor. So the index is shared by the checked state, the click
 * listeners and the colour table, and all three must keep the same order.
 */
package com.caldazo.walkr.popup

import android.content.Context
import com.caldazo.walkr.R
import com.caldazo.walkr.view.RoundCheckView

class PopThemeColor(context: Context, val currentColor: Int, private val themeListener: ThemeSetting) : PopBase(context) {

    override fun getLayoutId() = R.layout.pop_theme_color
    /**
     * Exposes the private constructor property themeListener read-only.
     */
    val listener: ThemeSetting
        get() = themeListener
    /**
     * Each swatch view is looked up lazily on first access, which happens in initView, so the
     * layout from getLayoutId must be in place by then.
     */
    val themeGreen: RoundCheckView by lazy { findViewById<RoundCheckView>(R.id.theme_color_1) }
    val themeBlue: RoundCheckView by lazy { findViewById<RoundCheckView>(R.id.theme_color_2) }
    val themeYellow: RoundCheckView by lazy { findViewById<RoundCheckView>(R.id.theme_color_3) }
    val themeOrange: RoundCheckView by lazy { findViewById<RoundCheckView>(R.id.theme_color_4) }
    val themePurple: RoundCheckView by lazy { findViewById<RoundCheckView>(R.id.theme_color_5) }
    val themeRed: RoundCheckView by lazy { findViewById<RoundCheckView>(R.id.theme_color_6) }

    override fun initView() {
        // A currentColor outside 0 to 5 matches no branch, so no swatch starts checked.
        when(currentColor) {
            0 -> themeGreen.setCheck(true)
            1 -> themeBlue.setCheck(true)
            2 -> themeYellow.setCheck(true)
            3 -> themeOrange.setCheck(true)
            4 -> themePurple.setCheck(true)
            5 -> themeRed.setCheck(true)
        }
        // Each listener receives this popup and the swatch's index, the same index getColor
        // accepts.
        themeGreen.setOnClickListener(ThemeColorClickListener(this, 0))
        themeBlue.setOnClickListener(ThemeColorClickListener(this, 1))
        themeYellow.setOnClickListener(ThemeColorClickListener(this, 2))
        themeOrange.setOnClickListener(ThemeColorClickListener(this, 3))
        themePurple.setOnClickListener(ThemeColorClickListener(this, 4))
        themeRed.setOnClickListener(ThemeColorClickListener(this, 5))
    }

    companion object {
        /**
         * Index 0, the green swatch, is also the fallback used by getColor.
         */
        const val DEFAULT_INDEX = 0

        /** Swatch colours in index order: green, blue, yellow, orange, purple, red. */
        private val COLORS = intArrayOf(
            0xFF43A047.toInt(), 0xFF1E88E5.toInt(), 0xFFFDD835.toInt(),
            0xFFFB8C00.toInt(), 0xFF8E24AA.toInt(), 0xFFE53935.toInt()
        )

        /** The accent colour of a swatch index; an index outside 0 to 5 gives the default swatch. */
        @JvmStatic
        fun getColor(index: Int): Int = COLORS.getOrElse(index) { COLORS[DEFAULT_INDEX] }
    }
}
