/*
 * A popup using the popup_window_time layout, with a Y offset and height that
 * DensityUtil.applyDimension computes from 22 and 146 with unit argument 1. The constructor only
 * passes the context to PopBase.
 */
package com.caldazo.walkr.popup;

import android.content.Context;

import common.DensityUtil;

import com.caldazo.walkr.R;

public final class PopTime extends PopBase {
    public static final int INITIAL_STATE = 0;

    @Override
	public final int getYOffset() {
        return DensityUtil.applyDimension(1, 22);
    }

    @Override
	public final int getPopupHeight() {
        return DensityUtil.applyDimension(1, 146);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_window_time;
    }

    public PopTime(Context context) {
        super(context);
    }
}
