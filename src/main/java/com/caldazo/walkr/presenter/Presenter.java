package com.caldazo.walkr.presenter;

import android.view.View;

import com.caldazo.walkr.util.AQuery;

/**
 * Binds a model to a view. A GroupPresenter attaches the view (and its AQuery) before bind, and
 * calls unBind before every re-bind and when its view is recycled.
 */
public abstract class Presenter {
    protected AQuery aQuery;
    protected View view;

    void attach(View view) {
        this.view = view;
        this.aQuery = new AQuery(view);
    }

    protected abstract void bind(Object model);

    protected void unBind() {
    }
}
