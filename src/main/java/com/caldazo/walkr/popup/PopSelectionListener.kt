package com.caldazo.walkr.popup

/**
 * Single choice: the item whose id equals the selected value is checked; a tap reports the item's
 * id and closes the popup.
 */
class PopSelectionListener<T>(private var selected: T, private val onSelect: (T) -> Unit) : PopMenuListener {

    override fun isSelected(item: PopMenuItem): Boolean = item.id == selected

    @Suppress("UNCHECKED_CAST")
    override fun onItemClick(pop: PopMenu, item: PopMenuItem) {
        selected = item.id as T
        onSelect(selected)
        pop.dismiss()
    }
}
