package model

/** One row of ItemAdapter: its type (ItemTypes/DividerTypes) and what the type shows. */
class ListItem @JvmOverloads constructor(
    @JvmField val type: Int,
    @JvmField val data: Any? = null,
    @JvmField val valueText: Any? = null,
    @JvmField val colorMode: Int = -1
) {
    /** Decompiled calls pass Kotlin's default-argument mask second; it is ignored. */
    constructor(type: Int, mask: Int, data: Any?, valueText: Any?) : this(type, data, valueText)

    /** Label first, then type, value and colour mode. */
    constructor(label: String, type: Int, valueText: String, colorMode: Int) :
        this(type, label, valueText, colorMode)
}
