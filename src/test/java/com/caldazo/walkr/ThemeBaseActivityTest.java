/*
 * Builds SwipeActivity under Robolectric to check the theme base: where the content container
 * lands and which colours and system UI flags the status and navigation bars get in day and night
 * mode. Tests store a theme key in the application config or set decor flags, call applyTheme, and
 * read back the window. A counting subclass checks that a destroyed activity gets no later theme
 * pass.
 */
package com.caldazo.walkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.helper.ThemeHelper;
import com.caldazo.walkr.base.SwipeActivity;
import com.caldazo.walkr.theme.ThemeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** walkr.base.ThemeActivity, started as its subclass SwipeActivity. */
@RunWith(RobolectricTestRunner.class)
public class ThemeBaseActivityTest {

    @After
    public void resetTheme() {
        // Puts the HULK value back on the key that the first test overwrites, so STARK does not
        // carry into other tests that read the same config.
        MarvelApplication.getInstance().getConfig().putString("KEY_MARVEL_THEME", "MARVEL_THEME_HULK");
    }

    @Test
    public void putsContainerOnScreenAndColoursBarsWithStoredTheme() {
        // Stored before the build so the theme pass during setup already uses STARK.
        MarvelApplication.getInstance().getConfig().putString("KEY_MARVEL_THEME", "MARVEL_THEME_STARK");
        SwipeActivity activity = Robolectric.buildActivity(SwipeActivity.class).setup().get();
        View container = activity.findViewById(activity.containerId);
        // The container found by containerId must be the root view itself and the first child of
        // the platform content frame.
        assertSame(activity.getRootView(), container);
        assertSame(container, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(activity.getStatusBarColor(), activity.getWindow().getStatusBarColor());
        assertEquals(activity.getNavigationBarColor(), activity.getWindow().getNavigationBarColor());
        // The STARK colour from ThemeHelper must reach both the window's status bar and the shared
        // static themeColor.
        int stark = ThemeHelper.getThemeColor(activity, "MARVEL_THEME_STARK");
        assertEquals(stark, activity.getWindow().getStatusBarColor());
        assertEquals(stark, theme.MainThemeRepo.themeColor);
    }

    @Test
    public void dayModeWithDarkNavigationIconsUsesSystemColour() {
        SwipeActivity activity = Robolectric.buildActivity(SwipeActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // Only the light-navigation flag is set, so applyTheme takes the day path with dark
        // navigation icons. The bar then gets the ThemeManager system colour, and
        // layout-fullscreen is added to the flags.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        activity.applyTheme();
        assertEquals(ThemeManager.getInstance().getSystemColor(), activity.getWindow().getNavigationBarColor());
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
    }

    @Test
    @Config(qualifiers = "night")
    public void nightModeGivesLightIconsAndThemeBars() {
        SwipeActivity activity = Robolectric.buildActivity(SwipeActivity.class).create().get();
        View decor = activity.getWindow().getDecorView();
        // Both light-icon flags are set first, so the check can show that night mode clears them
        // and colours both bars from the activity's getters.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.applyTheme();
        assertEquals(0, decor.getSystemUiVisibility()
                & (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        assertEquals(activity.getNavigationBarColor(), activity.getWindow().getNavigationBarColor());
        assertEquals(activity.getStatusBarColor(), activity.getWindow().getStatusBarColor());
    }

    /** Counts theme passes, so a test can see which activities still follow night mode. */
    public static class CountingActivity extends SwipeActivity {
        int applied;

        @Override
        public void applyTheme() {
            applied++;
            super.applyTheme();
        }
    }

    @Test
    public void destroyedActivityNoLongerFollowsNightMode() {
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class).setup().destroy().get();
        int applied = activity.applied;
        // The count is read after destroy; switching to night and passing the configuration to the
        // application must leave it unchanged.
        RuntimeEnvironment.setQualifiers("+night");
        MarvelApplication.getInstance().onConfigurationChanged(MarvelApplication.getInstance().getResources().getConfiguration());
        assertEquals(applied, activity.applied);
    }
}
