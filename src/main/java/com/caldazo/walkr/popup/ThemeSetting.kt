package com.caldazo.walkr.popup

import android.view.View

/** Receives a chosen theme colour index. */
interface ThemeSetting : (Int) -> Unit {
    fun updateTheme(i: Int) = invoke(i)
}

/** A swatch of PopThemeColor: reports its index to the popup's listener, then closes the popup. */
class ThemeColorClickListener(private val pop: PopThemeColor, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        pop.listener.invoke(index)
        pop.dismiss()
    }
}
