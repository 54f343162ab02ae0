package com.caldazo.walkr.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog showing getLayoutId(). The inflated root is getContentView(); bindViews() runs once the
 * view exists and the dialog is built.
 */
public abstract class DialogBase extends DialogFragment {
    private View contentView;

    public abstract int getLayoutId();

    public void bindViews() {
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
    }
}
