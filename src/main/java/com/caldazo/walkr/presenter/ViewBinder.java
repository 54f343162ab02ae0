package com.caldazo.walkr.presenter;

import android.view.View;

/**
 * A GroupPresenter on any view, e.g. a container or a single button.
 */
public class ViewBinder extends GroupPresenter {
    public ViewBinder(View root) {
        super(root);
    }
}
