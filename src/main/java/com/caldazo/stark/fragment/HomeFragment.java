/*
 * Shows the home screen: a tabbed ViewPager backed by HomeAdapter, a menu bar, a floating upgrade
 * button and a CPU summary panel. onViewCreated wires the views and presenters through ViewBinder,
 * and loadData reads CPU frequencies and temperature on a background thread, then binds the
 * resulting CPU_SUMMARY model into summaryContainer on the main thread. onPostExecute reads
 * summaryContainer, which is assigned only in onViewCreated.
 */
package com.caldazo.stark.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.caldazo.avengers.adapter.TabViewAdapter;
import com.caldazo.avengers.fragment.LoadFragment;
import com.caldazo.avengers.manager.CpuManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.presenter.ClickPresenter;
import com.caldazo.avengers.presenter.MenuPresenter;
import com.caldazo.avengers.presenter.CpuSummaryPresenter;
import com.caldazo.avengers.presenter.UpgradePresenter;
import com.caldazo.avengers.utils.TaskUtils;
import com.caldazo.stark.R;
import com.caldazo.stark.HomeAdapter;
import com.caldazo.walkr.presenter.ViewBinder;
import com.caldazo.walkr.util.ViewUtils;
import com.caldazo.walkr.view.WalkrTabLayout;

public class HomeFragment extends LoadFragment {
    private ViewPager vp_home;
    private ViewGroup summaryContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewUtils.inflate(container, R.layout.home_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inflateMenu comes from the parent fragment class; the returned group is bound to the
        // logo click and menu presenters below.
        ViewGroup menu = inflateMenu(R.layout.menu_home_free);

        WalkrTabLayout tabs = (WalkrTabLayout) view.findViewById(R.id.marvel_tab);
        vp_home = (ViewPager) view.findViewById(R.id.view_pager);
        // The child fragment manager is used because the tab pages are fragments nested inside
        // this one.
        vp_home.setAdapter(new HomeAdapter(getChildFragmentManager()));
        // Setting the offscreen limit to the number of tabs keeps every tab page alive while
        // swiping, so pages are not recreated.
        vp_home.setOffscreenPageLimit(HomeAdapter.Tabs.values().length);
        tabs.setTabAdapter(new TabViewAdapter(vp_home, R.layout.tab_view_white));
        tabs.setViewPager(vp_home);

        ViewBinder menuBinder = new ViewBinder(menu);
        // bind(null) attaches the presenters without any model data.
        menuBinder.add(R.id.menu_logo, new ClickPresenter())
                .add(new MenuPresenter(getActivity()))
                .bind(null);

        summaryContainer = (ViewGroup) view.findViewById(R.id.summary_container);
        View floatUpgradeButton = view.findViewById(R.id.float_upgrade_button);
        ViewBinder buttonBinder = new ViewBinder(floatUpgradeButton);
        buttonBinder.add(new ClickPresenter())
                .add(new UpgradePresenter())
                .bind(null);
    }

    @Override
    protected void loadData() {
        TaskUtils.executeTask(new AsyncTask<Void, Void, MarvelModel>() {
            @Override
            protected MarvelModel doInBackground(Void... params) {
                MarvelModel model = new MarvelModel(MarvelModel.ModelType.CPU_SUMMARY);
                model.cpuInfo.minFrequency = CpuManager.getMinFrequency();
                model.cpuInfo.maxFrequency = CpuManager.getMaxFrequency();
                model.cpuInfo.frequencies = CpuManager.getCpuFrequencies();
                model.cpuInfo.temperature = CpuManager.getTemperature();
                return model;
            }

            @Override
            protected void onPostExecute(MarvelModel summary) {
                // A new ViewBinder is built on every load, so each call rebinds the summary panel
                // with the latest values.
                new ViewBinder(summaryContainer)
                        .add(new CpuSummaryPresenter())
                        .bind(summary);
            }
        });
    }
}
