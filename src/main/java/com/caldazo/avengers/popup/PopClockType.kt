/*
 * Builds a single-choice popup menu offering two clock styles and routes selections through one
 * PopSelectionListener built from the initial Boolean and the caller's callback. The base class
 * reads listener, getMenuAction and fillItems, and this class supplies only the two items and that
 * handler.
 */
package com.caldazo.avengers.popup

import android.content.Context
import com.caldazo.avengers.R
import com.caldazo.walkr.popup.PopMenu
import com.caldazo.walkr.popup.PopMenuItem
import com.caldazo.walkr.popup.PopMenuListener
import com.caldazo.walkr.popup.PopSelectionListener
import com.caldazo.walkr.popup.ResultCallback

class PopClockType(
    context: Context,
    initialValue: Boolean,
    listener: (Boolean) -> Unit
) : PopMenu(context) {
    /**
     * The same handler instance is returned by every listener read, so the selection state
     * lives in one place.
     */
    private val selectionHandler = PopSelectionListener(initialValue, listener)

    override val listener: PopMenuListener
        get() = selectionHandler

    override fun getMenuAction(): MenuAction {
        return MenuAction.SELECT_SINGLE
    }

    override fun fillItems(itemsCallback: ResultCallback) {
        val menuItems: MutableList<PopMenuItem> = ArrayList()
        // The analog item is built with true and the digital item with false, matching the Boolean
        // type of initialValue and listener, so keep that pairing if the items are reordered.
        menuItems.add(
            PopMenuItem(
                true,
                context.getString(R.string.msg_clock_analog)
            )
        )
        menuItems.add(
            PopMenuItem(
                false,
                context.getString(R.string.msg_clock_digital)
            )
        )
        // Items are handed back in insertion order, analog first.
        itemsCallback.invoke(menuItems)
    }
}
