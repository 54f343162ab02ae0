/*
 * Builds tab views for a ScrollTabLayout from a ViewPager whose adapter supplies titles and icons
 * through ScrollTabLayout.TabProvider; the count and each view's content are read from that
 * adapter at call time.
 */
package com.caldazo.avengers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.caldazo.avengers.R;
import com.caldazo.walkr.view.tab.ScrollTabLayout;

/**
 * Makes one tab view per page from tabLayoutRes (ids tab_icon, tab_title), with the title and
 * icon the pager's adapter gives as a ScrollTabLayout.TabProvider.
 */
public class TabViewAdapter {

    private final ViewPager viewPager;
    private final int tabLayoutRes;

    public TabViewAdapter(ViewPager viewPager, int tabLayoutRes) {
        this.viewPager = viewPager;
        this.tabLayoutRes = tabLayoutRes;
    }

    /**
     * The pager's adapter is cast on each call, so a swapped adapter is seen, but one that isn't a
     * TabProvider makes every method throw ClassCastException.
     */
    private ScrollTabLayout.TabProvider provider() {
        return (ScrollTabLayout.TabProvider) viewPager.getAdapter();
    }

    public int getCount() {
        return provider().getTabCount();
    }

    public View getView(ViewGroup parent, int position) {
        // Inflated without attaching, so the caller adds the returned view to parent itself; the
        // layout must hold a TextView tab_title and an ImageView tab_icon.
        View tab = LayoutInflater.from(parent.getContext()).inflate(tabLayoutRes, parent, false);
        ((TextView) tab.findViewById(R.id.tab_title)).setText(provider().getTabTitle(position));
        ((ImageView) tab.findViewById(R.id.tab_icon)).setImageResource(provider().getTabIcon(position));
        return tab;
    }
}
