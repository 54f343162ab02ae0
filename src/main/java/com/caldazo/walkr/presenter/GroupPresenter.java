package com.caldazo.walkr.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans one model out to child presenters that share its root view (or a child view of it).
 */
public class GroupPresenter extends Presenter {
    private final List<Presenter> presenters = new ArrayList<>();
    private boolean bound;

    public GroupPresenter(View root) {
        attach(root);
    }

    public GroupPresenter add(Presenter presenter) {
        presenter.attach(view);
        presenters.add(presenter);
        return this;
    }

    public GroupPresenter add(int id, Presenter presenter) {
        presenter.attach(view.findViewById(id));
        presenters.add(presenter);
        return this;
    }

    public View getView() {
        return view;
    }

    @Override
    public void bind(Object model) {
        unBind();
        bound = true;
        for (Presenter presenter : presenters) {
            presenter.bind(model);
        }
    }

    @Override
    public void unBind() {
        if (!bound) {
            return;
        }
        bound = false;
        for (Presenter presenter : presenters) {
            presenter.unBind();
        }
    }
}
