/*
 * Robolectric tests that open fragments by name inside ThemeActivity and check the views they
 * build. start() passes the name as the "fragment_name" extra, waits until content appears and
 * then idles the main looper. views() and texts() collect every view with an id in view-tree
 * order, so an index such as get(2) or the last element picks a card by its place on the page. The
 * very tall screen qualifier lets the list lay out every card at once. Each test seeds the
 * database tables, shadows or broadcasts before starting, so the first bind already sees that
 * data.
 */
package com.caldazo.avengers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.caldazo.avengers.activity.ThemeActivity;
import com.caldazo.avengers.config.Config;
import com.caldazo.avengers.fragment.ListFragment;
import com.caldazo.avengers.helper.MarvelDBHelper;
import com.caldazo.avengers.helper.ThemeHelper;
import com.caldazo.avengers.manager.MemInfoManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.utils.SettingUtil;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.view.MathCurveView;
import com.caldazo.walkr.view.MathHistView;
import com.caldazo.walkr.view.MathPieView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

/** The Marvel cards, RAM cleaner, bottom dialogs and themes, each started through ThemeActivity. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h4000dp")
public class CardsTest {

    /**
     * The Robolectric application, set anew in setUp.
     */
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The theme and the Celsius setting are fixed so expected colours and "°C" texts are
        // known.
        MarvelApplication.getInstance().getConfig().putString(Config.KEY_MARVEL_THEME, Config.MARVEL_THEME_HULK);
        MarvelApplication.getInstance().getConfig().putBoolean(Config.KEY_TEMP_CELSIUS, true);
        // the live cards get only the readings the tests hand them
        MarvelApplication.getInstance().getCpuInfoManager().stop();
        // With both managers stopped, only the readings a test injects reach the cards.
        MarvelApplication.getInstance().getBatInfoManager().stop();
        // Runs pending main-looper work so the stops have taken effect before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Process memory as the platform reports it: the pid stands for the PSS in kB. */
    @Implements(ActivityManager.class)
    public static class ShadowProcessMemory extends ShadowActivityManager {
        /**
         * Only the first pid is read, and one entry is returned for it.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            // The pid doubles as the PSS, so pid 9000 reports 9000 kB and ranks above pid 1000.
            info.dalvikPss = pids[0];
            return new Debug.MemoryInfo[]{info};
        }
    }

    // 1. RAM booster card -> RamCleanFragment: apps largest first, Clean spins and frees, Done closes
    @Test
    @org.robolectric.annotation.Config(shadows = ShadowProcessMemory.class)
    public void ramBoosterOpensCleanerThatCleansAndCloses() {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        // Columns are package name, label and pid; the pid also serves as the memory size through
        // the shadow.
        String[][] apps = {{"com.small.app", "Small", "1000"}, {"com.big.app", "Big", "9000"}};
        for (String[] a : apps) {
            PackageInfo info = new PackageInfo();
            info.packageName = a[0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = a[0];
            // a styled label, as apps may have
            SpannableString label = new SpannableString(a[1]);
            // The bold span makes the label a Spanned rather than a String, and the list is
            // expected to show its plain text.
            label.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, 0);
            info.applicationInfo.nonLocalizedLabel = label;
            // Installing the package lets the package manager resolve its label for the cleaner's
            // list.
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(a[0], Integer.parseInt(a[2]), new String[]{a[0]});
            processes.add(p);
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(processes);

        // The card opens the cleaner as a new activity, so the next started Intent is checked
        // instead of a fragment swap.
        Activity monitor = start("com.caldazo.avengers.fragment.MonitorFragment", null);
        monitor.findViewById(R.id.ram_clean).performClick();
        Intent next = shadowOf(monitor).getNextStartedActivity();
        assertEquals("com.caldazo.avengers.fragment.RamCleanFragment", next.getStringExtra("fragment_name"));

        // The cleaner is built from the captured Intent, as the system would start it.
        Activity cleaner = Robolectric.buildActivity(ThemeActivity.class, next).setup().get();
        // The app list loads in the background, so the looper is run until the first row exists.
        waitUntil(() -> cleaner.findViewById(R.id.app_name) != null);
        assertEquals(Arrays.asList("Big", "Small"), texts(cleaner, R.id.app_name));

        TextView button = cleaner.findViewById(R.id.button_clean);
        button.performClick();
        // Half a second into cleaning, the button shows the running text and the pie's start has
        // moved.
        idle(500);
        assertEquals(app.getString(R.string.ram_boost_run), button.getText().toString());
        assertTrue(((MathPieView) cleaner.findViewById(R.id.pie_content)).getStart() > 0);
        waitUntil(() -> cleaner.findViewById(R.id.clean_later) != null);
        // The shadow keeps the package of the latest killBackgroundProcesses call; the test
        // expects the big app there.
        assertEquals("com.big.app", shadowOf(am).getBackgroundPackage());
        // available RAM did not rise, so the row says to try later
        assertEquals(View.VISIBLE, cleaner.findViewById(R.id.clean_later).getVisibility());
        assertEquals(app.getString(R.string.ram_boost_done), button.getText().toString());
        assertTrue(texts(cleaner, R.id.app_name).isEmpty());

        // The second click, on the Done button, is expected to finish the activity.
        button.performClick();
        idle(1000);
        assertTrue(cleaner.isFinishing());

        // left before its list task runs: the task runs to its end without the fragment
        List<Runnable> held = new ArrayList<>();
        // AsyncTask work is collected into the list instead of running, so the list task is held
        // until the activity is gone.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // A second cleaner goes through its whole lifecycle while its task is held.
        Robolectric.buildActivity(ThemeActivity.class, next).setup().pause().stop().destroy();
        // The held tasks run after destroy; the test passes as long as nothing throws.
        held.forEach(Runnable::run);
        // Delivers anything the finished tasks posted back to the main thread.
        idle(100);
    }

    /** The CPU cards as the stark CPU pages fill them. */
    public static class CpuCardsFragment extends ListFragment {
        /**
         * Static so a test can set it before ThemeActivity creates the fragment by name; loadData
         * copies it into every model.
         */
        static boolean invalid;

        @Override
        protected void loadData() {
            // One model per card type, all with the same CPU readings, so the page shows the live,
            // history and loading cards in this order.
            List<MarvelModel> models = new ArrayList<>();
            for (MarvelModel.ModelType type : new MarvelModel.ModelType[]{MarvelModel.ModelType.CPU_FREQS_MULTI,
                    MarvelModel.ModelType.CPU_TEMPS, MarvelModel.ModelType.ANALYSIS_CPU_FREQ_MULTI,
                    MarvelModel.ModelType.ANALYSIS_CPU_TEMP, MarvelModel.ModelType.COMMON_LOADING_ANIM}) {
                MarvelModel model = new MarvelModel(type);
                model.cpuInfo.minFrequency = 300000;
                model.cpuInfo.maxFrequency = 2000000;
                // Values are in kHz; the test expects them shown divided by 1000, e.g. 1500000 as
                // "1500 mhz".
                model.cpuInfo.frequencies = new int[]{1000000, 1500000};
                model.cpuInfo.temperature = 40;
                // History comes from the tables each test seeds, read through the fragment's
                // helper.
                model.freqHistory = helper.getFrequencyHistory(100);
                model.tempHistory = helper.getTemperatureHistory(100);
                model.invalid = invalid;
                models.add(model);
            }
            // Calling loadData again rebinds the same cards with the new models.
            adapter.setData(models);
        }
    }

    // 2. live curves take points and show current/max/min; history curves draw or show empty
    @Test
    public void cpuCurvesTakeLivePointsAndDrawHistory() throws Exception {
        SQLiteDatabase db = new MarvelDBHelper(app).getWritableDatabase();
        // Both tables are emptied so only the rows seeded below are read.
        db.delete(MarvelDBHelper.TABLE_CPU_FREQ_NAME, null, null);
        db.delete(MarvelDBHelper.TABLE_CPU_TEMP_NAME, null, null);
        // Twelve rows one second apart with frequencies 500000 to 1600000 kHz: for i = 11, 500000
        // + 100000 × 11 = 1600000, the expected "Max: 1600 mhz".
        for (int i = 0; i < 12; i++) {
            ContentValues row = new ContentValues();
            row.put(MarvelDBHelper.TABLE_CPU_FREQ_TIMESTAMP, 1000L * i);
            row.put(MarvelDBHelper.TABLE_CPU_FREQ_FREQ, 500000 + 100000 * i);
            row.put(MarvelDBHelper.TABLE_CPU_FREQ_PACKAGE, "p");
            db.insert(MarvelDBHelper.TABLE_CPU_FREQ_NAME, null, row);
        }
        // A single temperature row, which the history temperature card is expected to show as
        // empty.
        ContentValues temp = new ContentValues();
        temp.put(MarvelDBHelper.TABLE_CPU_TEMP_TIMESTAMP, 1L);
        temp.put(MarvelDBHelper.TABLE_CPU_TEMP_TEMP, 45);
        db.insert(MarvelDBHelper.TABLE_CPU_TEMP_NAME, null, temp);

        Activity activity = start(CpuCardsFragment.class.getName(), null);
        List<String> cur = texts(activity, R.id.cur_value);
        // In page order: live frequency, live temperature, history frequency, history temperature.
        assertEquals(Arrays.asList("Now: 1500 mhz", "Now: 40°C", "Now: 1500 mhz", "Now: 40°C"), cur);
        // The frequency axes top out at maxFrequency, 2000000 kHz; the temperature axes at 100°C.
        assertEquals(Arrays.asList("2000 mhz", "100°C", "2000 mhz", "100°C"), texts(activity, R.id.curve_y_max));

        // a live reading, as the manager thread hands it to the UI side
        Method ui = com.caldazo.avengers.manager.CpuInfoManager.class.getDeclaredMethod("handleUiMessage", Message.class);
        ui.setAccessible(true);
        // The message's obj holds the frequency, 1200000 kHz, and the temperature, 55.
        ui.invoke(MarvelApplication.getInstance().getCpuInfoManager(), Message.obtain(null, 2001, new int[]{1200000, 55}));
        // Only the two live cards take the new reading; the history cards keep their values.
        assertEquals(Arrays.asList("Now: 1200 mhz", "Now: 55°C", "Now: 1500 mhz", "Now: 40°C"), texts(activity, R.id.cur_value));
        List<View> curves = views(activity, R.id.curve_content);
        // The live frequency curve holds exactly the one injected point.
        assertEquals(Arrays.asList(1200000f), ((MathCurveView) curves.get(0)).getPoints());

        // twelve frequency rows draw; one temperature row shows the empty state
        assertEquals(12, ((MathCurveView) curves.get(2)).getPoints().size());
        // Index 2 is the history frequency card, whose extremes come from the twelve seeded rows.
        assertEquals("Max: 1600 mhz", texts(activity, R.id.max_value).get(2));
        assertEquals("Min: 500 mhz", texts(activity, R.id.min_value).get(2));
        List<View> empty = views(activity, R.id.empty_info_container);
        assertEquals(View.GONE, empty.get(2).getVisibility());
        assertEquals(View.VISIBLE, empty.get(3).getVisibility());
    }

    // S3: a card re-bound with good data drops the failed and empty overlays of its last binding
    @Test
    public void reboundCardsDropStaleOverlays() {
        SQLiteDatabase db = new MarvelDBHelper(app).getWritableDatabase();
        // With the temperature table empty, the history temperature card has no data.
        db.delete(MarvelDBHelper.TABLE_CPU_TEMP_NAME, null, null);
        // Set before start so the first bind sees invalid models and shows the failed overlays.
        CpuCardsFragment.invalid = true;
        ThemeActivity activity = (ThemeActivity) start(CpuCardsFragment.class.getName(), null);
        CpuCardsFragment fragment = (CpuCardsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Index 3 is the history temperature card.
        assertEquals(View.VISIBLE, views(activity, R.id.failed_info_container).get(3).getVisibility());

        CpuCardsFragment.invalid = false;
        // Rebinding with valid models, while the table is still empty.
        fragment.loadData();
        idle(100);
        assertEquals(View.GONE, views(activity, R.id.failed_info_container).get(3).getVisibility());
        // the loading card, never bound while invalid, unbinds without an animation
        assertEquals(View.GONE, views(activity, R.id.failed_info_container).get(4).getVisibility());
        // The table is still empty, so the failed overlay gives way to the empty one.
        assertEquals(View.VISIBLE, views(activity, R.id.empty_info_container).get(3).getVisibility());

        // Twelve temperature rows, 40 to 51, give the card enough data to draw.
        for (int i = 0; i < 12; i++) {
            ContentValues row = new ContentValues();
            row.put(MarvelDBHelper.TABLE_CPU_TEMP_TIMESTAMP, 1000L * i);
            row.put(MarvelDBHelper.TABLE_CPU_TEMP_TEMP, 40 + i);
            db.insert(MarvelDBHelper.TABLE_CPU_TEMP_NAME, null, row);
        }
        fragment.loadData();
        idle(100);
        // With data present, the empty overlay from the last binding is gone as well.
        assertEquals(View.GONE, views(activity, R.id.empty_info_container).get(3).getVisibility());
    }

    // 3. RAM and storage pies, live RAM-usage curve
    @Test
    public void ramCardsShowPiesAndLiveUsage() {
        long total = MemInfoManager.getTotalRam();
        // A quarter free means 75% used: the pie angle is 0.75 × 360 = 270.
        setAvailRam(total / 4);
        // 1000 blocks with 250 free and 250 available give 75% storage used, the same angle.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);

        Activity activity = start("com.caldazo.avengers.fragment.MonitorFragment", null);
        assertEquals("75%", text(activity, R.id.ram_pie_percent));
        assertEquals(270, ((MathPieView) activity.findViewById(R.id.ram_pie_content)).getAngle());
        assertEquals("75%", text(activity, R.id.rom_pie_percent));
        assertEquals(270, ((MathPieView) activity.findViewById(R.id.rom_pie_content)).getAngle());

        setAvailRam(total / 2);
        // Used RAM in MB: with 4 GiB total, half free, (4294967296 − 2147483648) / 1048576 = 2048,
        // "Now: 2048 MB".
        String used = "Now: " + (total - total / 2) / (1024 * 1024) + " MB";
        // The live curve updates over time, so the looper is run until the new reading appears.
        waitUntil(() -> used.equals(texts(activity, R.id.cur_value).get(0)));
        assertTrue(((MathCurveView) views(activity, R.id.curve_content).get(0)).getPoints().size() > 0);
    }

    // 4. battery summary, detail with toggles, level and temperature curves from history
    @Test
    public void batteryCardsShowStateTogglesAndHistory() {
        // Level 45 of scale 50 is 90%; temperature 287 is in tenths, 28.7, expected as "28°C";
        // voltage 4000 shows as "4000 mv".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING).putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra("plugged", BatteryManager.BATTERY_PLUGGED_AC).putExtra("voltage", 4000).putExtra("temperature", 287));
        SQLiteDatabase db = new MarvelDBHelper(app).getWritableDatabase();
        db.delete(MarvelDBHelper.TABLE_BAT_NAME, null, null);
        // Ten history rows: levels 40 to 49 and temperatures 300 to 309 tenths.
        for (int i = 0; i < 10; i++) {
            ContentValues row = new ContentValues();
            row.put(MarvelDBHelper.TABLE_BAT_TIMESTAMP, 1000L * i);
            row.put(MarvelDBHelper.TABLE_BAT_LEVEL, 40 + i);
            row.put(MarvelDBHelper.TABLE_BAT_TEMP, 300 + i);
            db.insert(MarvelDBHelper.TABLE_BAT_NAME, null, row);
        }

        Activity activity = start("com.caldazo.avengers.fragment.MonitorFragment", null);
        assertEquals("90%", text(activity, R.id.histogram_percent));
        assertEquals(90, ((MathHistView) activity.findViewById(R.id.histogram_content)).getPercent());
        assertEquals("28°C", text(activity, R.id.bat_temp));
        assertEquals("0h 0m", text(activity, R.id.bat_remain));
        assertEquals("Charging", text(activity, R.id.status_value));
        assertEquals("Good", text(activity, R.id.health_value));
        assertEquals("AC", text(activity, R.id.plug_value));
        assertEquals("4000 mv", text(activity, R.id.voltage_value));
        assertEquals("28°C", text(activity, R.id.temp_value));
        assertEquals("90%", text(activity, R.id.level_value));

        // The Wi-Fi toggle flips the state, so the starting state is kept; the other three
        // settings are expected on after one click.
        wifiWas = SettingUtil.isWiFiEnabled(app);
        activity.findViewById(R.id.setting_wifi).performClick();
        activity.findViewById(R.id.setting_bluetooth).performClick();
        activity.findViewById(R.id.setting_rotation).performClick();
        activity.findViewById(R.id.setting_auto).performClick();
        idle(100);
        assertEquals(Arrays.asList(true, true, true, true), Arrays.asList(SettingUtil.isWiFiEnabled(app) != wifiWas,
                SettingUtil.isBluetoothEnable(app), SettingUtil.isRotationEnable(app), SettingUtil.isAutoBrightEnable(app)));
        // a device without Bluetooth: the toggle does nothing
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        activity.findViewById(R.id.setting_bluetooth).performClick();
        idle(100);
        assertEquals(false, SettingUtil.isBluetoothEnable(app));

        // curves: levels over the current scale (50), temperatures in tenths
        List<View> curves = views(activity, R.id.curve_content);
        MathCurveView levels = (MathCurveView) curves.get(curves.size() - 2);
        MathCurveView temps = (MathCurveView) curves.get(curves.size() - 1);
        // The first level, 40 over the broadcast's scale of 50, is 80; the last temperature, 309
        // tenths, is 30.9.
        assertEquals(Float.valueOf(80f), levels.getPoints().get(0));
        assertEquals(Float.valueOf(30.9f), temps.getPoints().get(9));
        List<String> max = texts(activity, R.id.max_value);
        // The temperature maximum of 30.9 is expected as "Max: 30°C".
        assertEquals("Max: 30°C", max.get(max.size() - 1));
    }

    /**
     * The Wi-Fi state before the toggles; only the battery test uses it.
     */
    private boolean wifiWas;

    // 5. bottom dialogs slide in and open the store page
    @Test
    public void bottomDialogsSlideInAndOpenStore() {
        // Each row holds the fragment name, the button to click and the prefix the opened Intent's
        // data must start with.
        Object[][] dialogs = {{"DeveloperFragment", R.id.go, "market://search?q=pub:"},
                {"RatingFragment", R.id.go, "market://details?id=com.caldazo.marvel"},
                {"UpgradeFragment", R.id.install, "market://details?id=com.other.app"}};
        // The upgrade dialog's extras: drawable ids for the screenshots and icon, string ids for
        // its name and description, and the package the install button opens; the same bundle goes
        // to every start.
        Bundle upgrade = new Bundle();
        for (String key : new String[]{"screenshot_1", "screenshot_2", "screenshot_3", "icon"}) {
            upgrade.putInt(key, R.drawable.icon_freq_black);
        }
        upgrade.putInt("name", R.string.card_upgrade);
        upgrade.putInt("description", R.string.rating_title);
        upgrade.putString("package_name", "com.other.app");
        // Set on first, so the check at the end shows that the dialogs turned it off.
        MarvelApplication.getInstance().getConfig().putBoolean(Config.KEY_RATE_ENABLE, true);
        for (Object[] d : dialogs) {
            Activity activity = start("com.caldazo.avengers.fragment." + d[0], upgrade);
            View content = activity.findViewById(R.id.content);
            // After start's one-second idle the slide-in is expected done: container visible,
            // content at rest, background fully opaque.
            assertEquals(View.VISIBLE, ((View) content.getParent()).getVisibility());
            assertEquals(0f, content.getTranslationY(), 0.01f);
            assertEquals(1f, activity.findViewById(R.id.background).getAlpha(), 0.01f);
            activity.findViewById((int) d[1]).performClick();
            assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith((String) d[2]));
        }
        assertEquals(false, MarvelApplication.getInstance().getConfig().getBoolean(Config.KEY_RATE_ENABLE, true));
    }

    // 6. each Config theme gives its style and primary colour
    @Test
    public void themesGiveTheirStyleAndColour() {
        String[] themes = {Config.MARVEL_THEME_HULK, Config.MARVEL_THEME_STARK, Config.MARVEL_THEME_CAPTAIN,
                Config.MARVEL_THEME_NATALIA, Config.MARVEL_THEME_THOR};
        // Each theme's expected primary colour, in the same order as the themes.
        int[] colours = {0xFF4CAF50, 0xFFF44336, 0xFF2196F3, 0xFF424242, 0xFFFFC107};
        for (int i = 0; i < themes.length; i++) {
            MarvelApplication.getInstance().getConfig().putString(Config.KEY_MARVEL_THEME, themes[i]);
            Activity activity = start("com.caldazo.avengers.fragment.MonitorFragment", null);
            TypedValue value = new TypedValue();
            // With resolveRefs true, value.data holds the final ARGB colour rather than a
            // reference.
            activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
            assertEquals(colours[i], value.data);
            // ThemeHelper must give the same colour as the activity's theme.
            assertEquals(colours[i], ThemeHelper.getThemeColor(activity, themes[i]));
        }
    }

    private Activity start(String fragment, Bundle extras) {
        Intent intent = new Intent(app, ThemeActivity.class).putExtra("fragment_name", fragment);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity activity = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        // A card page is ready once a failed overlay exists; a bottom dialog once its content view
        // exists.
        waitUntil(() -> views(activity, R.id.failed_info_container).size() > 0 || activity.findViewById(R.id.content) != null);
        // One more second of looper time for enter animations and posted work.
        idle(1000);
        return activity;
    }

    private void setAvailRam(long avail) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = avail;
        // The same total as MemInfoManager.getTotalRam, so the expected percentages and MB values
        // match what the cards compute.
        info.totalMem = MemInfoManager.getTotalRam();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms, running every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper while AsyncTasks and the manager thread do their part. */
    private static void waitUntil(BooleanSupplier done) {
        // Up to 200 rounds of 100 ms of looper time, about 20 s, with a 20 ms real sleep each
        // round so background threads can post their results.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails the test if the condition never came true.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first match only; use texts() when several cards share the id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every matching view must be a TextView, or the cast throws.
     */
    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(activity, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Starting at the decor view reaches every card the list has laid out.
     */
    private static List<View> views(Activity activity, int id) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, views);
        return views;
    }

    /**
     * Depth-first with the parent before its children, so views come back in page order, top card
     * first.
     */
    private static void collect(View view, int id, List<View> views) {
        if (view.getId() == id) {
            views.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, views);
            }
        }
    }
}
