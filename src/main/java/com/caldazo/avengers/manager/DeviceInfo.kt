/*
 * Gathers device readings in one singleton that the info screens, widgets and swipe pages can read
 * without an Activity, except for the display block. On first use the init block fills the shared
 * batteryInfo from BatInfoManager and registers a listener, so each later broadcast rewrites that
 * same object. The battery getters also force a fresh poll through readBattery. CPU, RAM and
 * storage figures are computed on each call from CpuManager and MemInfoManager. The display
 * properties keep their defaults (0, "" or false) until initDisplay(activity) runs, and each run
 * overwrites them from that activity's display and configuration.
 */
package com.caldazo.avengers.manager

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.Display
import com.caldazo.avengers.MarvelApplication
import com.caldazo.avengers.R
import com.caldazo.avengers.helper.ConvertHelper
import java.io.File

/**
 * Device readings for the info screens, widgets and swipe pages. Battery, CPU, RAM and storage
 * come from the managers; display values are (re)read by initDisplay(activity).
 */
object DeviceInfo {

    class BatteryInfo {
        /** Percent, 0..100. */
        @JvmField var level = 0
        /** Whole degrees Celsius, CpuManager.NO_TEMPERATURE (-1000) when unknown. */
        @JvmField var temperature = CpuManager.NO_TEMPERATURE
        /**
         * Raw status, health and plug codes from the battery map, 0 when a key is missing; the
         * getters below turn them into text through ConvertHelper.
         */
        @JvmField var status = 0
        @JvmField var health = 0
        @JvmField var plugged = 0
        /** Millivolts. */
        @JvmField var voltage = 0
    }

    /**
     * One volume: its root path with total and free bytes, taken from MemInfoManager for internal
     * storage and from StatFs for the others.
     */
    class Storage(@JvmField val path: String, @JvmField val size: Long, @JvmField val free: Long)

    /** Kept current by BatInfoManager's polls and broadcasts once DeviceInfo is first used. */
    @JvmField
    val batteryInfo = BatteryInfo()

    /**
     * Runs once, on the object's first use. Without an application instance nothing is registered,
     * and batteryInfo changes only when a getter calls readBattery. Both listener callbacks go
     * through setBattery, so live updates and saved snapshots land in the same fields.
     */
    init {
        val app = MarvelApplication.getInstance()
        if (app != null) {
            // A null reading leaves batteryInfo at its defaults.
            BatInfoManager.getBatteryInfo(app)?.let { setBattery(it) }
            app.batInfoManager?.addBatteryListener(object : BatInfoManager.BatteryListener {
                override fun updateBattery(bat: Map<String, Int>) = setBattery(bat)
                override fun saveBattery(bat: Map<String, Int>) = setBattery(bat)
            })
        }
    }

    private fun setBattery(bat: Map<String, Int>) {
        val level = bat["level"] ?: 0
        val scale = bat["scale"] ?: 0
        // Scales the raw level to a percent with integer division, for example level 45 of scale
        // 50 gives 90, and 1 of 3 gives 33; a missing or zero scale keeps the raw level.
        batteryInfo.level = if (scale > 0) level * 100 / scale else level
        // BatInfoManager reports tenths of a degree.
        batteryInfo.temperature = bat["temperature"]?.div(10) ?: CpuManager.NO_TEMPERATURE
        batteryInfo.status = bat["status"] ?: 0
        batteryInfo.health = bat["health"] ?: 0
        batteryInfo.plugged = bat["plugged"] ?: 0
        batteryInfo.voltage = bat["voltage"] ?: 0
    }

    /**
     * Unlike the init block, callers of context() assume the application instance exists.
     */
    private fun context(): Context = MarvelApplication.getInstance()

    /** A fresh battery reading into batteryInfo. */
    private fun readBattery(ctx: Context): BatteryInfo {
        // Mutates the shared batteryInfo and returns that same object, so every caller sees the
        // latest poll.
        BatInfoManager.getBatteryInfo(ctx)?.let { setBattery(it) }
        return batteryInfo
    }

    @JvmStatic
    fun getBatteryHealth(ctx: Context): String = ConvertHelper.convert2BatHealth(readBattery(ctx).health)

