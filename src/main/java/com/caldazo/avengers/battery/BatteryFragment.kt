/*
 * Fills a list fragment with battery save-mode rows. There is an ad card only when the running
 * package matches one fixed name, then two titles with a header space between them, the three
 * save-mode items, and a closing divider sized by itemHeight. loadItems builds a new list on each
 * call and hands it to the adapter that createAdapter supplies.
 */
package com.caldazo.avengers.battery

import card.CardItemData
import com.caldazo.avengers.R
import com.caldazo.walkr.base.BaseListFragment
import common.DensityUtil
import common.ItemAdapter
import common.ItemTypes
import dividers.DividerTypes
import model.ListItem
import spacing.ItemSpacing

open class BatteryFragment : BaseListFragment() {
    /**
     * 30 converted with unit type 1 through DensityUtil when the fragment is constructed; it is
     * the spacing of the final divider.
     */
    val itemHeight = DensityUtil.applyDimension(1, 30f)

    override fun createAdapter(): ItemAdapter {
        return ItemAdapter(0)
    }

    override fun loadItems() {
        val list = mutableListOf<ListItem>()

        // A null context also falls to the else branch, so no ad card is added.
        val adId = when (context?.packageName) {
            // Hulk
            "com.caldazo.hulk" -> {
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            }
            else -> {
                null
            }
        }

        adId?.let {
            val padding = 16f
            // The first two paddings use 16 and the third uses 8, each converted with unit type 1;
            // the last argument stays 0.
            val param = CardItemData(it, true,
                DensityUtil.applyDimension(1, padding),
                DensityUtil.applyDimension(1, padding),
                DensityUtil.applyDimension(1, 8f),
                0
            )
            list.add(ListItem(DividerTypes.AD, param))
        }

        val saveModeTitle = getString(R.string.live_offline_mode)
        list.add(ListItem(ItemTypes.TITLE, saveModeTitle))
        list.add(ListItem(ItemTypes.HEADER_SPACE))

        val subtitle = getString(R.string.live_offline_charge)
        list.add(ListItem(ItemTypes.TITLE, subtitle))
        // Unlike the swipe activity, these save-mode items have no dividers between them; a single
        // divider follows the last one.
        list += listOf(
            ListItem(R.string.battery_save_mode_flash_lock, ItemTypes.SAVE_MODE_FLASH,
                R.string.battery_save_mode_flash_lock_desc, R.drawable.ic_flash_off_black_24dp),
            ListItem(R.string.battery_save_mode_bluetooth_lock, ItemTypes.SAVE_MODE_BLUETOOTH,
                R.string.battery_save_mode_bluetooth_lock_desc,
                R.drawable.ic_bluetooth_disabled_black_24dp),
            ListItem(R.string.battery_save_mode_notification_lock, ItemTypes.SAVE_MODE_NOTIFICATION,
                R.string.battery_save_mode_notification_lock_desc,
                R.drawable.ic_notifications_black_24dp),
            ListItem(DividerTypes.DIVIDER, ItemSpacing(itemHeight))
        )

        adapter.setItems(list)
    }
}
