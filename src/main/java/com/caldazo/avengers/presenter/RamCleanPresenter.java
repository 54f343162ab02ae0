/*
 * Drives the RAM clean card through INIT, RUNNING and DONE. The first click disables the button,
 * runs MarvelUtil.cleanRunningProcess on a background task and spins the pie. When the task ends
 * it records the freed amount and sets DONE, which lets the spin updater cancel the animation. The
 * cancel callback refreshes the pie, replaces the list items after the first two with a result
 * card and re-enables the button. A click in DONE swipes the card away.
 */
package com.caldazo.avengers.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.manager.MemInfoManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.utils.MarvelUtil;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.view.MathPieView;
import com.caldazo.walkr.view.RoundRectButton;
import com.caldazo.walkr.view.WalkrRecyclerView;
import com.caldazo.walkr.view.WalkrSwipeLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

public class RamCleanPresenter extends MarvelPresenter {
  private enum State {
    INIT, RUNNING, DONE
  }

  /**
   * Not reset by bind, so the state follows the presenter instance; clicks while RUNNING match no
   * case and do nothing.
   */
  private State state = State.INIT;
  private long ramCleaned = 0;

  ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      MathPieView mathPieView = (MathPieView) aQuery.id(R.id.pie_content).getView();
      // The animator runs 0 to 32400 degrees over 60 s, 540 degrees a second, so 2160 is passed
      // after 4 s and the spin lasts at least that long even if cleaning ends sooner.
      int value = (int) animation.getAnimatedValue();

      // once cleaning has finished, stop spinning after the first six turns
      if (state == State.DONE && value > 2160) {
        mathPieView.setStart(0);
        animation.cancel();
      } else {
        mathPieView.setStart(value);
      }
    }
  };

  Animator.AnimatorListener listener = new AnimatorListenerAdapter() {
    @Override
    public void onAnimationStart(Animator animation) {
      RoundRectButton button = (RoundRectButton) aQuery.id(R.id.button_clean).getView();
      button.setText(R.string.ram_boost_run);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
      updateRamInfo();

      WalkrRecyclerView listView = (WalkrRecyclerView) view.getParent();
      if (listView != null) {
        WalkrRecyclerView.Adapter adapter = (WalkrRecyclerView.Adapter) listView.getAdapter();
        // Passes start position 2 and the count of items past the first two, then inserts the
        // result card at position 2 carrying the freed amount for RamCleanResultPresenter.
        adapter.removeData(2, adapter.getItemCount() - 2);

        RoundRectButton button = (RoundRectButton) aQuery.id(R.id.button_clean).getView();
        button.setText(R.string.ram_boost_done);

        MarvelModel marvelModel = new MarvelModel(MarvelModel.ModelType.COMMON_CLEAN_RAM_DONE);
        marvelModel.customObject = ramCleaned;
        adapter.insertData(2, marvelModel);

        // Re-enabled with state already DONE, so the next click takes the swipe-out branch.
        aQuery.id(R.id.button_clean).enabled(true);
      }
    }
  };

  @Override
  protected void bind(MarvelModel model) {
    updateRamInfo();
    aQuery.id(R.id.button_clean).clicked(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switch (state) {
          case INIT:
            state = State.RUNNING;
            aQuery.id(R.id.button_clean).enabled(false);
            cleanRunningProcess();
            playAnimation();
            break;
          case DONE:
            WalkrSwipeLayout swipeLayout = (WalkrSwipeLayout) view.getParent().getParent();
            swipeLayout.playOutAnim();
            break;
        }
      }
    });
  }

  private void cleanRunningProcess() {
    new AsyncTask<Void, Void, Long>() {
      @Override
      protected Long doInBackground(Void... params) {
        Context context = MarvelApplication.getInstance().getApplicationContext();
        long ramAvail = MemInfoManager.getAvailRam(context);
        MarvelUtil.cleanRunningProcess(context);
        // Freed amount is available RAM after cleaning minus before, so it can be zero or
        // negative, which the result card shows as its alternate text.
        return MemInfoManager.getAvailRam(context) - ramAvail;
      }

      @Override
      protected void onPostExecute(Long cleanSize) {
        ramCleaned = cleanSize;
        // Runs on the main thread; ramCleaned is written before state flips, so the cancel path
        // reads the final value.
        state = State.DONE;
      }
    }.execute();
  }

  private void playAnimation() {
    ValueAnimator animator = ValueAnimator.ofInt(0, 32400);
    animator.setDuration(60000);
    animator.addListener(listener);
    animator.addUpdateListener(updateListener);
    animator.setInterpolator(new LinearInterpolator());
    animator.start();
  }

  private void updateRamInfo() {
    long ramTotal = MemInfoManager.getTotalRam();
    long ramUsed = ramTotal - MemInfoManager.getAvailRam(view.getContext());
    // Percent is truncated: 3000 used of 4000 gives 75, and the angle is 360*75/100 = 270.
    int ramPercent = (int) ((float) ramUsed / ramTotal * 100f);

    MathPieView mathPieView = (MathPieView) aQuery.id(R.id.pie_content).getView();
    mathPieView.setAngle(360 * ramPercent / 100);

    aQuery.id(R.id.pie_percent).text(String.valueOf(ramPercent) + "%");
  }

}
