package com.caldazo.avengers.presenter;

import android.view.View;

import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.presenter.Presenter;

abstract public class MarvelPresenter extends Presenter {
  abstract protected void bind(MarvelModel model);

  @Override
  protected void bind(Object model) {
    // An invalid model shows the failure container and skips the subclass bind; a valid one hides
    // it again, since a recycled card may have been invalid. A null model still reaches the
    // subclass bind.
    MarvelModel marvelModel = (MarvelModel) model;
    if (marvelModel != null && marvelModel.invalid) {
      aQuery.id(R.id.failed_info_container).visibility(View.VISIBLE);
    } else {
      aQuery.id(R.id.failed_info_container).gone();
      bind(marvelModel);
    }
  }

  @Override
  protected void unBind() {
  }

}
