/*
 * Makes the header's close button swipe its card away.
 */
package com.caldazo.avengers.presenter;

import android.view.View;

import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.view.WalkrSwipeLayout;

public class SwipeHeaderPresenter extends MarvelPresenter {

  @Override
  protected void bind(MarvelModel model) {
    aQuery.id(R.id.close).clicked(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The swipe layout is taken as the grandparent of the header container, and its out
        // animation is played.
        WalkrSwipeLayout swipeLayout = (WalkrSwipeLayout) aQuery.id(R.id.header_container).getView().getParent().getParent();
        swipeLayout.playOutAnim();
      }
    });
  }

}
