package com.caldazo.walkr.growth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback

/** Entrance of the growth list: shows the overlay and animates it in once. */
class EntranceRunnable(private val activity: GrowthAppActivity) : Runnable {
    override fun run() {
        activity.entranceDone = true
        activity.overlayView.visibility = View.VISIBLE
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 400L
            addUpdateListener(AnimateUpdate(activity))
            start()
        }
    }
}

/**
 * Applies the animated value v (0 hidden, 1 shown) to the growth overlay: background alpha v, the
 * content slid down by (1 - v) of its height.
 */
class AnimateUpdate(private val activity: GrowthAppActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val v = animation.animatedValue as Float
        activity.overlayView.background?.alpha = (v * 255).toInt()
        activity.contentView.translationY = activity.contentView.height * (1 - v)
    }
}

/** End of the exit animation: closes the activity without a window animation. */
class AnimateEnd(private val activity: GrowthAppActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}

/** Back runs the exit animation. */
class BackCallback(private val activity: GrowthAppActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.animateOut()
    }
}
