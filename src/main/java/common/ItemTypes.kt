package common

/** Row types of ItemAdapter; DividerTypes holds the gap and ad rows. */
object ItemTypes {
    /** data: the title text. */
    const val TITLE = 1
    /** data: label, valueText: value on one line; colorMode 2 = accent, 5 = muted. */
    const val INFO = 2
    /** The same with the value under the label, for long values. */
    const val INFO_LONG = 3
    /** data: an android.hardware.Sensor. */
    const val SENSOR = 4
    const val HEADER_SPACE = 5
    const val SAVE_MODE_FLASH = 6
    const val SAVE_MODE_BLUETOOTH = 7
    const val SAVE_MODE_NOTIFICATION = 8
    const val MEMORY_SUMMARY = 9
    const val MEMORY_DETAIL = 10
    const val cpuHeader = 11
    const val cpuUsage = 12
    const val cpuInfo = 13
    const val cpuCore = 14
    const val clockStyle = 15
    const val clockSetting = 16
    const val homeStyle = 17
    const val homeSetting = 18
    const val monitorCard = 19
    const val usageCard = 20
    const val statusCard = 21
}
