package com.caldazo.walkr.dialog

/** DialogCustom's buttons. */
interface DialogListener {
    fun onPositiveClick()
    fun onNegativeClick()
}
