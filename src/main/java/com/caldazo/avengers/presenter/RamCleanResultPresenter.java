/*
 * Fills the clean result card from the freed amount stored as a long in the model's custom object.
 */
package com.caldazo.avengers.presenter;

import android.view.View;

import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;

public class RamCleanResultPresenter extends MarvelPresenter {

  @Override
  protected void bind(MarvelModel model) {
    // A positive amount shows title and size; zero or negative shows the alternate text, and
    // INVISIBLE keeps the hidden views' space.
    if ((long) model.customObject > 0) {
      aQuery.id(R.id.clean_title).visible();
      aQuery.id(R.id.clean_size).visible();
      aQuery.id(R.id.clean_later).visibility(View.INVISIBLE);

      aQuery.id(R.id.clean_size).text(ConvertHelper.convert2Size((long) model.customObject));
    } else {
      aQuery.id(R.id.clean_title).visibility(View.INVISIBLE);
      aQuery.id(R.id.clean_size).visibility(View.INVISIBLE);
      aQuery.id(R.id.clean_later).visible();
    }
  }

}
