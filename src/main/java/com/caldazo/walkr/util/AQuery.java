package com.caldazo.walkr.util;

import android.view.View;
import android.widget.ProgressBar;

import com.androidquery.AbstractAQuery;

/**
 * android-query bound to a root view; every call is a no-op when the selected id is absent.
 */
public class AQuery extends AbstractAQuery<AQuery> {
    public AQuery(View root) {
        super(root);
    }

    /** Sets the selected progress bar's value (android-query's progress(int) picks a request's indicator). */
    @Override
    public AQuery progress(int value) {
        if (view instanceof ProgressBar) {
            ((ProgressBar) view).setProgress(value);
        }
        return this;
    }
}
