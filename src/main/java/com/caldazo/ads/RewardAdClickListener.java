/*
 * Handles one DialogFragment button by its index: it queues a rewarded ad request or removes ads,
 * then closes the dialog.
 */
package com.caldazo.ads;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import ads.UnitAdRequest;

/** DialogRewardAd's buttons: 0 cancel, 1 watch a rewarded ad, 2 remove ads; each closes the dialog. */
public final class RewardAdClickListener implements View.OnClickListener {
    private final DialogFragment dialog;
    private final int index;

    public RewardAdClickListener(DialogFragment dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Any index other than 1 or 2, such as cancel's 0, skips both branches and only dismisses.
        if (index == 1) {
            AdManager.rewardedRequests.add(new UnitAdRequest());
        } else if (index == 2) {
            AdManager.removeAds(v.getContext());
        }
        dialog.dismiss();
    }
}
