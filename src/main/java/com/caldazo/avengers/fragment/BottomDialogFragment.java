/*
 * Shows a bottom sheet. A subclass supplies the layout id. The root is inflated hidden, and once
 * the view exists the views with ids background and content are looked up. Then a 400 ms
 * decelerating animation slides content up from its own height to zero while the background fades
 * from transparent to opaque. The root becomes visible on the first animation frame after content
 * has been measured.
 */
package com.caldazo.avengers.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.caldazo.resources.R;
import com.caldazo.walkr.util.ViewUtils;
import com.nineoldandroids.animation.ValueAnimator;

public abstract class BottomDialogFragment extends BaseFragment {

    /**
     * Set in onCreateView; the update listener reads it to make the sheet visible.
     */
    private View rootView;
    private View backgroundView;
    private View contentView;

    // slides the content up from the bottom while fading in the background
    private void startEnterAnimation() {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // make sure measure is done
                if (contentView.getHeight() == 0) {
                    // Skipped frames still use up animation time, so the first drawn frame may
                    // already be partway through the slide.
                    return;
                }
                float p = ((Float) animation.getAnimatedValue()).floatValue();
                // For a 600 px tall content view, p = 0.5 gives a 300 px offset and p = 1 gives 0,
                // which is its laid-out place.
                ViewUtils.setTranslationY(contentView, contentView.getHeight() * (1f - p));
                backgroundView.setAlpha(p);
                if (rootView.getVisibility() != View.VISIBLE) {
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = ViewUtils.inflate(container, getLayoutId());
        // Kept invisible so the content is not seen in its final place before the slide begins.
        rootView.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backgroundView = view.findViewById(R.id.background);
        contentView = view.findViewById(R.id.content);
        // Runs after both lookups because the update listener uses backgroundView and contentView.
        startEnterAnimation();
    }

    /**
     * The layout must contain views with ids background and content.
     */
    protected abstract int getLayoutId();

}
