/*
 * Builds one scrolling list describing the device, grouped into system, kernel, display, CPU and
 * hardware-feature sections, and hands it to the adapter in a single setItems call. Each section
 * is a TITLE row, a small spacer divider, a run of label/value rows and a larger spacer. INFO_LONG
 * marks rows whose values are free-form text. Build constants, system properties and
 * PackageManager feature checks are read directly, while device name, kernel, GLES, display and
 * CPU values come from DeviceInfo. Some rows are added only on newer API levels, so the list
 * length varies by device.
 */
package com.caldazo.avengers.system

import common.DensityUtil
import common.ItemAdapter
import common.ItemTypes
import dividers.DividerTypes
import spacing.ItemSpacing
import model.ListItem
import android.content.pm.PackageManager
import android.os.Build
import com.caldazo.avengers.R
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.walkr.base.BaseListFragment
import device.ProductInfo

class SystemFragment : BaseListFragment() {
    /**
     * The bottom spacer size is converted once at construction from 30f with unit code 1, the same
     * call the section spacers make with 6f and 16f.
     */
    private val spacing = DensityUtil.applyDimension(1, 30f)

    override fun createAdapter(): ItemAdapter {
        return ItemAdapter(0)
    }

    override fun loadItems() {
        // requireActivity throws if the fragment is detached. The activity is also passed to
        // DeviceInfo.initDisplay and supplies the PackageManager for the feature checks.
        val activity = requireActivity()
        val list = ArrayList<ListItem>()
        // The first title is the device name itself rather than a fixed group label.
        list.add(ListItem(ItemTypes.TITLE, DeviceInfo.getDeviceName()))
        list.add(
            ListItem(
                DividerTypes.DIVIDER,
                ItemSpacing(DensityUtil.applyDimension(1, 6f))
            )
        )
        // These rows show raw Build constants as the platform reports them, with no fallback for
        // empty values.
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_phone), Build.MODEL))
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_manufacturer), Build.MANUFACTURER))
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_brand), Build.BRAND))
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_hardware), Build.HARDWARE))
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_product), Build.PRODUCT))
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_board), Build.BOARD))
        list.add(
            ListItem(
                DividerTypes.DIVIDER,
                ItemSpacing(DensityUtil.applyDimension(1, 16f))
            )
        )

        list.add(
            ListItem(ItemTypes.TITLE, getString(R.string.msg_system_group_kernel))
        )
        list.add(
            ListItem(
                DividerTypes.DIVIDER,
                ItemSpacing(DensityUtil.applyDimension(1, 6f))
            )
        )
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_kernel), DeviceInfo.getKernelVersion()))
        // SDK_INT is rendered as a plain number, for example "34".
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_sdk), Build.VERSION.SDK_INT.toString()))
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_build), Build.DISPLAY))
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_build_id), Build.ID))
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_security_patch), Build.VERSION.SECURITY_PATCH))
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_serial_number), ProductInfo.serialNumber))
        // System.getProperty returns null when a key is unset, so the VM and OS rows fall back to
        // the literal "unknown" instead of a null value.
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_vm), System.getProperty("java.vm.version") ?: "unknown"))
        list.add(ListItem(ItemTypes.INFO_LONG, getString(R.string.msg_system_gles), DeviceInfo.getGlesVersion()))
        list.add(ListItem(ItemTypes.INFO_LONG, getString(R.string.msg_system_os_version), System.getProperty("os.version") ?: "unknown"))
        list.add(
            ListItem(
                DividerTypes.DIVIDER,
                ItemSpacing(DensityUtil.applyDimension(1, 16f))
            )
        )

        list.add(
            ListItem(ItemTypes.TITLE, getString(R.string.msg_system_group_display))
        )
        list.add(
            ListItem(
                DividerTypes.DIVIDER,
                ItemSpacing(DensityUtil.applyDimension(1, 6f))
            )
        )
        // Every DeviceInfo display or CPU value read in these groups comes right after an
        // initDisplay(activity) call. Keep that pairing when adding or moving rows.
        DeviceInfo.initDisplay(activity)
        // Width is captured before the next initDisplay call and height is read after it, so the
        // resolution row joins values from two calls. For 1080 and 2400 it reads "1080 x 2400 "
        // plus the msg_pixels string.
        val screenWidth = DeviceInfo.screenWidth
        DeviceInfo.initDisplay(activity)
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_resolution), "" + screenWidth + " x " + DeviceInfo.screenHeight + " " + getString(R.string.msg_pixels)))
        DeviceInfo.initDisplay(activity)
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_dpi), "" + DeviceInfo.densityDpi + " dpi"))
        DeviceInfo.initDisplay(activity)
        // This uses the same split as the resolution row: xDpi is kept from one initDisplay call
        // and yDpi is read after the next, joined as "x: ... dpi | y: ... dpi".
        val xDpi = DeviceInfo.xDpi
        DeviceInfo.initDisplay(activity)
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_hwdpi), "x: " + xDpi + " dpi | y: " + DeviceInfo.yDpi + " dpi"))
        DeviceInfo.initDisplay(activity)
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_screen_size), "" + DeviceInfo.screenInches + " " + getString(R.string.msg_inches)))
        // The CPU rows have their own group.
        list.add(ListItem(DividerTypes.DIVIDER, ItemSpacing(DensityUtil.applyDimension(1, 16f))))
        list.add(ListItem(ItemTypes.TITLE, getString(R.string.msg_system_group_cpu)))
        list.add(ListItem(DividerTypes.DIVIDER, ItemSpacing(DensityUtil.applyDimension(1, 6f))))
        DeviceInfo.initDisplay(activity)
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_cpuname), DeviceInfo.cpuName))
        DeviceInfo.initDisplay(activity)
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_cpuarch), DeviceInfo.cpuArch))
        DeviceInfo.initDisplay(activity)
        list.add(ListItem(ItemTypes.INFO, getString(R.string.msg_system_cpucores), DeviceInfo.cpuCores))
        DeviceInfo.initDisplay(activity)
        list.add(ListItem(ItemTypes.INFO_LONG, getString(R.string.msg_system_features), DeviceInfo.cpuFeatures))
        // The secure element row needs API 26 or later and a true hasSecureElement. Otherwise the
        // CPU group ends at the features row with no placeholder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DeviceInfo.initDisplay(activity)
            if (DeviceInfo.hasSecureElement) {
                val secureElementLabel = getString(R.string.msg_system_secure_element)
                DeviceInfo.initDisplay(activity)
                list.add(ListItem(ItemTypes.INFO_LONG, secureElementLabel, DeviceInfo.secureElementInfo))
            }
        }
        list.add(
            ListItem(
                DividerTypes.DIVIDER,
                ItemSpacing(DensityUtil.applyDimension(1, 16f))
            )
        )

        list.add(
            ListItem(ItemTypes.TITLE, getString(R.string.msg_system_group_hardware))
        )
        list.add(
            ListItem(
                DividerTypes.DIVIDER,
                ItemSpacing(DensityUtil.applyDimension(1, 6f))
            )
        )
        // Feature rows use a ListItem overload that takes the label first, then the type, the
        // supported/unsupported text and a color mode. Keep that argument order distinct from the
        // INFO rows above.
        val hasUsbHost = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)
        list.add(ListItem(getString(R.string.msg_system_usb_host), ItemTypes.INFO, getFeatureLabel(hasUsbHost), colorModeForFeature(hasUsbHost)))
        val hasUsbAccessory = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY)
        list.add(ListItem(getString(R.string.msg_system_usb_accessories), ItemTypes.INFO, getFeatureLabel(hasUsbAccessory), colorModeForFeature(hasUsbAccessory)))
        val hasLowLatencyAudio = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY)
        list.add(ListItem(getString(R.string.msg_system_audio_low_latency), ItemTypes.INFO, getFeatureLabel(hasLowLatencyAudio), colorModeForFeature(hasLowLatencyAudio)))
        val hasProAudio = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO)
        list.add(ListItem(getString(R.string.msg_system_audio_pro), ItemTypes.INFO, getFeatureLabel(hasProAudio), colorModeForFeature(hasProAudio)))
        val hasBluetooth = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
        list.add(ListItem(getString(R.string.msg_system_bluetooth), ItemTypes.INFO, getFeatureLabel(hasBluetooth), colorModeForFeature(hasBluetooth)))
        val hasBluetoothLe = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        list.add(ListItem(getString(R.string.msg_system_bluetooth_le), ItemTypes.INFO, getFeatureLabel(hasBluetoothLe), colorModeForFeature(hasBluetoothLe)))
        val hasFingerprint = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
        list.add(ListItem(getString(R.string.msg_system_fingerprint), ItemTypes.INFO, getFeatureLabel(hasFingerprint), colorModeForFeature(hasFingerprint)))
        // The face and UWB rows exist only on API 29 and API 34 or later respectively, so older
        // devices omit them rather than showing them as unsupported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val hasFace = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
            list.add(ListItem(getString(R.string.msg_system_face), ItemTypes.INFO, getFeatureLabel(hasFace), colorModeForFeature(hasFace)))
        }
        // Consumer IR, NFC and GPS are checked on every API level, unlike the face and UWB rows.
        val hasIr = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)
        list.add(ListItem(getString(R.string.msg_system_consumer_ir), ItemTypes.INFO, getFeatureLabel(hasIr), colorModeForFeature(hasIr)))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val hasUwb = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_UWB)
            list.add(ListItem(getString(R.string.msg_system_uwb), ItemTypes.INFO, getFeatureLabel(hasUwb), colorModeForFeature(hasUwb)))
        }
        val hasNfc = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
        list.add(ListItem(getString(R.string.msg_system_nfc), ItemTypes.INFO, getFeatureLabel(hasNfc), colorModeForFeature(hasNfc)))
        val hasGps = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
        list.add(ListItem(getString(R.string.msg_system_gps), ItemTypes.INFO, getFeatureLabel(hasGps), colorModeForFeature(hasGps)))
        // Two dividers close the list back to back: the usual 16f section spacer, then the 30f
        // bottom spacer.
        list.add(
            ListItem(
                DividerTypes.DIVIDER,
                ItemSpacing(DensityUtil.applyDimension(1, 16f))
            )
        )
        list.add(
            ListItem(
                DividerTypes.DIVIDER,
                ItemSpacing(this.spacing)
            )
        )

        // The whole list is built before this single setItems call, so the adapter is handed only
        // the finished list.
        adapter.setItems(list)
    }

    /**
     * Uses the fragment's getString, so it also needs an attached fragment. True maps to
     * msg_supported and false to msg_unsupported.
     */
    fun getFeatureLabel(supported: Boolean): String {
        return if (supported) getString(R.string.msg_supported) else getString(R.string.msg_unsupported)
    }

    companion object {
        @JvmStatic
        fun colorModeForFeature(supported: Boolean): Int {
            return if (supported) 2 else 5
        }
    }
}
