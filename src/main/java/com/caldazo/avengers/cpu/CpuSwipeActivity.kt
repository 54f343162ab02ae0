package com.caldazo.avengers.cpu

import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.widget.WidgetManager
import com.caldazo.walkr.base.SwipeActivity
import com.caldazo.walkr.common.MixedLayoutManager
import dividers.DividerTypes
import card.CardItemData
import common.DensityUtil
import common.ItemAdapter
import common.ItemTypes
import model.ListItem
import spacing.ItemSpacing

/**
 * Page type 0 is returned as a fixed value for this screen.
 */
class CpuSwipeActivity : SwipeActivity() {
    override fun getPageType(): Int {
        return 0
    }

    override fun initViews() {
        rootLayout.value.setColorMode(1)

        // The same adapter is read by isFullSpan, so span decisions follow whatever list setItems
        // installs at the end of initViews.
        val adapter = ItemAdapter(0)
        recyclerView.adapter = adapter
        // Per-core items share rows; every other item spans the full width.
        object : MixedLayoutManager(recyclerView, 2) {
            override fun isFullSpan(position: Int): Boolean = adapter.getItem(position)?.type != ItemTypes.cpuCore
        }
        val list = ArrayList<ListItem>()
        val space = ItemSpacing(DensityUtil.applyDimension(1, 16f), false, 0, 0, 1)
        list.add(ListItem(ItemTypes.cpuHeader))
        list.add(ListItem(DividerTypes.DIVIDER, space))
        // The tip row is added only when getAdUnitId returns non-null; otherwise the usage card
        // follows the header spacer directly.
        WidgetManager.getAdUnitId(this)?.apply {
            list.add(ListItem(DividerTypes.AD, CardItemData(this, false, 0, 0, 0, 2131427388, 120)))
        }
        list.add(ListItem(ItemTypes.cpuUsage))
        list.add(ListItem(DividerTypes.DIVIDER, space))
        list.add(ListItem(ItemTypes.cpuInfo))
        list.add(ListItem(DividerTypes.DIVIDER, space))
        // Cores fill the two columns in pairs, with a spacer after each odd index. With 4 cores
        // this gives core0, core1, spacer, core2, core3, spacer. With 3 cores the last core has no
        // pair spacer of its own, and only the trailing spacer follows it.
        for (i in 0 until DeviceInfo.cpuCount()) {
            list.add(ListItem(ItemTypes.cpuCore, i, 0))
            if (i % 2 == 1) {
                list.add(ListItem(DividerTypes.DIVIDER, space))
            }
        }
        list.add(ListItem(DividerTypes.DIVIDER, space))
        adapter.setItems(list)
        // Runs after setItems, so the widget refresh happens once the list is in place.
        WidgetManager.updateWidgets(this)
    }
}
