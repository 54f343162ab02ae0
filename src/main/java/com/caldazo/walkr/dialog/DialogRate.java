/*
 * Binds the cancel and ok views to RateClickListener instances told apart by the 0 and 1
 * arguments. Neither lookup is null-checked, so the layout must contain both ids.
 */
package com.caldazo.walkr.dialog;

import com.caldazo.walkr.R;

public final class DialogRate extends DialogBase {
    @Override
    public final int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override
    public final void bindViews() {
        getContentView().findViewById(R.id.dialog_rate_cancel).setOnClickListener(new RateClickListener(this, 0));
        getContentView().findViewById(R.id.dialog_rate_ok).setOnClickListener(new RateClickListener(this, 1));
    }
}
