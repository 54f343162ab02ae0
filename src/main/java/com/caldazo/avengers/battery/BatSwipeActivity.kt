/*
 * Builds the battery-saver list for a swipe activity: a header space, a divider, an optional ad
 * card, then the flashlight, Bluetooth and notification save-mode items, each followed by a
 * divider. The finished list goes to a single ItemAdapter, and the widgets are then refreshed
 * through WidgetManager.
 */
package com.caldazo.avengers.battery

import card.CardItemData
import com.caldazo.avengers.R
import com.caldazo.avengers.widget.WidgetManager
import com.caldazo.walkr.base.SwipeActivity
import common.DensityUtil
import common.ItemAdapter
import common.ItemTypes
import dividers.DividerTypes
import model.ListItem
import spacing.ItemSpacing

class BatSwipeActivity : SwipeActivity() {

    override fun initViews() {
        // init root view
        rootLayout.value.setColorMode(1)

        // init the recyclerview
        val adapter = ItemAdapter(0)
        recyclerView.adapter = adapter
        val list = mutableListOf<ListItem>()
        // Converts 16 with unit type 1 through DensityUtil; the resulting spacing object is shared
        // by every divider in this list.
        val space = DensityUtil.applyDimension(1, 16f)
        val spacing = ItemSpacing(space, false, 0, 0, 1)
        list.add(ListItem(ItemTypes.HEADER_SPACE))
        list.add(ListItem(DividerTypes.DIVIDER, spacing))
        // The ad card is added only when an ad unit id is found; with null, the first divider is
        // followed directly by the save items.
        WidgetManager.getAdUnitId(this)?.let {
            list.add(ListItem(DividerTypes.AD, CardItemData(it, false, leftPadding = 0)))
        }

        // Each save-mode item is built from a title string, its item type, a description string
        // and an icon, and is followed by its own divider.
        list += listOf(
            ListItem(
                R.string.battery_save_mode_flash_lock, ItemTypes.SAVE_MODE_FLASH,
                R.string.battery_save_mode_flash_lock_desc,
                R.drawable.ic_flash_off_black_24dp
            ),
            ListItem(DividerTypes.DIVIDER, spacing),
            ListItem(
                R.string.battery_save_mode_bluetooth_lock,
                ItemTypes.SAVE_MODE_BLUETOOTH,
                R.string.battery_save_mode_bluetooth_lock_desc,
                R.drawable.ic_bluetooth_disabled_black_24dp
            ),
            ListItem(DividerTypes.DIVIDER, spacing),
            ListItem(
                R.string.battery_save_mode_notification_lock,
                ItemTypes.SAVE_MODE_NOTIFICATION,
                R.string.battery_save_mode_notification_lock_desc,
                R.drawable.ic_notifications_black_24dp
            ),
            ListItem(DividerTypes.DIVIDER, spacing)
        )

        // The items are handed over only once the whole list, including the optional ad, has been
        // built.
        adapter.setItems(list)
        // The widgets are refreshed on every call to initViews, after the list has been set.
        WidgetManager.updateWidgets(this)
    }

    override fun getLayoutId(): Int {
        return 0
    }
}
