package com.caldazo.avengers.widget.config;

import com.caldazo.avengers.R;

/**
 * Base for the 2x1 widget: the icon and five bars of WidgetProgressV1x2Activity in another layout
 * with the same views. Subclasses supply the icon and the value.
 */
public abstract class WidgetProgressV2x1Activity extends WidgetProgressV1x2Activity {

    @Override
    public final int getLayoutId() {
        return R.layout.widget_progress_v_2x1;
    }
}
