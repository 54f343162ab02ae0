/*
 * Starts HomeActivity under fixed settings and checks the home summary, the tab strip and pager,
 * the CPU tab's curve cards and the settings page. setUp writes the theme, Celsius and CPU
 * notification choices into the app's Config and clears the temperature reading. tearDown stops
 * the app's CPU info manager and restores the static core count that one test changes. Each click
 * or swipe is followed by idle(), which advances the paused main looper. When a setting finishes
 * the activity, restarted() builds the next one from the intent it left behind.
 */
package com.caldazo.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.caldazo.stark.HomeHistoryTest.find;
import static com.caldazo.stark.HomeHistoryTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.config.Config;
import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.manager.CpuManager;
import com.caldazo.avengers.manager.ShadowCpuManager;
import com.caldazo.stark.fragment.CurrentFragment;
import com.caldazo.stark.fragment.SettingFragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The home screen, its CPU tab and the settings, each from HomeActivity's start. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp", shadows = ShadowCpuManager.class,
        instrumentedPackages = "com.caldazo.avengers.manager")
public class HomeScreenTest {

    private Application app;
    /**
     * Read when the test instance is built, before any test changes the static core count, so
     * tearDown can restore it.
     */
    private final int coreCount = CpuManager.coreCount;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Config is reached through the application singleton, so these values are in place before
        // HomeActivity is built; the Celsius setting is what the later switch to Fahrenheit starts
        // from.
        Config config = MarvelApplication.getInstance().getConfig();
        config.putString(Config.KEY_MARVEL_THEME, Config.MARVEL_THEME_HULK);
        config.putBoolean(Config.KEY_TEMP_CELSIUS, true);
        config.putBoolean(Config.KEY_NOTIFICATION_CPU, false);
        ShadowCpuManager.temperature = CpuManager.NO_TEMPERATURE;
        // background work of the pages runs at once, in order
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // The CPU info manager belongs to the application; it is stopped after each test, as the
        // CPU tab test also does before its second start.
        MarvelApplication.getInstance().getCpuInfoManager().stop();
        CpuManager.coreCount = coreCount;
    }

    @Test
    public void launchShowsSummaryMenuUpgradeAndFiveTabsThatSwipe() {
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();

        assertEquals(String.valueOf(CpuManager.coreCount), text(home, R.id.summary_cores));
        assertFalse(text(home, R.id.summary_freq).isEmpty());
        assertTrue(home.findViewById(R.id.menu_logo).isShown());
        assertTrue(home.findViewById(R.id.float_upgrade_button).isShown());

        ViewGroup tabs = home.findViewById(R.id.marvel_tab);
        // find walks in layout order, so titles and icons line up by index with the expected
        // names.
        List<View> titles = find(tabs, R.id.tab_title);
        List<View> icons = find(tabs, R.id.tab_icon);
        String[] expected = {"CPU", "Clean", "System", "Floating", "Sensor"};
        assertEquals(expected.length, titles.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) titles.get(i)).getText().toString());
            assertNotNull(((ImageView) icons.get(i)).getDrawable());
        }

        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // A drag from right to left moves the pager forward one page, and the matching tab's
        // container turns selected.
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((View) titles.get(1).getParent()).isSelected());
        ((View) titles.get(4).getParent()).performClick();
        idle();
        assertEquals(4, pager.getCurrentItem());

        home.findViewById(R.id.float_upgrade_button).performClick();
        idle();
        assertEquals(app.getString(R.string.app_name), text(home, R.id.name));
        assertEquals(app.getString(R.string.stark_upgrade_description), text(home, R.id.description));
    }

    @Test
    public void cpuTabShowsFrequencyAndTemperatureOnlyWithAReading() {
        // With Celsius set in setUp, a reading of 47 shows as Now: 47°C.
        ShadowCpuManager.temperature = 47;
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        List<String> cpuTab = texts(cpuTab(home));
        assertTrue(cpuTab.contains(app.getString(R.string.cpu_freq_curve_title)));
        assertTrue(cpuTab.contains(app.getString(R.string.cpu_temp_curve_title)));
        // the temperature card follows the live reading
        assertTrue(cpuTab.toString(), cpuTab.contains("Now: 47°C"));

        ShadowCpuManager.temperature = CpuManager.NO_TEMPERATURE;
        // The second start runs with no temperature reading and one core, and only the frequency
        // curve card is then expected.
        MarvelApplication.getInstance().getCpuInfoManager().stop();
        CpuManager.coreCount = 1;
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        cpuTab = texts(cpuTab(home));
        assertTrue(cpuTab.contains(app.getString(R.string.cpu_freq_curve_title)));
        assertFalse(cpuTab.contains(app.getString(R.string.cpu_temp_curve_title)));
    }

    @Test
    public void settingsStoreChoicesRestartPostNotificationsAndGoBack() {
        ShadowCpuManager.temperature = 40;
        FragmentActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.menu_logo).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.theme_container) instanceof SettingFragment);
        assertEquals("1.0.0", text(home, R.id.about_version_code));

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The CPU notification box, off from setUp, posts the notification under
        // Const.NOTIFICATION_CPU_ID when ticked and removes it when ticked again.
        home.findViewById(R.id.check_box_cpu).performClick();
        idle();
        assertNotNull(shadowOf(notifications).getNotification(Const.NOTIFICATION_CPU_ID));
        home.findViewById(R.id.check_box_cpu).performClick();
        idle();
        assertEquals(null, shadowOf(notifications).getNotification(Const.NOTIFICATION_CPU_ID));

        for (int id : new int[] {R.id.rate_us, R.id.upgrade, R.id.more_apps}) {
            home.findViewById(id).performClick();
            // getNextStartedActivity consumes the entry, so each row is checked against its own
            // intent.
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertNotNull(store.getData());
        }

        home.findViewById(R.id.button_back).performClick();
        idle();
        assertTrue(home.findViewById(R.id.marvel_tab).isShown());

        home.findViewById(R.id.menu_logo).performClick();
        idle();
        // Switching the temperature unit finishes the activity; Robolectric does not start the
        // next one itself, hence restarted().
        home.findViewById(R.id.check_box_temp).performClick();
        assertTrue(home.isFinishing());
        home = restarted(home);
        // The reading of 40 set at the start of this test, shown in Fahrenheit: 40 × 9 / 5 + 32 =
        // 104.
        assertEquals("104°F", text(home, R.id.summary_temp));

        home.findViewById(R.id.menu_logo).performClick();
        idle();
        // Choosing the Stark theme stores it in Config, and after the restart the status bar takes
        // red_primary.
        home.findViewById(R.id.theme_stark).performClick();
        assertEquals(Config.MARVEL_THEME_STARK,
                MarvelApplication.getInstance().getConfig().getString(Config.KEY_MARVEL_THEME, null));
        home = restarted(home);
        assertEquals(app.getColor(R.color.red_primary), home.getWindow().getStatusBarColor());
    }

    private static View cpuTab(FragmentActivity home) {
        // Looks among the child fragments of the page in theme_container; only the pages the pager
        // has created are there, so an absent CPU tab fails the test.
        Fragment homeFragment = home.getSupportFragmentManager().findFragmentById(R.id.theme_container);
        for (Fragment page : homeFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof CurrentFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no CPU tab");
    }

    private FragmentActivity restarted(FragmentActivity finished) {
        // The finished activity's shadow holds the intent it started, and that intent must name
        // HomeActivity.
        Intent intent = shadowOf(finished).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity again = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        return again;
    }

    /** A slow drag over most of the page's width, as a finger does it. */
    private static void swipeLeft(View pager) {
        // Sends eleven events 50 ms apart at half height: DOWN at 90% of the width, nine MOVEs
        // stepping left by 8% each, and UP at 10%. On a 400 px wide pager that runs from 360 to 40
        // px over 500 ms.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, w = pager.getWidth();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, w * (0.9f - 0.08f * i), y, 0));
        }
        idle();
    }

    private static void idle() {
        // Advances the paused main looper's clock by 500 ms, running everything posted or due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
