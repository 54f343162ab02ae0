/*
 * Makes the RAM card's clean button open a separate screen hosting the RAM cleaning fragment.
 */
package com.caldazo.avengers.presenter;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.activity.ThemeActivity;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;

public class RamBoosterPresenter extends MarvelPresenter {
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The activity is looked up at click time rather than at bind, then starts ThemeActivity
      // with the fully qualified class name of the cleaning fragment in the fragment_name extra.
      FragmentActivity activity = MarvelApplication.getInstance().getCurrentActivity();
      Intent intent = new Intent(activity, ThemeActivity.class);
      intent.putExtra("fragment_name", "com.caldazo.avengers.fragment.RamCleanFragment");
      activity.startActivity(intent);
    }

  };

  @Override
  protected void bind(MarvelModel model) {
    aQuery.id(R.id.ram_clean).clicked(clickListener);
  }
}
