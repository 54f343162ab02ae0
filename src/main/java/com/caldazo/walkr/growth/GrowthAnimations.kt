package com.caldazo.walkr.growth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback

/** Entrance of the growth list (index 2): shows the overlay and animates it in once. */
class EntranceRunnable(private val activity: GrowthAppActivity, private val index: Int) : Runnable {
    override fun run() {
        activity.entranceDone = true
        activity.overlayView.visibility = View.VISIBLE
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 400L
            addUpdateListener(AnimateUpdate(activity, 0, index))
            start()
        }
    }
}

/**
 * Applies the animated value v (0 hidden, 1 shown) to the growth overlay: background alpha v, the
 * content slid down by (1 - v) of its height. endAction is carried along unread.
 */
class AnimateUpdate(private val activity: GrowthAppActivity, val endAction: Int, private val index: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val v = animation.animatedValue as Float
        activity.overlayView.background?.alpha = (v * 255).toInt()
        activity.contentView.translationY = activity.contentView.height * (1 - v)
    }
}

/** End of the exit animation (index 1): closes the activity without a window animation. */
class AnimateEnd(private val activity: GrowthAppActivity, private val index: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}

/** Back (index 0) runs the exit animation. */
class BackCallback(private val activity: GrowthAppActivity, private val index: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.animateOut(0)
    }
}
