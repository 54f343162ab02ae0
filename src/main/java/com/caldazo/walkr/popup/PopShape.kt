/*
 * Builds a two-item single-choice popup for icon shape, passing the caller's current selection and
 * onSelect callback to PopSelectionListener.
 */
package com.caldazo.walkr.popup

import android.content.Context
import com.caldazo.walkr.R

/**
 * Single-choice shape menu: 0 round square, 1 circle.
 */
class PopShape(context: Context, selected: Int, onSelect: SelectionListener) : PopMenu(context) {

    override val listener: PopMenuListener? = PopSelectionListener(selected, onSelect)

    override fun getMenuAction() = MenuAction.SELECT_SINGLE

    /**
     * Items are delivered in one callback call; ids 0 and 1 carry the selection, matching the
     * values callers pass as selected.
     */
    override fun fillItems(callback: ResultCallback) {
        val menu = ArrayList<PopMenuItem>()
        menu.add(PopMenuItem(0, title = context.getString(R.string.debloater_theme_shape_round_square)))
        menu.add(PopMenuItem(1, title = context.getString(R.string.debloater_theme_shape_round_circle)))
        callback.invoke(menu)
    }
}
