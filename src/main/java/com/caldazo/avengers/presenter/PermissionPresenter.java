package com.caldazo.avengers.presenter;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;

/**
 * The usage-access row: its title, and a tap starts the model's action (the usage-access
 * settings when the row carries none).
 */
public class PermissionPresenter extends MarvelPresenter {

    @Override
    protected void bind(final MarvelModel model) {
        if (model.title != null) {
            aQuery.id(R.id.permission_title).text(model.title);
        }
        aQuery.id(R.id.permission_container).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = model.action != null ? model.action : Settings.ACTION_USAGE_ACCESS_SETTINGS;
                v.getContext().startActivity(new Intent(action));
            }
        });
    }
}
