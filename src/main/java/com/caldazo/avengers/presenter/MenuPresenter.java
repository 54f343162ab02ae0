package com.caldazo.avengers.presenter;

import androidx.fragment.app.FragmentActivity;

import com.caldazo.marvel_framework.R;
import com.caldazo.stark.fragment.SettingFragment;
import com.caldazo.walkr.base.ThemeActivity;
import com.caldazo.walkr.presenter.Presenter;

/**
 * The home menu: its logo opens the settings page in place of home, on the back stack.
 */
public class MenuPresenter extends Presenter {

    private final FragmentActivity activity;

    public MenuPresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void bind(Object model) {
        aQuery.id(R.id.menu_logo).clicked(v -> activity.getSupportFragmentManager().beginTransaction()
                .replace(((ThemeActivity) activity).containerId, new SettingFragment())
                .addToBackStack(null)
                .commit());
    }
}
