/*
 * Starts a frame animation on the loading image when a valid model is bound and stops it on
 * unBind.
 */
package com.caldazo.avengers.presenter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;

public class LoadingAnimPresenter extends MarvelPresenter {

  private AnimationDrawable anim;

  @Override
  protected void bind(MarvelModel model) {
    ImageView loadingAnim = (ImageView) aQuery.find(R.id.loading_image).getView();
    loadingAnim.setBackgroundResource(R.drawable.loading_anim);
    // The background is read back after being set, so the drawable kept for stop is the one
    // actually running; the cast needs an animation drawable resource.
    anim = (AnimationDrawable) loadingAnim.getBackground();
    anim.start();
  }

  @Override
  protected void unBind() {
    // An invalid model skips bind, so there may be no animation to stop.
    if (anim != null) {
      anim.stop();
    }
  }
}
