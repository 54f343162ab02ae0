/*
 * Base list page: it inflates a layout holding a RecyclerView with id list_view, binds the shared
 * adapter to it, and gives subclasses a history database helper and a usage helper for their
 * loadData.
 */
package com.caldazo.avengers.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.avengers.adapter.ListAdapter;
import com.caldazo.avengers.helper.MarvelDBHelper;
import com.caldazo.avengers.helper.UsageHelper;
import com.caldazo.marvel_framework.R;

import java.util.List;

/**
 * A list of Marvel cards; subclasses fill adapter in loadData.
 */
public abstract class ListFragment extends LoadFragment {

    protected ListAdapter adapter = new ListAdapter();
    protected HistoryHelper helper;
    protected UsageHelper usageHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created in onAttach, which comes before onCreateView and onViewStateRestored, so both
        // helpers exist by the time LoadFragment calls loadData.
        helper = new HistoryHelper(context);
        usageHelper = new UsageHelper(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ((RecyclerView) view.findViewById(R.id.list_view)).setAdapter(adapter);
        return view;
    }

    /**
     * SwipeFragment overrides this; any layout returned must still hold a RecyclerView with id
     * list_view or onCreateView fails on the cast or a null view.
     */
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    /** The history queries under the names the list pages use. */
    public static class HistoryHelper extends MarvelDBHelper {
        public HistoryHelper(Context context) {
            super(context);
        }

        public List<CpuFreq> getFrequencyHistory(int num) {
            return queryCpuFreq(num);
        }

        public List<CpuTemp> getTemperatureHistory(int num) {
            return queryCpuTemp(num);
        }

        public List<CpuTempAvg> getAppRanks(int num) {
            return queryCpuTempAvg(num);
        }
    }
}
