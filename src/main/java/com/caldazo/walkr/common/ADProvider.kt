package com.caldazo.walkr.common

/** An ad row: how many ads, the ad unit, its layout, the large format, and the margins (px). */
class ADProvider(
    @JvmField val count: Int,
    @JvmField val adUnitId: String,
    @JvmField val layoutId: Int,
    @JvmField val large: Boolean,
    @JvmField val start: Int,
    @JvmField val top: Int,
    @JvmField val end: Int,
    @JvmField val bottom: Int
)
