package com.caldazo.walkr.dialog;

import android.content.Context;
import android.view.View;

import com.caldazo.avengers.config.Config;
import com.caldazo.market.util.MarketUtils;

/** DialogRate's buttons: 0 cancel closes; 1 ok stops further rating prompts, opens this app's store page and closes. */
final class RateClickListener implements View.OnClickListener {
    private final DialogBase dialog;
    private final int index;

    RateClickListener(DialogBase dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 1) {
            Context context = v.getContext();
            new Config(context).putBoolean(Config.KEY_RATE_ENABLE, false);
            MarketUtils.openAppPage(context, context.getPackageName());
        }
        dialog.dismiss();
    }
}
