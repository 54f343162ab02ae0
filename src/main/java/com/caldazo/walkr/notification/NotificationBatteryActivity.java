/*
 * A swipeable battery notification screen whose info_close view is wired to ClickAction with code
 * 8. Its swipe threshold is whatever DensityUtil.applyDimension returns for 40 with unit argument
 * 1.
 */
package com.caldazo.walkr.notification;

import common.DensityUtil;

import com.caldazo.walkr.R;
import com.caldazo.walkr.action.ClickAction;
import com.caldazo.walkr.base.SwipeActivity;

public final class NotificationBatteryActivity extends SwipeActivity {
    public static final int INITIAL_STATE = 0;

    @Override
	public final int getSwipeThreshold() {
        return DensityUtil.applyDimension(1, 40);
    }

    @Override
	public final void initViews() {
        findViewById(R.id.info_close).setOnClickListener(new ClickAction(this, 8));
    }

    @Override
	public final int getLayoutId() {
        return R.layout.activity_notification_battery;
    }
}
