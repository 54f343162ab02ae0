package com.caldazo.walkr.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.ItemAdapter;
import common.PageConfig;

/**
 * A fragment showing one list of rows: createAdapter() makes the adapter, createConfig() the page
 * settings, and loadItems() (run once the view exists) hands the rows to getAdapter().setItems(...).
 */
public class BaseListFragment extends Fragment {

    private ItemAdapter adapter;
    private RecyclerView recyclerView;

    public ItemAdapter createAdapter() {
        return new ItemAdapter(0);
    }

    public PageConfig createConfig() {
        return new PageConfig(0);
    }

    /** Builds the rows; the default page is empty. */
    public void loadItems() {
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The section height is the gap above the first row.
        recyclerView.setPadding(0, createConfig().sectionHeight, 0, 0);
        recyclerView.setClipToPadding(false);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadItems();
    }
}
