package com.caldazo.walkr.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A horizontally scrolling strip of tabs kept in step with a ViewPager: a tap on a tab shows its
 * page, a swipe selects (and scrolls to) the page's tab. Subclasses make the tab views.
 */
public abstract class ScrollTabLayout extends HorizontalScrollView {

    /** Title and icon of each page, implemented by the pager's adapter. */
    public interface TabProvider {
        String getTabTitle(int position);

        int getTabIcon(int position);

        int getTabCount();
    }

    private final LinearLayout strip;

    public ScrollTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract int getTabCount();

    protected abstract View createTabView(ViewGroup parent, int position);

    public void setViewPager(final ViewPager viewPager) {
        strip.removeAllViews();
        for (int i = 0; i < getTabCount(); i++) {
            final int position = i;
            View tab = createTabView(strip, position);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
        }
        View tab = strip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
