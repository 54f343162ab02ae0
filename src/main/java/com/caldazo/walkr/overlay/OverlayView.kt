package com.caldazo.walkr.overlay

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout

/** A full-screen layer over a dimmed background; the background's alpha is animated with the content. */
class OverlayView(context: Context) : FrameLayout(context) {
    init {
        background = ColorDrawable(0x99000000.toInt())
    }
}
