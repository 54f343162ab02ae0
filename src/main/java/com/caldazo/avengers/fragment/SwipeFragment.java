package com.caldazo.avengers.fragment;

import com.caldazo.marvel_framework.R;

/**
 * A list on a sheet (WalkrSwipeLayout whose direct child is the list) that slides out and closes
 * its activity.
 */
public abstract class SwipeFragment extends ListFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipe;
    }
}