    @JvmStatic
    fun getBatteryPower(ctx: Context): String = ConvertHelper.convert2BatVoltage(readBattery(ctx).voltage.toLong())

    @JvmStatic
    fun getBatteryStatus(ctx: Context): String = ConvertHelper.convert2BatStatus(readBattery(ctx).status)

    /** The charger type plugged in. */
    @JvmStatic
    fun getBatteryAdapter(): String = ConvertHelper.convert2BatPlug(readBattery(context()).plugged)

    /** Charge cycles (API 34), else unknown. */
    @JvmStatic
    fun getBatteryCycle(ctx: Context): String {
        // With a null receiver, registerReceiver only returns the last sticky
        // ACTION_BATTERY_CHANGED intent and registers nothing.
        val intent = ctx.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // EXTRA_CYCLE_COUNT exists from API 34. An older system, a null intent or a missing extra
        // all give -1, which shows the unknown string.
        val cycles = if (Build.VERSION.SDK_INT >= 34) intent?.getIntExtra(BatteryManager.EXTRA_CYCLE_COUNT, -1) ?: -1 else -1
        return if (cycles >= 0) cycles.toString() else ctx.getString(R.string.bat_info_unknown)
    }

    /* CPU, RAM, storage */

    /** Load of the fastest core against the top frequency, 0..100; a fresh reading on every call. */
    @JvmStatic
    fun getCpuUsage(): Int {
        // A non-positive maximum means no frequency was read, and the usage is 0.
        val max = CpuManager.getMaxFrequency()
        // For example 1800000 kHz against a maximum of 2400000 gives 75. A current value above the
        // maximum is clamped to 100.
        return if (max <= 0) 0 else (CpuManager.getCurFrequency() * 100L / max).toInt().coerceIn(0, 100)
    }

    @JvmStatic
    fun cpuCount(): Int = CpuManager.coreCount

    /** Whole degrees Celsius, CpuManager.NO_TEMPERATURE without a sensor. */
    @JvmStatic
    fun getCpuTemperature(): Int = CpuManager.getTemperature()

    /** Used RAM in percent. */
    @JvmStatic
    fun getRamPercent(): Int {
        // A total of 0 or less returns 0 before the division.
        val total = MemInfoManager.getTotalRam()
        if (total <= 0) return 0
        // Used is total minus available: 8 GB total with 3 GB available gives 5 * 100 / 8 = 62,
        // truncated.
        return ((total - MemInfoManager.getAvailRam(context())) * 100 / total).toInt().coerceIn(0, 100)
    }

    @JvmStatic
    fun getRomTotal(): Long = MemInfoManager.getTotalRom()

    @JvmStatic
    fun getRomFree(): Long = MemInfoManager.getAvailRom()

    /**
     * Total and free are read by separate calls, so each is a fresh reading.
     */
    @JvmStatic
    fun getRomUsed(): Long = getRomTotal() - getRomFree()

    /** The internal storage, then every removable or secondary volume the app can see. */
    @JvmStatic
    fun getStorages(): List<Storage> {
        // Internal data storage always comes first, so the list is never empty.
        val list = ArrayList<Storage>()
        list.add(Storage(Environment.getDataDirectory().path, getRomTotal(), getRomFree()))
        // Index 0 is the primary external directory and is skipped, because the data directory
        // above already stands for it; null entries are volumes that are not available.
        val dirs = context().getExternalFilesDirs(null)
        for (i in 1 until dirs.size) {
            val dir = dirs[i] ?: continue
            // Cuts the app-specific part, so "/storage/ABCD-1234/Android/data/pkg/files" becomes
            // "/storage/ABCD-1234".
            val root = dir.path.substringBefore("/Android/")
            try {
                // StatFs throws IllegalArgumentException for a path it cannot stat; such a volume
                // is left out of the list.
                val stat = StatFs(root)
                list.add(Storage(root, stat.totalBytes, stat.availableBytes))
            } catch (e: IllegalArgumentException) {
                // an unmounted volume
            }
        }
        return list
    }

    /* device and system */

    /** Set by the info pages; see getDeviceName(). */
    var marketName = ""

