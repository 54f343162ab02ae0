package device

import android.os.Build

object ProductInfo {
    /** The build type and signing tags, e.g. "user / release-keys". */
    val info: String
        get() = "${Build.TYPE} / ${Build.TAGS}"

    /** The hardware serial number; Build.UNKNOWN without the permission to read it. */
    val serialNumber: String
        get() = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else Build.UNKNOWN
        } catch (e: SecurityException) {
            Build.UNKNOWN
        }
}
