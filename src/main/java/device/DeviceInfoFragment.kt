/*
 * Builds the device information page as one flat list of ListItem rows, which the inherited
 * adapter then displays. loadItems fills four sections in a fixed order. Each section is a TITLE
 * row, a small divider, INFO or INFO_LONG rows and a larger closing divider. Each INFO row pairs a
 * string resource label with a value taken from Build, system properties, DeviceInfo, SystemInfo
 * or PackageManager feature checks. The device name is stored in DeviceInfo.marketName, so later
 * loads reuse it, and the finished list goes to the adapter in a single setItems call.
 */
package device

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.walkr.base.BaseListFragment
import common.PageConfig
import common.DensityUtil
import common.ItemTypes
import dividers.DividerTypes
import model.ListItem
import spacing.ItemSpacing
import system.SystemInfo
import java.util.TimeZone

/**
 * Declares no state beyond the spacing field; every row except the cached device name is rebuilt
 * on each loadItems call.
 */
class DeviceInfoFragment() : BaseListFragment() {
    /**
     * Height of the final spacer row, computed when the fragment is constructed, so it is fixed
     * before loadItems runs and is not recomputed on later loads.
     */
    val spacing: Int = DensityUtil.applyDimension(1, 30f)

    /**
     * sectionHeight is set to 0, and the visible gaps between sections come only from the DIVIDER
     * rows that loadItems adds.
     */
    override fun createConfig(): PageConfig = PageConfig(sectionHeight = 0)

