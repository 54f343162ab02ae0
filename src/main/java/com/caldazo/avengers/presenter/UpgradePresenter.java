/*
 * Opens the upgrade page on a tap. It builds an argument Bundle for UpgradeFragment and adds the
 * fragment over the current activity's content, so Back removes it.
 */
package com.caldazo.avengers.presenter;

import android.os.Bundle;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.fragment.UpgradeFragment;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.presenter.Presenter;

/**
 * A tap opens the upgrade sheet (UpgradeFragment) over the current activity, on the back stack.
 */
public class UpgradePresenter extends Presenter {

    @Override
    protected void bind(Object model) {
        aQuery.clicked(v -> {
            // Screenshots, icon, name and description are passed as resource ids; only the package
            // name is passed as text.
            Bundle bundle = new Bundle();
            bundle.putInt("screenshot_1", R.drawable.upgrade_screenshot_1);
            bundle.putInt("screenshot_2", R.drawable.upgrade_screenshot_2);
            bundle.putInt("screenshot_3", R.drawable.upgrade_screenshot_3);
            bundle.putInt("icon", R.drawable.ic_launcher);
            bundle.putInt("name", R.string.app_name);
            bundle.putInt("description", R.string.stark_upgrade_description);
            bundle.putString("package_name", Const.MARVEL_PACKAGE_NAME);
            UpgradeFragment fragment = new UpgradeFragment();
            fragment.setArguments(bundle);
            // The host is whichever activity MarvelApplication reports as current at tap time. add
            // keeps the page beneath it, and addToBackStack lets Back pop the sheet.
            MarvelApplication.getInstance().getCurrentActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, fragment)
                    .addToBackStack(null)
                    .commit();
        });
    }
}
