/*
 * Shows a dialog whose body is a caller-supplied layout inflated into the shared dialog_custom
 * frame, with an optional title, an optional message and two buttons. bindViews sets all of this
 * up, then runs the initializer so callers can reach views in the inflated body. Button clicks
 * only forward to the listener set through setListener.
 */
package com.caldazo.walkr.dialog

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caldazo.walkr.R
import com.caldazo.walkr.util.ViewUtils

class DialogCustom(
    private val contentResId: Int,
    private val showPositiveButton: Boolean = true,
    private val showNegativeButton: Boolean = true,
    private var initializer: (View) -> Unit = {}
) : DialogBase() {
    // Title and message are read only in bindViews, so they must be set before it runs. A null
    // value leaves the layout's own text in place.
    var title: String? = null
    var message: String? = null
    private var listener: DialogListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_custom
    }

    @SuppressLint("SetTextI18n")
    override fun bindViews() {
        // Attaches the content layout to the dialog_content container, so its views can be found
        // through getContentView below.
        ViewUtils.inflate(
            getContentView().findViewById<ViewGroup>(R.id.dialog_content),
            contentResId,
            true
        )

        if (showNegativeButton) {
            getContentView().findViewById<View>(R.id.dialog_negative).visibility = View.VISIBLE
        } else {
            getContentView().findViewById<View>(R.id.dialog_negative).visibility = View.GONE
        }
        title?.let {
            getContentView().findViewById<TextView>(R.id.dialog_title).text = it
        }

        if (showPositiveButton) {
            getContentView().findViewById<View>(R.id.dialog_positive).visibility = View.VISIBLE
        } else {
            getContentView().findViewById<View>(R.id.dialog_positive).visibility = View.GONE
        }
        message?.let {
            getContentView().findViewById<TextView>(R.id.dialog_message).text = it
        }

        getContentView().findViewById<View>(R.id.dialog_negative).setOnClickListener { onNegativeClick(it) }
        getContentView().findViewById<View>(R.id.dialog_positive).setOnClickListener { onPositiveClick(it) }
        // Runs last, after the buttons and texts are set, so it can override them.
        initializer.invoke(getContentView())
    }

    private fun onPositiveClick(view: View) {
        listener?.onPositiveClick()
    }

    private fun onNegativeClick(view: View) {
        listener?.onNegativeClick()
    }

    fun setListener(f: DialogListener?) {
        listener = f
    }
}