    /**
     * Rows appear in the order they are added, so moving an add call moves that row on screen.
     * Each section follows the pattern title, 6f divider, value rows, 16f divider, and the
     * hardware section ends with one more divider of spacing height.
     */
    override fun loadItems() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // loadItems has to run while it is attached; the activity supplies the display data and the
        // feature checks.
        val activity: FragmentActivity = requireActivity()
        val data = ArrayList<ListItem>().apply {
            // Základní údaje
            if (DeviceInfo.marketName.isBlank()) {
                DeviceInfo.marketName = DeviceInfo.getSystemProperty("ro.product.marketname")
                if (DeviceInfo.marketName.isBlank()) {
                    // fall back to manufacturer and model, without repeating the manufacturer
                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    // For manufacturer "acme" and model "acme one", the model already starts with
                    // the manufacturer (ignoring case), so the name is "Acme one". For model "X1"
                    // the result is "Acme X1". Only the first character is title-cased, and only
                    // when it is lowercase.
                    DeviceInfo.marketName = if (model.startsWith(manufacturer, ignoreCase = true)) {
                        model.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
                    } else {
                        manufacturer.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() } +
                            " " + model
                    }
                }
            }
            add(ListItem(
                type = ItemTypes.TITLE,
                data = DeviceInfo.marketName
            ))
            // Each section converts its own 6f and 16f values. The results are the same in every
            // section, so changing one gap size means changing every matching call.
            val height6 = DensityUtil.applyDimension(1, 6f)
            add(ListItem(
                type = DividerTypes.DIVIDER,
                data = ItemSpacing(isVertical = false, h = height6)
            ))

            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624225),
                valueText = Build.MODEL
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624224),
                valueText = Build.MANUFACTURER
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624217),
                valueText = Build.BRAND
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624219),
                valueText = Build.HARDWARE
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624218),
                valueText = Build.PRODUCT
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624216),
                valueText = Build.BOARD
            ))

            val height16 = DensityUtil.applyDimension(1, 16f)
            add(ListItem(
                type = DividerTypes.DIVIDER,
                data = ItemSpacing(isVertical = false, h = height16)
            ))

            // OS údaje
            add(ListItem(
                type = ItemTypes.TITLE,
                data = getString(2131624223)
            ))
            val height6OS = DensityUtil.applyDimension(1, 6f)
            add(ListItem(
                type = DividerTypes.DIVIDER,
                data = ItemSpacing(isVertical = false, h = height6OS)
            ))

            // API levels 23 to 34 map to fixed names. Any other level, older or newer, falls back
            // to "Android " followed by Build.VERSION.RELEASE; for example, SDK_INT 35 takes the
            // else branch.
            val androidVersion = when (Build.VERSION.SDK_INT) {
                23 -> "Android 6.0 Marshmallow"
                24 -> "Android 7.0 Nougat"
                25 -> "Android 7.1 Nougat"
                26 -> "Android 8.0 Oreo"
                27 -> "Android 8.1 Oreo"
                28 -> "Android 9 Pie"
                29 -> "Android 10"
                30 -> "Android 11"
                31 -> "Android 12"
                32 -> "Android 12L"
                33 -> "Android 13 Tiramisu"
                34 -> "Android 14 Upside Down Cake"
                else -> "Android ${Build.VERSION.RELEASE}"
            }
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624259),
                valueText = androidVersion
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624251),
                valueText = Build.VERSION.SDK_INT.toString()
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624253),
                valueText = Build.DISPLAY
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624252),
                valueText = Build.ID
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624257),
                valueText = Build.VERSION.SECURITY_PATCH
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624256),
                valueText = SystemInfo.osDetail
            ))
            // System.getProperty returns null for an unset property, and the elvis operator shows
            // "unknown" instead.
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624254),
                valueText = System.getProperty("java.vm.version") ?: "unknown"
            ))
            // The offset comes from rawOffset, the zone's standard offset, and is split into
            // zero-padded hours and minutes using integer division. For example, -12600000 ms
            // gives prefix "-", 12600000 / 3600000 = 3 hours, and (12600000 - 10800000) / 60000 =
            // 30 minutes. That yields "(GMT-03:30)" after the zone's display name and id.
            val timeZoneStr = TimeZone.getDefault().let { tz ->
                val offsetInMillis = tz.rawOffset
                val offsetPrefix = if (offsetInMillis >= 0) "+" else "-"
                val offsetHours = Math.abs(offsetInMillis) / 3600000
                val offsetMinutes = (Math.abs(offsetInMillis) - offsetHours * 3600000) / 60000
                val hoursStr = if (offsetHours < 10) "0$offsetHours" else offsetHours.toString()
                val minutesStr = if (offsetMinutes < 10) "0$offsetMinutes" else offsetMinutes.toString()
                "${tz.displayName} ${tz.id}(GMT$offsetPrefix$hoursStr:$minutesStr)"
            }
            add(ListItem(
                type = ItemTypes.INFO_LONG,
                data = getString(2131624258),
                valueText = timeZoneStr
            ))
            add(ListItem(
                type = ItemTypes.INFO_LONG,
                data = getString(2131624255),
                valueText = System.getProperty("os.version") ?: "unknown"
            ))

            val height16OS = DensityUtil.applyDimension(1, 16f)
            add(ListItem(
                type = DividerTypes.DIVIDER,
                data = ItemSpacing(isVertical = false, h = height16OS)
            ))

            // Displej
            add(ListItem(
                type = ItemTypes.TITLE,
                data = getString(2131624221)
            ))
            val height6Display = DensityUtil.applyDimension(1, 6f)
            add(ListItem(
                type = DividerTypes.DIVIDER,
                data = ItemSpacing(isVertical = false, h = height6Display)
            ))
            // The DeviceInfo display fields are read only after initDisplay has been given the
            // activity, and each display row here follows that call.
            DeviceInfo.initDisplay(activity)
            val width = DeviceInfo.screenWidth
            DeviceInfo.initDisplay(activity)
            // The row reads as width, " x ", height and then a unit label from resources, for
            // example "1080 x 2400" followed by that label.
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624233),
                valueText = "$width x ${DeviceInfo.screenHeight} ${getString(2131624227)}"
            ))
            DeviceInfo.initDisplay(activity)
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624229),
                valueText = "${DeviceInfo.densityDpi} dpi"
            ))
            DeviceInfo.initDisplay(activity)
            val xDpi = DeviceInfo.xDpi
            DeviceInfo.initDisplay(activity)
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624228),
                valueText = "x: $xDpi dpi | y: ${DeviceInfo.yDpi} dpi"
            ))
            DeviceInfo.initDisplay(activity)
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624234),
                valueText = "${DeviceInfo.refreshRate} ${getString(2131624220)}"
            ))
            DeviceInfo.initDisplay(activity)
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624231),
                valueText = DeviceInfo.displaySize
            ))
            DeviceInfo.initDisplay(activity)
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624236),
                valueText = DeviceInfo.displayName
            ))
            DeviceInfo.initDisplay(activity)
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624232),
                valueText = DeviceInfo.orientation
            ))
            DeviceInfo.initDisplay(activity)
            add(ListItem(
                type = ItemTypes.INFO_LONG,
                data = getString(2131624235),
                valueText = DeviceInfo.colorMode
            ))
            // The HDR row is added only on API 26 (Build.VERSION_CODES.O) or later, and only when
            // hdrSupported is true. Otherwise the display section ends after the colour mode row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceInfo.initDisplay(activity)
                if (DeviceInfo.hdrSupported) {
                    DeviceInfo.initDisplay(activity)
                    add(ListItem(
                        type = ItemTypes.INFO_LONG,
                        data = getString(2131624230),
                        valueText = DeviceInfo.hdrTypes
                    ))
                }
            }

            val height16Display = DensityUtil.applyDimension(1, 16f)
            add(ListItem(
                type = DividerTypes.DIVIDER,
                data = ItemSpacing(isVertical = false, h = height16Display)
            ))

            // Hardware
            add(ListItem(
                type = ItemTypes.TITLE,
                data = getString(2131624222)
            ))
            val height6Hardware = DensityUtil.applyDimension(1, 6f)
            add(ListItem(
                type = DividerTypes.DIVIDER,
                data = ItemSpacing(isVertical = false, h = height6Hardware)
            ))

            // Each hardware row asks the activity's PackageManager about a feature name and shows
            // the result through featureLabel. The value is therefore one of two resource strings,
            // not true or false.
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624247),
                valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.usb.host"))
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624248),
                valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.usb.accessory"))
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624237),
                valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.audio.low_latency"))
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624238),
                valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.audio.pro"))
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624239),
                valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.bluetooth"))
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624240),
                valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.bluetooth_le"))
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624242),
                valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.fingerprint"))
            ))
            // On versions below Q (API 29), the face row is left out entirely rather than shown as
            // unavailable. The UWB row below does the same below API 34.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                add(ListItem(
                    type = ItemTypes.INFO,
                    data = getString(2131624241),
                    valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.biometrics.face"))
                ))
            }
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624244),
                valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.consumerir"))
            ))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                add(ListItem(
                    type = ItemTypes.INFO,
                    data = getString(2131624249),
                    valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.uwb"))
                ))
            }
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624245),
                valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.nfc"))
            ))
            add(ListItem(
                type = ItemTypes.INFO,
                data = getString(2131624243),
                valueText = featureLabel(activity.packageManager.hasSystemFeature("android.hardware.location.gps"))
            ))

            // Two dividers end the list back to back: the usual 16f section gap and then one of
            // the spacing height.
            val height16Hardware = DensityUtil.applyDimension(1, 16f)
            add(ListItem(
                type = DividerTypes.DIVIDER,
                data = ItemSpacing(isVertical = false, h = height16Hardware)
            ))
            add(ListItem(
                type = DividerTypes.DIVIDER,
                data = ItemSpacing(isVertical = false, h = spacing)
            ))
        }
        // The list is handed over only after the apply block has added every row, so the adapter
        // never receives a partly built page.
        adapter.setItems(data)
    }

    /**
     * Returns the first resource string for true and the second for false. Like loadItems, it
     * calls getString and so needs the fragment attached to a context.
     */
    fun featureLabel(available: Boolean): String = if (available) getString(2131624250) else getString(2131624246)
}
