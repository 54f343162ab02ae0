package model

/** One row of ItemAdapter: its type (ItemTypes/DividerTypes) and what the type shows. */
class ListItem @JvmOverloads constructor(
    @JvmField val type: Int,
    @JvmField val data: Any? = null,
    @JvmField val valueText: Any? = null,
    @JvmField val colorMode: Int = -1
) {
    /** Label first, then type, value and colour mode. */
    constructor(label: String, type: Int, valueText: String, colorMode: Int) :
        this(type, label, valueText, colorMode)

    /** A switch row's icon (drawable id); 0 for other rows. */
    @JvmField var iconRes = 0

    /** Title first, then type; data and valueText hold the title and description string ids. */
    constructor(titleRes: Int, type: Int, descRes: Int, iconRes: Int) : this(type, titleRes, descRes) {
        this.iconRes = iconRes
    }
}
