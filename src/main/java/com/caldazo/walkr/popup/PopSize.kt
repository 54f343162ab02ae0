/*
 * Builds a single-choice popup with three options for where the theme applies; the caller's
 * selection and onSelect callback go to PopSelectionListener.
 */
package com.caldazo.walkr.popup

import android.content.Context
import com.caldazo.walkr.R

/**
 * Three choices of where the theme applies, with ids 0, 1, 2 in the listed order.
 */
class PopSize(context: Context, selected: Int, onSelect: SelectionListener) : PopMenu(context) {

    override val listener: PopMenuListener? = PopSelectionListener(selected, onSelect)

    override fun getMenuAction() = MenuAction.SELECT_SINGLE

    /**
     * All three items are built and delivered in one callback call, so the menu always shows them
     * in id order.
     */
    override fun fillItems(callback: ResultCallback) {
        val menu = ArrayList<PopMenuItem>()
        menu.add(PopMenuItem(0, title = context.getString(R.string.debloater_theme_only_for_debloater)))
        menu.add(PopMenuItem(1, title = context.getString(R.string.debloater_theme_for_debloater_samsung_lock)))
        menu.add(PopMenuItem(2, title = context.getString(R.string.debloater_theme_for_debloater_and_samsung_lock)))
        callback.invoke(menu)
    }
}
