/*
 * Builds a two-item single-choice popup for the theme mode; the caller's current selection and
 * onSelect callback are handed to PopSelectionListener.
 */
package com.caldazo.walkr.popup

import android.content.Context
import com.caldazo.walkr.R

/**
 * Single-choice menu: item 0 follows the system theme, item 1 forces dark.
 */
class PopDarkMode(context: Context, selected: Int, onSelect: SelectionListener) : PopMenu(context) {

    override val listener: PopMenuListener? = PopSelectionListener(selected, onSelect)

    override fun getMenuAction() = MenuAction.SELECT_SINGLE

    /**
     * Both items are built at once and delivered in a single callback call; their ids 0 and 1 are
     * the selection values.
     */
    override fun fillItems(callback: ResultCallback) {
        val menu = ArrayList<PopMenuItem>()
        menu.add(PopMenuItem(0, title = context.getString(R.string.theme_follow_system)))
        menu.add(PopMenuItem(1, title = context.getString(R.string.theme_follow_dark)))
        callback.invoke(menu)
    }
}
