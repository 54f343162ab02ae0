/*
 * Binds the rewarded-ad dialog. It clears the title text and gives the cancel, ok and remove views
 * each a RewardAdClickListener that holds this dialog and a distinct code: 0, 1 or 2.
 */
package com.caldazo.ads;

import android.widget.TextView;

import com.caldazo.walkr.dialog.DialogBase;

public final class DialogRewardAd extends DialogBase {
  @Override
  public final int getLayoutId() {
    return R.layout.dialog_rewarded_ad;
  }

  @Override
  public final void bindViews() {
    ((TextView) getContentView().findViewById(R.id.dialog_rv_title)).setText("");
    getContentView().findViewById(R.id.dialog_rv_cancel).setOnClickListener(new RewardAdClickListener(this, 0));
    getContentView().findViewById(R.id.dialog_rv_ok).setOnClickListener(new RewardAdClickListener(this, 1));
    getContentView().findViewById(R.id.dialog_rv_remove).setOnClickListener(new RewardAdClickListener(this, 2));
  }
}
