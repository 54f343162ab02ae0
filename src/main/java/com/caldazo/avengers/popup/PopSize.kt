/*
 * Shows a popup of five size options, styles the one matching the current size key as selected,
 * and forwards a tapped option to the FloatingPresenter as an index from 0 (small) to 4 (xx
 * large). initView highlights first and then attaches handlers. Clicks here don't re-highlight, so
 * a caller that wants the new choice shown must call highlightSize itself.
 */
package com.caldazo.avengers.popup

import android.content.Context
import com.caldazo.avengers.R
import com.caldazo.avengers.floating.presenter.FloatingPresenter
import com.caldazo.walkr.popup.PopBase
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.popup.SelectionListener

class PopSize(
    context: Context,
    val currentSize: String,
    private val listener: FloatingPresenter
) : PopBase(context) {
    val sizeSmall: ThemeRectRelativeLayout by lazy { findViewById(R.id.size_small) }
    val sizeNormal: ThemeRectRelativeLayout by lazy { findViewById(R.id.size_normal) }
    val sizeLarge: ThemeRectRelativeLayout by lazy { findViewById(R.id.size_large) }
    val sizeXLarge: ThemeRectRelativeLayout by lazy { findViewById(R.id.size_x_large) }
    val sizeXXLarge: ThemeRectRelativeLayout by lazy { findViewById(R.id.size_xx_large) }

    override fun getLayoutId(): Int {
        return R.layout.pop_size
    }

    override fun initView() {
        highlightSize(currentSize)
        sizeSmall.setOnClickListener { listener.updateSize(0) }
        sizeNormal.setOnClickListener { listener.updateSize(1) }
        sizeLarge.setOnClickListener { listener.updateSize(2) }
        sizeXLarge.setOnClickListener { listener.updateSize(3) }
        sizeXXLarge.setOnClickListener { listener.updateSize(4) }
    }

    fun getListener(): SelectionListener {
        return listener
    }

    /**
     * Each option uses an exact string match, so a null or unrecognized key styles all five as
     * unselected. For "floating_size_large", only sizeLarge gets the selected look.
     */
    fun highlightSize(size: String?) {
        styleSizeItem(sizeSmall, size == "floating_size_small")
        styleSizeItem(sizeNormal, size == "floating_size_normal")
        styleSizeItem(sizeLarge, size == "floating_size_large")
        styleSizeItem(sizeXLarge, size == "floating_size_x_large")
        styleSizeItem(sizeXXLarge, size == "floating_size_xx_large")
    }

    companion object {
        @JvmStatic
        fun styleSizeItem(item: ThemeRectRelativeLayout, selected: Boolean) {
            if (selected) {
                item.setColorMode(2)
                (item.getChildAt(0) as ThemeTextView).setColorMode(0)
            } else {
                item.setColorMode(1)
                (item.getChildAt(0) as ThemeTextView).setColorMode(5)
            }
        }

        const val DEFAULT_VALUE = 0
    }
}
