package com.caldazo.walkr.common

/** View types of the rows every ItemModel page shares (marvel.MarvelViewType has the app's own). */
object CommonViewType {
    /** data: an ADProvider. */
    @JvmStatic fun ad() = 1
    /** data: the switch's default state (Boolean). */
    @JvmStatic fun switcher() = 2
    @JvmStatic fun settingPanel() = 3
    /** data: the gap's height, px. */
    @JvmStatic fun space() = 4
    /** data: a drawable id; text: the title. */
    @JvmStatic fun iconTitle() = 5
    /** data: the tip text. */
    @JvmStatic fun tip() = 6
    @JvmStatic fun buttonPanel() = 7
}
