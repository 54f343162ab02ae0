package spacing

/** A DIVIDER row's gap: height h and side margins start/end, in px. */
class ItemSpacing @JvmOverloads constructor(
    @JvmField val h: Int,
    @JvmField val isVertical: Boolean = false,
    @JvmField val start: Int = 0,
    @JvmField val end: Int = 0,
    @JvmField val last: Int = 0
)
