package com.caldazo.avengers.popup

import android.content.Context
import com.caldazo.avengers.R
import com.caldazo.walkr.popup.MenuListener
import com.caldazo.walkr.popup.PopMenu
import com.caldazo.walkr.popup.PopMenuItem
import listeners.SelectionListener
import callbacks.ResultCallback
import java.util.ArrayList

class PopClockType(
    context: Context,
    initialValue: Boolean,
    listener: SelectionListener
) : PopMenu(context) {
    /**
     * The same handler instance is returned by every getListener call, so the selection state
     * lives in one place.
     */
    private val selectionHandler = SelectionHandler(initialValue, listener, 0)

    override fun getListener(): MenuListener {
        return selectionHandler
    }

    override fun getMenuAction(): MenuAction {
        return MenuAction.SELECT_SINGLE
    }

    override fun loadItems(itemsCallback: ResultCallback) {
        val menuItems: MutableList<PopMenuItem> = ArrayList()
        // The two items differ only in their first flag (true for analog, false for digital) and
        // their label. Keep analog first and digital second.
        menuItems.add(
            PopMenuItem(
                true,
                null,
                null,
                context.getString(R.string.msg_clock_analog),
                null,
                957
            )
        )
        menuItems.add(
            PopMenuItem(
                false,
                null,
                null,
                context.getString(R.string.msg_clock_digital),
                null,
                957
            )
        )
        // Both items are handed over in one synchronous call.
        itemsCallback.invoke(menuItems)
    }
}
