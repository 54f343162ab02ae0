/*
 * Shows one running app row: the model's custom object must be a RamCleanFragment.RunningApp,
 * whose icon, name and size fill the row, the size through convert2Size.
 */
package com.caldazo.avengers.presenter;

import com.caldazo.avengers.fragment.RamCleanFragment;
import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;

public class RunningAppPresenter extends MarvelPresenter {

  @Override
  protected void bind(MarvelModel model) {
    RamCleanFragment.RunningApp runningApp = (RamCleanFragment.RunningApp) model.customObject;
    aQuery.id(R.id.app_icon).image(runningApp.icon);
    aQuery.id(R.id.app_name).text(runningApp.name);
    aQuery.id(R.id.app_ram).text(ConvertHelper.convert2Size(runningApp.size));
  }

}
