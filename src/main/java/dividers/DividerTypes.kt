package dividers

/** Row types of ItemAdapter that hold no text of their own. */
object DividerTypes {
    /** A blank gap; data: a spacing.ItemSpacing. */
    const val DIVIDER = 100
    /** An ad card; data: its card data. */
    const val AD = 101
}
