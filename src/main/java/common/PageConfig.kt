package common

/** Page settings of a BaseListFragment: sectionHeight is the gap above the first row, in px. */
class PageConfig(@JvmField val sectionHeight: Int = 0)
