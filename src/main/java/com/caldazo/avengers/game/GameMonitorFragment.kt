/*
 * Builds a scrolling device report in four groups, each closed by a 16f spacer: identity rows from
 * Build fields, three cards under titles, kernel and build properties, and display properties read
 * from DeviceInfo. Most rows are INFO label/value pairs. The system detail, OS version, color mode
 * and wide color rows use INFO_LONG. The list is built in one pass, a package-dependent closing
 * gap is appended, and it goes to the adapter in a single setItems call.
 */
package com.caldazo.avengers.game

import android.os.Build
import com.caldazo.avengers.MarvelApplication
import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.walkr.base.BaseListFragment
import device.ProductInfo
import dividers.DividerTypes
import model.ListItem
import common.DensityUtil
import common.ItemAdapter
import common.ItemTypes
import spacing.ItemSpacing

open class GameMonitorFragment : BaseListFragment() {

    override fun loadItems() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // loadItems has to run while it has an activity.
        val activity = requireActivity()

        val list = ArrayList<ListItem>()

        // The group title is the device name from DeviceInfo, and the Build fields listed under it
        // are shown as they are.
        list += ListItem(ItemTypes.TITLE, DeviceInfo.getDeviceName())
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_phone), Build.MODEL)
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_manufacturer), Build.MANUFACTURER)
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_brand), Build.BRAND)
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_hardware), Build.HARDWARE)
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_product), Build.PRODUCT)
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_board), Build.BOARD)
        list += ListItem(DividerTypes.DIVIDER, ItemSpacing(DensityUtil.applyDimension(1, 16f)))

        list += ListItem(ItemTypes.monitorCard)
        list += ListItem(ItemTypes.TITLE, getString(2131624005))
        list += ListItem(ItemTypes.usageCard)
        list += ListItem(ItemTypes.TITLE, getString(2131624414))
        list += ListItem(ItemTypes.statusCard)
        list += ListItem(DividerTypes.DIVIDER, ItemSpacing(DensityUtil.applyDimension(1, 16f)))

        list += ListItem(ItemTypes.TITLE, getString(R.string.msg_system_group_kernel))
        // Inside a group the title is followed by a smaller 6f spacer, while groups are separated
        // by 16f.
        list += ListItem(DividerTypes.DIVIDER, ItemSpacing(DensityUtil.applyDimension(1, 6f)))
        list += ListItem(ItemTypes.INFO, getString(2131624264), DeviceInfo.systemSummary())
        // SDK_INT is an Int, so it is converted to text, for example 33 becomes "33".
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_sdk), Build.VERSION.SDK_INT.toString())
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_build), Build.DISPLAY)
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_build_id), Build.ID)
        list += ListItem(ItemTypes.INFO, getString(2131624262), Build.VERSION.SECURITY_PATCH)
        list += ListItem(ItemTypes.INFO, getString(2131624261), ProductInfo.info)
        list += ListItem(ItemTypes.INFO_LONG, getString(2131624263), DeviceInfo.systemDetail())
        // System.getProperty returns null for an unset property, and the fallback keeps the row
        // value non-null.
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_vm), System.getProperty("java.vm.version") ?: "unknown")
        list += ListItem(ItemTypes.INFO_LONG, getString(2131624260), System.getProperty("os.version") ?: "unknown")
        list += ListItem(DividerTypes.DIVIDER, ItemSpacing(DensityUtil.applyDimension(1, 16f)))

        list += ListItem(ItemTypes.TITLE, getString(2131624226))
        list += ListItem(DividerTypes.DIVIDER, ItemSpacing(DensityUtil.applyDimension(1, 6f)))
        // Every DeviceInfo display value read below comes after at least one initDisplay call with
        // this activity.
        DeviceInfo.initDisplay(activity)
        // The width is captured before the next reload while the height is read after it. Both
        // values can therefore come from separate initDisplay calls.
        val screenWidth = DeviceInfo.screenWidth
        DeviceInfo.initDisplay(activity)
        // Formatted as "<width> x <height> " followed by the pixels label, for example "1080 x
        // 2400 " and then that label.
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_resolution), "$screenWidth x ${DeviceInfo.screenHeight} " + getString(R.string.msg_pixels))
        DeviceInfo.initDisplay(activity)
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_dpi), "${DeviceInfo.densityDpi} dpi")
        DeviceInfo.initDisplay(activity)
        val xDpi = DeviceInfo.xDpi
        DeviceInfo.initDisplay(activity)
        // Shows both axes on one row as "x: <xDpi> dpi | y: <yDpi> dpi", with xDpi taken before
        // the preceding initDisplay call.
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_hwdpi), "x: $xDpi dpi | y: ${DeviceInfo.yDpi} dpi")
        DeviceInfo.initDisplay(activity)
        // screenInches is turned into text and joined to the inches label with a single space.
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_screen_size), DeviceInfo.screenInches.toString() + " " + getString(R.string.msg_inches))
        DeviceInfo.initDisplay(activity)
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_display_name), DeviceInfo.displayName)
        DeviceInfo.initDisplay(activity)
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_display_mode), DeviceInfo.displayMode)
        DeviceInfo.initDisplay(activity)
        list += ListItem(ItemTypes.INFO, getString(R.string.msg_system_hdr), DeviceInfo.hdrTypes)
        DeviceInfo.initDisplay(activity)
        list += ListItem(ItemTypes.INFO_LONG, getString(R.string.msg_system_color_mode), DeviceInfo.colorMode)
        // The wide color row is added only on API 26 (O) or later and only when supportsWideColor
        // is true; otherwise the display group ends with the color mode row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DeviceInfo.initDisplay(activity)
            if (DeviceInfo.supportsWideColor) {
                val label = getString(R.string.msg_system_wide_color)
                DeviceInfo.initDisplay(activity)
                list += ListItem(ItemTypes.INFO_LONG, label, DeviceInfo.wideColorInfo)
            }
        }
        // Closes the display group with the same 16f spacer used after the other groups.
        list += ListItem(DividerTypes.DIVIDER, ItemSpacing(DensityUtil.applyDimension(1, 16f)))

        // The closing gap is 120 for the com.caldazo.marvel package and 30 for any other package.
        val spaceNav = ItemSpacing(
        (if (MarvelApplication.getInstance().packageName == "com.caldazo.marvel") DensityUtil.applyDimension(1, 120f) else DensityUtil.applyDimension(1, 30f)))
        list += ListItem(DividerTypes.DIVIDER, spaceNav)
        // The adapter gets the whole report in one call after the closing gap is appended.
        adapter.setItems(list)
    }

    /**
     * Returns a new ItemAdapter(0) on each call.
     */
    override fun createAdapter(): ItemAdapter = ItemAdapter(0)
}
