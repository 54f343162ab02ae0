package com.caldazo.walkr.util;

import android.view.View;

import com.androidquery.AbstractAQuery;

/**
 * android-query bound to a root view; every call is a no-op when the selected id is absent.
 */
public class AQuery extends AbstractAQuery<AQuery> {
    public AQuery(View root) {
        super(root);
    }
}
