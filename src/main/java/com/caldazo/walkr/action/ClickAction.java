package com.caldazo.walkr.action;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.caldazo.walkr.growth.GrowthAppActivity;

/**
 * Close buttons, told apart by index: 6 the growth list's back (animated exit), 8 an activity's
 * close, 18 a dialog's dismiss.
 */
public final class ClickAction implements View.OnClickListener {
    private final Object target;
    private final int index;

    public ClickAction(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 6:
                ((GrowthAppActivity) target).animateOut(0);
                break;
            case 8:
                ((Activity) target).finish();
                break;
            case 18:
                ((DialogFragment) target).dismiss();
                break;
        }
    }
}