    /** The market name, else the manufacturer and model without repeating the manufacturer. */
    @JvmStatic
    fun getDeviceName(): String {
        // marketName acts as a cache: the first call fills it, and later calls return it unless it
        // is blank. A value set from outside wins over the lookup.
        if (marketName.isBlank()) {
            marketName = getSystemProperty("ro.product.marketname")
            if (marketName.isBlank()) {
                val manufacturer = Build.MANUFACTURER.replaceFirstChar { it.titlecase() }
                // Avoids doubling the maker: MANUFACTURER "vendor" with MODEL "Vendor Z" gives
                // "Vendor Z", and with MODEL "Z" gives "Vendor Z".
                marketName = if (Build.MODEL.startsWith(Build.MANUFACTURER, ignoreCase = true))
                    Build.MODEL.replaceFirstChar { it.titlecase() } else "$manufacturer ${Build.MODEL}"
            }
        }
        return marketName
    }

    /** An android system property, "" when unset or unreadable. */
    @JvmStatic
    fun getSystemProperty(key: String): String = try {
        // Calls the hidden SystemProperties.get(String) through reflection. Any failure to find or
        // invoke it, or a non-String result, yields "".
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun systemSummary(): String = "Android ${Build.VERSION.RELEASE}"

    @JvmStatic
    fun systemDetail(): String = Build.FINGERPRINT

    /** The kernel banner of /proc/version, else the kernel release. */
    @JvmStatic
    fun getKernelVersion(): String = try {
        // Returns the whole banner; if /proc/version cannot be read, os.version is used, then
        // "unknown".
        File("/proc/version").readText().trim()
    } catch (e: Exception) {
        System.getProperty("os.version") ?: "unknown"
    }

    @JvmStatic
    fun getGlesVersion(): String {
        val am = context().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // glEsVersion is the string from the device ConfigurationInfo, for example "3.2".
        return "OpenGL ES " + am.deviceConfigurationInfo.glEsVersion
    }

    /* CPU description */

    private fun cpuInfoLine(vararg keys: String): String? = try {
        // Scans lines in file order, so the earliest line matching any key wins, not the first key
        // given. The exact comparison of the trimmed text before ':' rejects longer keys that
        // merely start with a wanted one. Null comes back on a read error or when nothing matches.
        File("/proc/cpuinfo").readLines().firstOrNull { line ->
            keys.any { line.startsWith(it) && line.substringBefore(':').trim() == it }
        }?.substringAfter(':')?.trim()
    } catch (e: Exception) {
        null
    }

    val cpuName: String
        get() {
            // SOC_MODEL exists from API 31 and holds Build.UNKNOWN when the vendor leaves it
            // unset; then /proc/cpuinfo is tried, then Build.HARDWARE.
            if (Build.VERSION.SDK_INT >= 31 && Build.SOC_MODEL != Build.UNKNOWN) return Build.SOC_MODEL
            return cpuInfoLine("Hardware", "model name") ?: Build.HARDWARE
        }

    /**
     * The ABI list is joined only when os.arch is null.
     */
    val cpuArch: String
        get() = System.getProperty("os.arch") ?: Build.SUPPORTED_ABIS.joinToString(", ")

    val cpuCores: String
        get() = CpuManager.coreCount.toString()

    /**
     * "Features" and "flags" are the feature keys used in /proc/cpuinfo on ARM and x86
     * respectively.
     */
    val cpuFeatures: String
        get() = cpuInfoLine("Features", "flags") ?: "unknown"

    /* display, read by initDisplay */

    var screenWidth = 0
        private set
    var screenHeight = 0
        private set
    var densityDpi = 0
        private set
    var xDpi = 0f
        private set
    var yDpi = 0f
        private set
    /** Diagonal in inches, one decimal. */
    var screenInches = 0.0
        private set
    /** Frames per second, rounded. */
    var refreshRate = 0
        private set
    var displayName = ""
        private set
    /** Width x height @ refresh rate of the active display mode. */
    var displayMode = ""
        private set
    /** The screen size class: small, normal, large or xlarge. */
    var displaySize = ""
        private set
    var orientation = ""
        private set
    var colorMode = ""
        private set
    var hdrSupported = false
        private set
    var hdrTypes = ""
        private set
    var supportsWideColor = false
        private set
    var wideColorInfo = ""
        private set
    var hasSecureElement = false
        private set
    var secureElementInfo = ""
        private set

    @JvmStatic
    fun initDisplay(activity: Activity) {
        // getRealMetrics reports the full display size without subtracting system decorations.
        @Suppress("DEPRECATION")
        val display: Display = activity.windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        display.getRealMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
        densityDpi = metrics.densityDpi
        xDpi = metrics.xdpi
        yDpi = metrics.ydpi
        // Width and height in inches are pixels divided by the physical dots per inch on each
        // axis.
        val w = metrics.widthPixels / metrics.xdpi
        val h = metrics.heightPixels / metrics.ydpi
        // For example 1080 x 2400 px at 400 dpi gives 2.7 and 6.0 inches, a diagonal of about
        // 6.58, stored as 6.6.
        screenInches = Math.round(Math.sqrt((w * w + h * h).toDouble()) * 10) / 10.0
        // For example 59.94 Hz is stored as 60.
        refreshRate = Math.round(display.refreshRate)
        displayName = display.name
        // Display.mode exists from API 23; on older systems displayMode keeps its previous value.
        if (Build.VERSION.SDK_INT >= 23) {
            val mode = display.mode
            displayMode = "${mode.physicalWidth} x ${mode.physicalHeight} @ ${Math.round(mode.refreshRate)} Hz"
        }
        val config = activity.resources.configuration
        // Only the size bits of screenLayout are compared; an undefined size is reported as
        // "normal".
        displaySize = when (config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> "small"
            Configuration.SCREENLAYOUT_SIZE_LARGE -> "large"
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> "xlarge"
            else -> "normal"
        }
        // Any orientation other than landscape, including undefined, is reported as "portrait".
        orientation = if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
        @Suppress("DEPRECATION")
        val hdr = if (Build.VERSION.SDK_INT >= 24) display.hdrCapabilities?.supportedHdrTypes ?: IntArray(0) else IntArray(0)
        hdrSupported = hdr.isNotEmpty()
        // For example HDR10 and HLG give "HDR10, HLG"; any code not matched above is labelled
        // "HDR10+".
        hdrTypes = if (hdr.isEmpty()) "none" else hdr.joinToString(", ") {
            when (it) {
                Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION -> "Dolby Vision"
                Display.HdrCapabilities.HDR_TYPE_HDR10 -> "HDR10"
                Display.HdrCapabilities.HDR_TYPE_HLG -> "HLG"
                else -> "HDR10+"
            }
        }
        // Below API 26, supportsWideColor and wideColorInfo keep their previous values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            supportsWideColor = display.isWideColorGamut
            // Combines what the current configuration uses, for example "wide gamut, HDR", while
            // supportsWideColor holds what the display can do.
            colorMode = (if (config.isScreenWideColorGamut) "wide gamut" else "sRGB") +
                (if (config.isScreenHdr) ", HDR" else "")
            // From API 29 this is the preferred wide gamut color space name, or "none" when there
            // is none; before that it only echoes supportsWideColor.
            wideColorInfo = if (Build.VERSION.SDK_INT >= 29) {
                display.preferredWideGamutColorSpace?.name ?: "none"
            } else if (supportsWideColor) "wide gamut" else "none"
        } else {
            colorMode = "sRGB"
        }
        val pm = activity.packageManager
        // The OMAPI secure element features exist from API 28. Only the ones the device declares
        // are kept, for example just UICC gives "UICC".
        val elements = if (Build.VERSION.SDK_INT >= 28) listOf(
            PackageManager.FEATURE_SE_OMAPI_ESE to "eSE",
            PackageManager.FEATURE_SE_OMAPI_UICC to "UICC",
            PackageManager.FEATURE_SE_OMAPI_SD to "SD"
        ).filter { pm.hasSystemFeature(it.first) }.map { it.second } else emptyList()
        // Below API 28, or with no declared element, this is false and the info text is "".
        hasSecureElement = elements.isNotEmpty()
        secureElementInfo = elements.joinToString(", ")
    }
}
