/*
 * Robolectric tests of the app's background core. They cover MarvelApplication starting
 * MarvelService and its CPU, memory and battery managers, and the service writing readings into
 * MarvelDBHelper's history tables. They also cover Config notification keys posting and removing
 * notifications, and the three home-screen widget providers. setUp turns every notification and
 * widget key off and fakes 1500 MiB of available memory. It also sends a sticky battery broadcast
 * with level 42 of 100, temperature 315 and status 2, so every test sees the same readings. run
 * advances time second by second, draining each live background looper before the main one, so the
 * managers' polling reaches the listeners and the database.
 */
package com.caldazo.avengers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.caldazo.avengers.config.Config;
import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.helper.MarvelDBHelper;
import com.caldazo.avengers.helper.NotifyHelper;
import com.caldazo.avengers.manager.CpuInfoManager;
import com.caldazo.avengers.provider.BatWidgetProvider;
import com.caldazo.avengers.provider.CpuWidgetProvider;
import com.caldazo.avengers.provider.PowerSettingReceiver;
import com.caldazo.avengers.provider.RamWidgetProvider;
import com.caldazo.avengers.service.MarvelService;
import com.caldazo.avengers.utils.SettingUtil;
import com.caldazo.marvel_framework.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

/** The runtime core: app start, history, notifications, widgets, foreground start. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeCoreTest {

    private MarvelApplication app;
    private Config config;

    @Before
    public void setUp() {
        // The cast holds because Robolectric creates the manifest's application class, which gives
        // access to its managers and Config.
        app = (MarvelApplication) RuntimeEnvironment.getApplication();
        config = app.getConfig();
        // All six keys are turned off so no notification or widget state carries over; each test
        // then enables only what it checks.
        for (String key : new String[]{Config.KEY_NOTIFICATION_CPU, Config.KEY_NOTIFICATION_RAM,
                Config.KEY_NOTIFICATION_BAT, Config.KEY_WIDGET_CPU, Config.KEY_WIDGET_RAM, Config.KEY_WIDGET_BAT}) {
            config.putBoolean(key, false);
        }
        // The battery as the system reports it: a sticky ACTION_BATTERY_CHANGED.
        android.app.ActivityManager.MemoryInfo memoryInfo = new android.app.ActivityManager.MemoryInfo();
        // 1500L << 20 is 1500 times 1048576, which is 1572864000 bytes.
        memoryInfo.availMem = 1500L << 20;
        shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        // A sticky broadcast is also delivered to receivers that register later, so managers
        // started after setUp still read level 42.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 42).putExtra("scale", 100).putExtra("temperature", 315)
                .putExtra("status", 2));
    }

    /** Lets the managers poll for the given seconds: their looper, then the main one. */
    private static void run(int seconds) {
        // Each pass stands for one second of polling.
        for (int i = 0; i < seconds; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // Only background loopers whose thread is still alive are idled here; the main
                // looper is handled next, with time advanced.
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
            // idleFor moves the main clock forward one second and runs every task that has come
            // due, including results posted back from background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void appStartRunsManagersAndService() {
        // Starting the application has already queued the service start, so the first
        // started-service intent names MarvelService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MarvelService.class.getName(), started.getComponent().getClassName());

        List<String> readings = new ArrayList<>();
        app.getCpuInfoManager().addCpuListener(new CpuInfoManager.CpuListener() {
            @Override
            public void updateTemp(int temp, boolean isCpuTemp) {
                // Temperature readings must arrive on the main looper, even though the polling
                // runs on the managers' own looper.
                assertEquals(Looper.getMainLooper(), Looper.myLooper());
                readings.add("temp");
            }

            @Override
            public void updateCurFreq(int freq) {
                readings.add("freq");
            }
        });
        // Only whether the RAM value is positive is recorded, so the check does not depend on the
        // exact figure.
        app.getMemInfoManager().addMemoryListener(ram -> readings.add("ram " + (ram > 0)));
        app.getBatInfoManager().addBatteryListener(new com.caldazo.avengers.manager.BatInfoManager.BatteryListener() {
            @Override
            public void updateBattery(java.util.Map<String, Integer> bat) {
            }

            @Override
            public void saveBattery(java.util.Map<String, Integer> bat) {
                readings.add("bat " + bat.get("level"));
            }
        });
        run(2);
        // Passing the list as the message shows which readings arrived if one is missing.
        assertTrue(readings.toString(), readings.contains("freq") && readings.contains("temp")
                && readings.contains("ram true") && readings.contains("bat 42"));
    }

    @Test
    public void serviceRecordsHistoryNewestFirst() {
        // The service is created, then started with flags 0 and start id 1, as the system would
        // start it.
        Robolectric.buildService(MarvelService.class).create().startCommand(0, 1);
        // Twelve simulated seconds of polling must leave at least Const.CURVE_MIN_NUM rows in each
        // history table.
        run(12);

        MarvelDBHelper helper = new MarvelDBHelper(app);
        // Each query asks for up to 100 rows; index 0 is expected to be the newest.
        List<MarvelDBHelper.BatInfo> bats = helper.queryBatInfo(100);
        List<MarvelDBHelper.MemInfo> mems = helper.queryMemInfo(100);
        List<MarvelDBHelper.CpuFreq> freqs = helper.queryCpuFreq(100);
        assertTrue(bats.size() >= Const.CURVE_MIN_NUM);
        assertTrue(mems.size() >= Const.CURVE_MIN_NUM);
        assertTrue(freqs.size() >= Const.CURVE_MIN_NUM);
        assertEquals(42, bats.get(0).level);
        assertEquals(315, bats.get(0).temp);
        // Strictly greater timestamps show that rows come back newest first.
        assertTrue(bats.get(0).timeStamp > bats.get(1).timeStamp);
        assertTrue(mems.get(0).timeStamp > mems.get(mems.size() - 1).timeStamp);
        assertTrue(mems.get(0).avail > 0);
    }

    @Test
    public void notificationKeysPostAndRemoveNotifications() {
        // The service is only created, and the keys are turned on afterwards, so the running
        // service must react to the changed keys.
        Robolectric.buildService(MarvelService.class).create();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        config.putBoolean(Config.KEY_NOTIFICATION_CPU, true);
        config.putBoolean(Config.KEY_NOTIFICATION_RAM, true);
        config.putBoolean(Config.KEY_NOTIFICATION_BAT, true);
        run(2);

        Notification bat = shadowOf(nm).getNotification(Const.NOTIFICATION_BAT_ID);
        // The battery notification is read from its big content view, the other two from their
        // normal view; apply inflates the RemoteViews so their text can be read.
        View batView = bat.bigContentView.apply(app, new FrameLayout(app));
        assertEquals("42%", text(batView, R.id.level_value));
        View cpuView = shadowOf(nm).getNotification(Const.NOTIFICATION_CPU_ID).contentView.apply(app, new FrameLayout(app));
        assertTrue(text(cpuView, R.id.cur_value).endsWith(" mhz"));
        View ramView = shadowOf(nm).getNotification(Const.NOTIFICATION_RAM_ID).contentView.apply(app, new FrameLayout(app));
        assertTrue(text(ramView, R.id.percent_value).endsWith("%"));

        // As the setting screen does: store the key, then ask the helper.
        config.putBoolean(Config.KEY_NOTIFICATION_RAM, false);
        // The helper reads the stored key itself, which is why the key is stored first; with it
        // off, the RAM notification is cancelled.
        NotifyHelper.showNotificationRamIfNeed(app);
        assertNull(shadowOf(nm).getNotification(Const.NOTIFICATION_RAM_ID));
        // Turning RAM off must leave the CPU notification posted.
        assertNotNull(shadowOf(nm).getNotification(Const.NOTIFICATION_CPU_ID));
    }

    @Test
    public void widgetsShowReadingsAndBatteryTogglesActThroughReceiver() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget runs each provider's update and keeps the resulting view for getViewFor.
        int cpu = widgets.createWidget(CpuWidgetProvider.class, R.layout.summary_cpu_info);
        int ram = widgets.createWidget(RamWidgetProvider.class, R.layout.summary_ram_info);
        int bat = widgets.createWidget(BatWidgetProvider.class, R.layout.summary_bat_info);
        // Creating a battery widget turns KEY_WIDGET_BAT on again after setUp cleared it.
        assertTrue(config.getBoolean(Config.KEY_WIDGET_BAT, false));

        assertTrue(text(widgets.getViewFor(cpu), R.id.cur_value).endsWith(" mhz"));
        assertTrue(text(widgets.getViewFor(ram), R.id.ram_total_value).endsWith("B"));
        View batView = widgets.getViewFor(bat);
        assertEquals("42%", text(batView, R.id.level_value));

        // The rotation state is read before the click, so the toggle can be compared against it.
        boolean rotation = SettingUtil.isRotationEnable(app);
        batView.findViewById(R.id.setting_rotation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The newest broadcast must be the toggle, addressed explicitly to PowerSettingReceiver.
        // The idle above has delivered it, so the setting has already flipped.
        Intent toggle = sent.get(sent.size() - 1);
        assertEquals(Const.BAT_ROTATION_SWITCH, toggle.getAction());
        assertEquals(PowerSettingReceiver.class.getName(), toggle.getComponent().getClassName());
        assertEquals(!rotation, SettingUtil.isRotationEnable(app));
    }

    @Test
    public void removingOneOfTwoWidgetsKeepsUpdatesOn() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int[] ids = widgets.createWidgets(BatWidgetProvider.class, R.layout.summary_bat_info, 2);
        // Deleting one of the two widgets keeps the key on. The disabled broadcast, sent when none
        // are left, turns it off, and the true default proves that false was stored.
        widgets.getAppWidgetProviderFor(ids[0]).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0]));
        assertTrue(config.getBoolean(Config.KEY_WIDGET_BAT, false));
        widgets.getAppWidgetProviderFor(ids[1]).onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertFalse(config.getBoolean(Config.KEY_WIDGET_BAT, true));
    }

    @Test
    public void serviceRunsInForeground() {
        // Building the service from the app's own start intent mirrors the real start path.
        Intent started = shadowOf(app).getNextStartedService();
        MarvelService service = Robolectric.buildService(MarvelService.class, started).create().startCommand(0, 1).get();
        // After startCommand the service must be in the foreground under NOTIFICATION_SERVICE_ID,
        // and it must not have left the foreground.
        assertEquals(NotifyHelper.NOTIFICATION_SERVICE_ID, shadowOf(service).getLastForegroundNotificationId());
        assertFalse(shadowOf(service).isForegroundStopped());
    }
}
