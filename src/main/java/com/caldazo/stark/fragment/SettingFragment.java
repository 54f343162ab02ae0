/*
 * Settings screen: inflates its layout, installs the settings toolbar menu, and wraps the root
 * view in a group presenter holding a settings presenter, bound with null data.
 */
package com.caldazo.stark.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.avengers.fragment.BaseFragment;
import com.caldazo.avengers.presenter.SettingPresenter;
import com.caldazo.stark.R;
import com.caldazo.walkr.presenter.GroupPresenter;
import com.caldazo.walkr.util.ViewUtils;

public class SettingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewUtils.inflate(container, R.layout.setting_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createToolbarMenu(R.layout.marvel_menu_setting);
        // The root view is cast to ViewGroup, so the setting_fragment layout's root must be a
        // ViewGroup or this throws ClassCastException.
        new GroupPresenter((ViewGroup) view)
                .add(new SettingPresenter()).bind(null);
    }
}
