/*
 * A swipeable screen that only supplies its layout id, held in a final field and returned by
 * getLayoutId.
 */
package com.caldazo.walkr.widget;

import com.caldazo.walkr.R;
import com.caldazo.walkr.base.SwipeActivity;

public final class WidgetGuideActivity extends SwipeActivity {
    public final int layoutId = R.layout.activity_widget_guide;

    @Override
	public final int getLayoutId() {
        return this.layoutId;
    }
}
