/*
 * Shows a popup of six round theme swatches and forwards a tapped swatch to the ThemeSetting
 * passed in as an integer theme code. Swatch views are looked up lazily, so each one resolves when
 * initView first attaches its click handler.
 */
package com.caldazo.avengers.popup

import android.content.Context
import com.caldazo.avengers.R
import com.caldazo.walkr.popup.PopBase
import com.caldazo.walkr.view.RoundCheckView
import com.caldazo.walkr.popup.SelectionListener
import com.caldazo.walkr.popup.ThemeSetting

class PopColor(
    context: Context,
    private val listener: ThemeSetting
) : PopBase(context) {
    val themeBlack: RoundCheckView by lazy { findViewById(R.id.theme_black) }
    val themeWhite: RoundCheckView by lazy { findViewById(R.id.theme_white) }
    val themeGreen: RoundCheckView by lazy { findViewById(R.id.theme_green) }
    val themeBlue: RoundCheckView by lazy { findViewById(R.id.theme_blue) }
    val themeYellow: RoundCheckView by lazy { findViewById(R.id.theme_yellow) }
    val themePurple: RoundCheckView by lazy { findViewById(R.id.theme_purple) }

    override fun getLayoutId(): Int {
        return R.layout.pop_color
    }

    override fun initView() {
        // The codes don't follow declaration order: yellow sends 0, purple 1, black 2, white 3,
        // green 4 and blue 5.
        themeBlack.setOnClickListener { listener.updateTheme(2) }
        themeWhite.setOnClickListener { listener.updateTheme(3) }
        themeGreen.setOnClickListener { listener.updateTheme(4) }
        themeBlue.setOnClickListener { listener.updateTheme(5) }
        themeYellow.setOnClickListener { listener.updateTheme(0) }
        themePurple.setOnClickListener { listener.updateTheme(1) }
    }

    /**
     * Returns the same ThemeSetting object, typed as its SelectionListener supertype.
     */
    fun getListener(): SelectionListener {
        return listener
    }

    companion object {
        /**
         * Equals the code the yellow swatch sends.
         */
        const val DEFAULT_VALUE = 0
    }
}
