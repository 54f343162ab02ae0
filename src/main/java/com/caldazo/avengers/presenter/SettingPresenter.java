/*
 * Binds the settings screen. bind captures the current activity, shows the version name, attaches
 * one shared click listener to the back, theme, store and checkbox views and sets each checkbox
 * from stored config. The listener dispatches by view id. It either goes back, stores a theme and
 * restarts, opens store pages, or stores a checkbox choice and then restarts or refreshes the
 * matching notification.
 */
package com.caldazo.avengers.presenter;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.helper.NotifyHelper;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.utils.MarvelUtil;
import com.caldazo.marvel_framework.R;

public class SettingPresenter extends MarvelPresenter {
  /**
   * Captured at bind and used by the back, store and restart paths, so those clicks act on the
   * activity current at bind time.
   */
  private FragmentActivity activity;
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int i = v.getId();
      if (i == R.id.button_back) {
        // Back pops the fragment back stack of the captured activity.
        activity.getSupportFragmentManager().popBackStack();

      } else if (i == R.id.theme_hulk) {
        switchTheme("MARVEL_THEME_HULK");

      } else if (i == R.id.theme_stark) {
        switchTheme("MARVEL_THEME_STARK");

      } else if (i == R.id.theme_captain) {
        switchTheme("MARVEL_THEME_CAPTAIN");

      } else if (i == R.id.theme_natalia) {
        switchTheme("MARVEL_THEME_NATALIA");

      } else if (i == R.id.theme_thor) {
        switchTheme("MARVEL_THEME_THOR");

      } else if (i == R.id.rate_us) {
        // Rate opens the store page for this app's own package; upgrade uses a fixed package name.
        MarvelUtil.openGooglePlay(activity, activity.getPackageName());

      } else if (i == R.id.upgrade) {
        MarvelUtil.openGooglePlay(activity, "com.caldazo.marvel");

      } else if (i == R.id.more_apps) {
        MarvelUtil.openGoogleDeveloper(activity);

      } else if (i == R.id.check_box_temp) {
        CheckBox checkBox = (CheckBox) v;
        // Stored inverted: checking the box writes false for Celsius, then the activity is
        // restarted.
        MarvelApplication.getInstance().getConfig()
            .putBoolean("KEY_TEMP_CELSIUS", !checkBox.isChecked());
        restartApp();

      } else if (i == R.id.check_box_cpu) {
        CheckBox checkBox = (CheckBox) v;
        // By the time onClick runs the checkbox has already toggled, so isChecked is the new
        // choice and is stored as-is before the notification helper is called.
        MarvelApplication.getInstance().getConfig()
            .putBoolean("KEY_NOTIFICATION_CPU", checkBox.isChecked());
        NotifyHelper.showNotificationCpuIfNeed(v.getContext());
      } else if (i == R.id.check_box_ram) {
        CheckBox checkBox = (CheckBox) v;
        MarvelApplication.getInstance().getConfig()
            .putBoolean("KEY_NOTIFICATION_RAM", checkBox.isChecked());
        NotifyHelper.showNotificationRamIfNeed(v.getContext());
      } else if (i == R.id.check_box_bat) {
        CheckBox checkBox = (CheckBox) v;
        MarvelApplication.getInstance().getConfig()
            .putBoolean("KEY_NOTIFICATION_BAT", checkBox.isChecked());
        NotifyHelper.showNotificationBatIfNeed(v.getContext());
      }
    }
  };

  @Override
  protected void bind(MarvelModel model) {
    activity = MarvelApplication.getInstance().getCurrentActivity();
    aQuery.id(R.id.about_version_code).text(MarvelUtil.getVersionName(activity));
    aQuery.id(R.id.button_back).clicked(clickListener);
    aQuery.id(R.id.theme_hulk).clicked(clickListener);
    aQuery.id(R.id.theme_stark).clicked(clickListener);
    aQuery.id(R.id.theme_captain).clicked(clickListener);
    aQuery.id(R.id.theme_natalia).clicked(clickListener);
    aQuery.id(R.id.theme_thor).clicked(clickListener);
    aQuery.id(R.id.rate_us).clicked(clickListener);
    aQuery.id(R.id.upgrade).clicked(clickListener);
    aQuery.id(R.id.more_apps).clicked(clickListener);

    // the temperature box is checked when Celsius is off
    aQuery.id(R.id.check_box_temp).clicked(clickListener);
    // The Celsius default of true means the box starts unchecked.
    aQuery.id(R.id.check_box_temp).checked(
        !MarvelApplication.getInstance().getConfig().getBoolean("KEY_TEMP_CELSIUS", true));

    aQuery.id(R.id.check_box_cpu).clicked(clickListener);
    // Notification boxes default to unchecked when no value is stored.
    aQuery.id(R.id.check_box_cpu).checked(MarvelApplication.getInstance().getConfig()
        .getBoolean("KEY_NOTIFICATION_CPU", false));

    aQuery.id(R.id.check_box_ram).clicked(clickListener);
    aQuery.id(R.id.check_box_ram).checked(MarvelApplication.getInstance().getConfig()
        .getBoolean("KEY_NOTIFICATION_RAM", false));

    aQuery.id(R.id.check_box_bat).clicked(clickListener);
    aQuery.id(R.id.check_box_bat).checked(MarvelApplication.getInstance().getConfig()
        .getBoolean("KEY_NOTIFICATION_BAT", false));
  }

  private void switchTheme(String themeName) {
    // The theme name is saved before the restart begins.
    MarvelApplication.getInstance().getConfig().putString("KEY_MARVEL_THEME", themeName);
    restartApp();
  }

  private void restartApp() {
    // Builds an intent for the same activity class before finish, then starts it from the
    // finishing activity, replacing the screen with a fresh instance.
    Intent intent = new Intent(activity, activity.getClass());
    activity.finish();
    activity.startActivity(intent);
  }

}
