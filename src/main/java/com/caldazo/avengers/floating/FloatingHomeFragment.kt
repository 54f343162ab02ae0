/*
 * Builds the floating home settings list in the same shape as the clock list: a titled style row,
 * a spacer, a titled setting row and a closing gap, handed to the adapter in one setItems call.
 * createAdapter returns a new ItemAdapter(0) on each call.
 */
package com.caldazo.avengers.floating

import com.caldazo.avengers.MarvelApplication
import com.caldazo.walkr.base.BaseListFragment
import dividers.DividerTypes
import model.ListItem
import common.DensityUtil
import common.ItemAdapter
import common.ItemTypes
import spacing.ItemSpacing

open class FloatingHomeFragment : BaseListFragment() {
    override fun loadItems() {
        val list = ArrayList<ListItem>()
        list.add(ListItem(ItemTypes.TITLE, getString(2131624329)))
        list += ListItem(ItemTypes.homeStyle)
        // Besides its height, the section spacer passes true and two equal side values; the
        // closing gap passes only a height.
        val space = ItemSpacing(DensityUtil.applyDimension(1, 32f),
                true,
                DensityUtil.applyDimension(1, 16f),
                DensityUtil.applyDimension(1, 16f))
        list += ListItem(DividerTypes.DIVIDER, space)
        list += ListItem(ItemTypes.TITLE, getString(2131624328))
        list += ListItem(ItemTypes.homeSetting)
        // The closing gap is 120 for the com.caldazo.marvel package and 30 for any other package.
        val spaceNav = ItemSpacing(
        (if (MarvelApplication.getInstance().packageName == "com.caldazo.marvel") DensityUtil.applyDimension(1, 120f) else DensityUtil.applyDimension(1, 30f)))
        list += ListItem(DividerTypes.DIVIDER, spaceNav)
        // Installs the complete list in one call after the closing gap is appended.
        adapter.setItems(list)
    }

    override fun createAdapter(): ItemAdapter = ItemAdapter(0)
}
