package com.caldazo.walkr.action;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;

/**
 * Close buttons, told apart by index: 6 does what back does (the growth list's animated exit), 8
 * closes an activity, 18 dismisses a dialog.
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
                ((ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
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
