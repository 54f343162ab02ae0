package com.caldazo.walkr.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * A popup window showing getLayoutId() under an anchor view. The layout is inflated on first use
 * and initView runs once, right after it; findViewById looks inside it.
 */
abstract class PopBase(val context: Context) {

    val contentView: View by lazy {
        LayoutInflater.from(context).inflate(getLayoutId(), FrameLayout(context), false)
    }
    private var window: PopupWindow? = null

    abstract fun getLayoutId(): Int

    open fun initView() {}

    /** Vertical offset from the anchor's bottom edge, px. */
    open fun getYOffset(): Int = 0

    /** Popup height, px (or a LayoutParams constant). */
    open fun getPopupHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun <T : View> findViewById(id: Int): T = contentView.findViewById<T>(id)!!

    fun show(anchor: View) {
        val popup = window ?: PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, getPopupHeight(), true).also {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.elevation = 8 * context.resources.displayMetrics.density
            window = it
            initView()
        }
        popup.showAsDropDown(anchor, 0, getYOffset())
    }

    fun dismiss() {
        window?.dismiss()
    }

    fun isShowing(): Boolean = window?.isShowing == true
}
