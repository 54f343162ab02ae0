package com.caldazo.walkr.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import com.caldazo.walkr.R

/** Hands the menu's items over, in display order. */
typealias ResultCallback = (List<PopMenuItem>) -> Unit

/** Receives the id of the chosen item. */
typealias SelectionListener = (Int) -> Unit

/** One menu row: id is what the listener matches and reports; title is shown. */
class PopMenuItem(val id: Any?, val title: String? = null)

interface PopMenuListener {
    fun isSelected(item: PopMenuItem): Boolean
    fun onItemClick(pop: PopMenu, item: PopMenuItem)
}

/**
 * A popup listing the items fillItems hands over, one row each. With SELECT_SINGLE the item the
 * listener calls selected is checked. A tap goes to the listener.
 */
abstract class PopMenu(context: Context) : PopBase(context) {

    enum class MenuAction { NONE, SELECT_SINGLE }

    open val listener: PopMenuListener? = null

    open fun getMenuAction(): MenuAction = MenuAction.NONE

    abstract fun fillItems(callback: ResultCallback)

    override fun getLayoutId(): Int = R.layout.pop_menu

    override fun initView() {
        val list = contentView as ViewGroup
        fillItems { items ->
            for (item in items) {
                val row = LayoutInflater.from(context).inflate(R.layout.pop_menu_item, list, false) as CheckedTextView
                row.text = item.title
                if (getMenuAction() == MenuAction.SELECT_SINGLE) {
                    row.isChecked = listener?.isSelected(item) == true
                } else {
                    row.checkMarkDrawable = null
                }
                row.setOnClickListener { listener?.onItemClick(this, item) }
                list.addView(row)
            }
        }
    }
}
