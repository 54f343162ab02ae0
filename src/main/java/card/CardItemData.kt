package card

/**
 * An ad row's data: the ad unit, whether it is the large format, its padding (px), the card layout
 * (0 = the default one) and its height (dp, 0 = wrap).
 */
class CardItemData @JvmOverloads constructor(
    @JvmField val adUnitId: String,
    @JvmField val large: Boolean,
    @JvmField val leftPadding: Int = 0,
    @JvmField val rightPadding: Int = 0,
    @JvmField val topPadding: Int = 0,
    @JvmField val layoutId: Int = 0,
    @JvmField val height: Int = 0
)
