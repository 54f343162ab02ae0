package com.caldazo.walkr.common

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical grid of spanCount columns installed on recyclerView by the constructor: a row for which
 * isFullSpan is true takes the whole width, the others share a line.
 */
open class MixedLayoutManager(recyclerView: RecyclerView, spanCount: Int) :
    GridLayoutManager(recyclerView.context, spanCount) {

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = if (isFullSpan(position)) getSpanCount() else 1
        }
        recyclerView.layoutManager = this
    }

    open fun isFullSpan(position: Int): Boolean = false
}
