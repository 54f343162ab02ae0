package com.caldazo.avengers.presenter;

import android.view.MotionEvent;

import com.caldazo.walkr.presenter.Presenter;

/**
 * Touch feedback for an image button: the view dims while it is pressed. Its clicks are left to
 * the other presenters on the view.
 */
public class ClickPresenter extends Presenter {

    @Override
    protected void bind(Object model) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        });
    }
}
