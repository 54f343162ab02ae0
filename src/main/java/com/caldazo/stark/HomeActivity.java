/*
 * Hosts the home screen: it swaps a HomeFragment into the container, starts ads only when an ad
 * configuration exists, and paints both system bars in the theme colour.
 */
package com.caldazo.stark;

import theme.MainThemeRepo;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.caldazo.ads.AdManager;
import com.caldazo.stark.fragment.HomeFragment;
import com.caldazo.walkr.base.ThemeActivity;

import config.AdConfigStore;

public final class HomeActivity extends ThemeActivity {
   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      FragmentManager fragmentManager = getSupportFragmentManager();
      // Using replace rather than add means a recreated activity swaps out any restored fragment
      // instead of stacking a second one.
      fragmentManager.beginTransaction()
            .replace(containerId, new HomeFragment())
            .commit();
      // Ads are only started once a configuration is available.
      if (AdConfigStore.getInstance().getConfig() != null) {
         AdManager.init();
      }
   }

   /**
    * Each bar reads themeColor when called, so both follow its current value.
    */
   @Override
   public final int getStatusBarColor() {
      return MainThemeRepo.themeColor;
   }

   @Override
   public final int getNavigationBarColor() {
      return MainThemeRepo.themeColor;
   }
}
