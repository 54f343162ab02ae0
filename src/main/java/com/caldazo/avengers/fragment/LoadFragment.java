package com.caldazo.avengers.fragment;

import android.os.Bundle;

/**
 * Calls loadData once the view exists and the subclass's onViewCreated has run.
 */
public abstract class LoadFragment extends BaseFragment {

    protected abstract void loadData();

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (getView() != null) {
            loadData();
        }
    }
}
