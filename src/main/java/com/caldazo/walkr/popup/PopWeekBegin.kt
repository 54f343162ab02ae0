/*
 * Fills a single-choice popup with two week-start options and attaches no listener.
 */
package com.caldazo.walkr.popup

import com.caldazo.walkr.R

class PopWeekBegin protected constructor() : PopMenu(null) {

    override val listener: PopMenuListener? = null

    override fun getMenuAction() = MenuAction.SELECT_SINGLE

    /**
     * The ids here are 1 for Monday and 2 for Sunday, not 0 and 1 as in the other menus.
     */
    override fun fillItems(callback: ResultCallback) {
        val menu = ArrayList<PopMenuItem>()
        menu.add(PopMenuItem(1, title = context.getString(R.string.week_start_on_monday)))
        menu.add(PopMenuItem(2, title = context.getString(R.string.week_start_on_sunday)))
        callback.invoke(menu)
    }
}
