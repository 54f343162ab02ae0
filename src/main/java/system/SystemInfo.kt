package system

object SystemInfo {
    /** The kernel's OS name and CPU architecture, e.g. "Linux aarch64". */
    val osDetail: String
        get() = "${System.getProperty("os.name") ?: "unknown"} ${System.getProperty("os.arch") ?: ""}".trim()
}
