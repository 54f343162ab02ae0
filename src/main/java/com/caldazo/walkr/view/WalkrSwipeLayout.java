/*
 * Runs a 300 ms slide-and-fade exit on the sheet. When the animation completes, it walks the
 * context chain to find and finish the hosting Activity.
 */
package com.caldazo.walkr.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The sheet holding a swipe page's list. playOutAnim slides it out downwards, then finishes the
 * activity hosting it.
 */
public class WalkrSwipeLayout extends FrameLayout {

    public WalkrSwipeLayout(Context context) {
        this(context, null);
    }

    public WalkrSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playOutAnim() {
        // Moving down by its own height takes the sheet fully below its original place.
        // withEndAction runs only if the animation ends rather than being cancelled.
        animate().translationY(getHeight()).alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                // A view's context may be a ContextWrapper around the activity, so base contexts
                // are unwrapped until an Activity appears or the chain ends. If no Activity is
                // found, nothing is finished.
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
