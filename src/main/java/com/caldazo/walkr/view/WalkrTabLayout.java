/*
 * Supplies ScrollTabLayout's tab count and tab views from a TabViewAdapter, so the strip's
 * contents are decided by that adapter.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.avengers.adapter.TabViewAdapter;
import com.caldazo.walkr.view.tab.ScrollTabLayout;

/**
 * The tab strip whose tab views come from a TabViewAdapter; set the adapter before the pager.
 */
public class WalkrTabLayout extends ScrollTabLayout {

    private TabViewAdapter tabAdapter;

    public WalkrTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The adapter is read only inside ScrollTabLayout.setViewPager, so replacing it later leaves
     * the existing tabs unchanged until setViewPager runs again.
     */
    public void setTabAdapter(TabViewAdapter tabAdapter) {
        this.tabAdapter = tabAdapter;
    }

    @Override
    protected int getTabCount() {
        return tabAdapter.getCount();
    }

    @Override
    protected View createTabView(ViewGroup parent, int position) {
        return tabAdapter.getView(parent, position);
    }
}
