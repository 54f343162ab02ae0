package com.caldazo.avengers.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldazo.walkr.util.ViewUtils;

public class BaseFragment extends Fragment {

    /**
     * Inflates a menu layout (a ViewGroup) at the top of this fragment's view and returns it. Call
     * it from onViewCreated or later.
     */
    protected ViewGroup createToolbarMenu(int layoutRes) {
        ViewGroup root = (ViewGroup) getView();
        ViewGroup menu = (ViewGroup) ViewUtils.inflate(root, layoutRes);
        root.addView(menu, 0);
        return menu;
    }

    protected ViewGroup inflateMenu(int layoutRes) {
        return createToolbarMenu(layoutRes);
    }
}
