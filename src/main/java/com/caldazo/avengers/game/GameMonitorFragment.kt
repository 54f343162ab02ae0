package com.caldazo.avengers.game

import android.os.Build
import app.AppContext
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.walkr.base.BaseListFragment
import device.ProductInfo
import dividers.DividerTypes
import model.ListItem
import shared.DensityUtil
import shared.ItemAdapter
import shared.ItemTypes
import spacing.ItemSpacing

open class GameMonitorFragment : BaseListFragment() {

    override fun loadItems() {
        // requireActivity throws if the fragment is not attached, so loadItems must run only while
        // an activity is present.
        val activity = requireActivity()

        val list = ArrayList<ListItem>()

        list += ListItem(ItemTypes.title, DeviceInfo.deviceTitle())
        list += ListItem(ItemTypes.infoRow, getString(2131624230), Build.MODEL)
        list += ListItem(ItemTypes.infoRow, getString(2131624229), Build.MANUFACTURER)
        list += ListItem(ItemTypes.infoRow, getString(2131624222), Build.BRAND)
        list += ListItem(ItemTypes.infoRow, getString(2131624224), Build.HARDWARE)
        list += ListItem(ItemTypes.infoRow, getString(2131624223), Build.PRODUCT)
        list += ListItem(ItemTypes.infoRow, getString(2131624221), Build.BOARD)
        list += ListItem(DividerTypes.spacer, ItemSpacing(DensityUtil.applyDimension(1, 16f)))

        list += ListItem(ItemTypes.monitorCard)
        list += ListItem(ItemTypes.title, getString(2131624005))
        list += ListItem(ItemTypes.usageCard)
        list += ListItem(ItemTypes.title, getString(2131624414))
        list += ListItem(ItemTypes.statusCard)
        list += ListItem(DividerTypes.spacer, ItemSpacing(DensityUtil.applyDimension(1, 16f)))

        list += ListItem(ItemTypes.title, getString(2131624228))
        list += ListItem(DividerTypes.spacer, ItemSpacing(DensityUtil.applyDimension(1, 6f)))
        list += ListItem(ItemTypes.infoRow, getString(2131624264), DeviceInfo.systemSummary())
        list += ListItem(ItemTypes.infoRow, getString(2131624256), Build.VERSION.SDK_INT.toString())
        list += ListItem(ItemTypes.infoRow, getString(2131624258), Build.DISPLAY)
        list += ListItem(ItemTypes.infoRow, getString(2131624257), Build.ID)
        list += ListItem(ItemTypes.infoRow, getString(2131624262), Build.VERSION.SECURITY_PATCH)
        list += ListItem(ItemTypes.infoRow, getString(2131624261), ProductInfo.info)
        list += ListItem(ItemTypes.infoRowLast, getString(2131624263), DeviceInfo.systemDetail())
        // A null system property shows as "unknown" instead of failing the row.
        list += ListItem(ItemTypes.infoRow, getString(2131624259), System.getProperty("java.vm.version") ?: "unknown")
        list += ListItem(ItemTypes.infoRowLast, getString(2131624260), System.getProperty("os.version") ?: "unknown")
        list += ListItem(DividerTypes.spacer, ItemSpacing(DensityUtil.applyDimension(1, 16f)))

        list += ListItem(ItemTypes.title, getString(2131624226))
        list += ListItem(DividerTypes.spacer, ItemSpacing(DensityUtil.applyDimension(1, 6f)))
        DeviceInfo.loadDisplayInfo(activity)
        // The width is captured before the next reload while the height is read after it. Both
        // values can therefore come from separate loadDisplayInfo calls.
        val screenWidth = DeviceInfo.screenWidth
        DeviceInfo.loadDisplayInfo(activity)
        list += ListItem(ItemTypes.infoRow, getString(2131624238), "$screenWidth x ${DeviceInfo.screenHeight} " + getString(2131624232))
        DeviceInfo.loadDisplayInfo(activity)
        list += ListItem(ItemTypes.infoRow, getString(2131624234), "${DeviceInfo.densityDpi} dpi")
        DeviceInfo.loadDisplayInfo(activity)
        // xDpi is kept from this load, and yDpi is read after the following reload.
        val xDpi = DeviceInfo.xDpi
        DeviceInfo.loadDisplayInfo(activity)
        list += ListItem(ItemTypes.infoRow, getString(2131624233), "x: $xDpi dpi | y: ${DeviceInfo.yDpi} dpi")
        DeviceInfo.loadDisplayInfo(activity)
        list += ListItem(ItemTypes.infoRow, getString(2131624239), DeviceInfo.screenSize.toString() + " " + getString(2131624225))
        DeviceInfo.loadDisplayInfo(activity)
        list += ListItem(ItemTypes.infoRow, getString(2131624236), DeviceInfo.displayName)
        DeviceInfo.loadDisplayInfo(activity)
        list += ListItem(ItemTypes.infoRow, getString(2131624241), DeviceInfo.displayMode)
        DeviceInfo.loadDisplayInfo(activity)
        list += ListItem(ItemTypes.infoRow, getString(2131624237), DeviceInfo.hdrInfo)
        DeviceInfo.loadDisplayInfo(activity)
        list += ListItem(ItemTypes.infoRowLast, getString(2131624240), DeviceInfo.colorInfo)
        // The wide-colour row is only considered on API 26 (O) and above, and only when
        // supportsWideColor is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DeviceInfo.loadDisplayInfo(activity)
            if (DeviceInfo.supportsWideColor) {
                // The label is fetched before the reload that precedes reading wideColorInfo.
                val label = getString(2131624235)
                DeviceInfo.loadDisplayInfo(activity)
                list += ListItem(ItemTypes.infoRowLast, label, DeviceInfo.wideColorInfo)
            }
        }
        list += ListItem(DividerTypes.spacer, ItemSpacing(DensityUtil.applyDimension(1, 16f)))

        // The closing gap is 120 for the com.caldazo.marvel package and 30 for any other package.
        val spaceNav = ItemSpacing(
        (if (AppContext.get().packageName == "com.caldazo.marvel") DensityUtil.applyDimension(1, 120f) else DensityUtil.applyDimension(1, 30f)))
        list += ListItem(DividerTypes.spacer, spaceNav)
        getAdapter().setData(list)
    }

    override fun createAdapter(): ItemAdapter = ItemAdapter(0)
}
