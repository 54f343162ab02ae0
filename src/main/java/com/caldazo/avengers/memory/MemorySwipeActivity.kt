package com.caldazo.avengers.memory

import common.DensityUtil
import common.ItemAdapter
import common.ItemTypes
import dividers.DividerTypes
import card.CardItemData
import spacing.ItemSpacing
import model.ListItem
import com.caldazo.avengers.R
import com.caldazo.avengers.widget.WidgetManager
import com.caldazo.walkr.base.SwipeActivity

/**
 * Every list row here uses spacing derived from 16dp, not a fixed pixel count. The ad card is
 * appended last, and only when an ad unit id exists.
 */
class MemorySwipeActivity : SwipeActivity() {
    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {
        rootLayout.value.setColorMode(1)
        val adapter = ItemAdapter(0)
        recyclerView.adapter = adapter
        val list: MutableList<ListItem> = ArrayList()
        val spacing: Int = DensityUtil.applyDimension(1, 16f)
        // One ItemSpacing instance is shared by both dividers, so changing it changes both gaps.
        val dividerSpacing: ItemSpacing = ItemSpacing(spacing, last = 1)
        list.add(ListItem(ItemTypes.MEMORY_SUMMARY))
        list.add(ListItem(DividerTypes.DIVIDER, dividerSpacing))
        list.add(ListItem(ItemTypes.MEMORY_DETAIL))
        list.add(ListItem(DividerTypes.DIVIDER, dividerSpacing))
        val adUnitId: String? = WidgetManager.getAdUnitId(this)
        // When getAdUnitId returns null, the list ends with the second divider and shows no
        // card.
        if (adUnitId != null) {
            val cardItem: CardItemData = CardItemData(
                adUnitId,
                false,
                0,
                0,
                0,
                R.layout.memory_swipe_ad,
                120
            )
            list.add(ListItem(DividerTypes.AD, cardItem))
        }
        adapter.setItems(list)
        // This runs on every initViews call, after the adapter already has its items.
        WidgetManager.updateWidgets(this)
    }
}
