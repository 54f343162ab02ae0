package com.caldazo.avengers.activity;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.config.Config;
import com.caldazo.avengers.helper.ThemeHelper;
import com.caldazo.marvel_framework.R;

/**
 * Hosts the fragment named by the extra "fragment_name" (a class name) in the chosen Marvel
 * theme; the intent's extras become the fragment's arguments.
 */
public class ThemeActivity extends FragmentActivity {

    public static final String EXTRA_FRAGMENT_NAME = "fragment_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeHelper.setTheme(this, MarvelApplication.getInstance().getConfig()
                .getString(Config.KEY_MARVEL_THEME, Config.MARVEL_THEME_HULK));
        super.onCreate(savedInstanceState);
        // Before the hosted fragment binds: its presenters may ask for the current activity.
        MarvelApplication.getInstance().setCurrentActivity(this);
        setContentView(R.layout.activity_theme);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT_NAME));
            fragment.setArguments(getIntent().getExtras());
            // A dialog fragment added without a container keeps showing its dialog.
            getSupportFragmentManager().beginTransaction()
                    .add(fragment instanceof DialogFragment ? 0 : R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MarvelApplication.getInstance().setCurrentActivity(this);
    }
}
