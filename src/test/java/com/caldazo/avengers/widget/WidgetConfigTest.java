/*
 * Checks every widget setup activity that the package declares for the configure action against
 * readings pinned in setUp through shadows of the CPU files, StatFs, the battery broadcast and
 * ActivityManager. open() gives each screen a widget id with its modes reset and binds that id
 * before starting the screen. shown() gathers the numbers the preview displays, and expected()
 * picks the DeviceInfo reading that the screen's class name calls for. The tests compare the
 * preview with that reading, drive the chooser rows, confirm and read the widget held by the
 * shadow AppWidgetManager, and let the service redraw a configured CPU widget.
 */
package com.caldazo.avengers.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.caldazo.avengers.R;
import com.caldazo.avengers.manager.CpuManager;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.provider.CpuWidgetProvider;
import com.caldazo.avengers.service.MarvelService;
import com.caldazo.avengers.widget.config.WidgetAngle1x1CpuActivity;
import com.caldazo.walkr.math.MathFanProgressView;
import com.caldazo.walkr.popup.PopThemeColor;
import com.caldazo.walkr.theme.ThemeProgressbar;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;
import com.caldazo.avengers.manager.ShadowCpuManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import util.WidgetUpdater;

/** The widget setup screens, started as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowCpuManager.class, instrumentedPackages = "com.caldazo.avengers.manager")
public class WidgetConfigTest {

    private Context app;
    private AppWidgetManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(app);
        // Live readings: 60 of 100 storage blocks used, a quarter of RAM free, the CPU at 60%.
        ShadowCpuManager.frequency = 1200000;
        // ShadowCpuManager keeps its readings in static fields that its @Resetter puts back
        // between tests, so each test sets the readings it needs.
        ShadowCpuManager.maxFrequency = 2000000;
        // The arguments are the block count, the free blocks and the available blocks for the data
        // directory.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 40);
        // Sent sticky, so any later registration for battery changes receives it at once; level
        // and scale are 57 and 100.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 57).putExtra("scale", 100).putExtra("temperature", 312));
        // DeviceInfo outlives the test's app; a battery text reading refreshes its battery fields.
        DeviceInfo.getBatteryStatus(app);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Derived from getTotalRam rather than a fixed number, so the free share is a quarter of
        // whatever total that call reports.
        memory.availMem = com.caldazo.avengers.manager.MemInfoManager.getTotalRam() / 4;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /**
     * Lists, by class name, the screens this package declares for the configure action; the first
     * test pins their count at 51, so adding or removing a screen means changing that number.
     */
    private List<String> screens() {
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setPackage(app.getPackageName()), 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    /** Binds a new widget id, as the launcher does before it starts the setup screen. */
    @SuppressWarnings("unchecked")
    private ActivityController<Activity> open(String name, int widgetId) throws Exception {
        // Each mode is set to 0 before the screen starts, so the screen opens from the same
        // choices whatever was set for this id before.
        WidgetUpdater.setSizeMode(widgetId, 0);
        WidgetUpdater.setShapeMode(widgetId, 0);
        WidgetUpdater.setThemeMode(widgetId, 0);
        WidgetUpdater.setColor(widgetId, 0);
        // Binds the id to the setup activity's own component, and the configure intent then
        // carries the same id as its extra.
        shadowOf(manager).bindAppWidgetId(widgetId, new ComponentName(app, name));
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClassName(app, name).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<Activity> controller =
                Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup();
        // idle() runs only the tasks already due on the paused main looper, not delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The reading a screen shows, by the kind its name gives. */
    private static int expected(String name) {
        long romTotal = DeviceInfo.getRomTotal();
        // The Kotlin name/progress storage screens show the free share, the others the used one.
        boolean free = name.matches(".*(2x1RomName|2x1RomProgress|Progress4x1Rom).*");
        long rom0 = free ? DeviceInfo.getRomFree() : DeviceInfo.getRomUsed();
        // The result is an integer percent truncated toward zero, computed for every name; a zero
        // total gives 0 instead of a division by zero.
        int rom = romTotal > 0 ? (int) (rom0 * 100 / romTotal) : 0;
        // Order matters: a name with Temp is a temperature screen even if it also holds Cpu or
        // Bat, Ram is tested before Rom so a RamRom screen is expected to show RAM, and a name
        // matching none falls back to the battery level.
        if (name.contains("Temp")) {
            return name.contains("Bat") ? DeviceInfo.batteryInfo.temperature : DeviceInfo.getCpuTemperature();
        }
        if (name.contains("Ram")) return DeviceInfo.getRamPercent();
        if (name.contains("Rom")) return rom;
        if (name.contains("Cpu")) return DeviceInfo.getCpuUsage();
        return DeviceInfo.batteryInfo.level;
    }

    /** Every number the view tree shows: in text, on bars, on fans, and spread over five bars. */
    private static void shown(View view, List<Integer> values, int[] bars) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            // Every signed integer in the text counts, so "57%" gives 57 and "31.2" gives both 31
            // and 2.
            Matcher m = Pattern.compile("-?\\d+").matcher(((TextView) view).getText());
            while (m.find()) values.add(Integer.parseInt(m.group()));
        } else if (view instanceof ThemeProgressbar) {
            values.add(((ThemeProgressbar) view).getProgress());
            bars[0] += ((ThemeProgressbar) view).getProgress();
            // bars[0] sums the bar progress and bars[1] counts the bars, for the five-bar average
            // the test adds.
            bars[1]++;
        } else if (view instanceof MathFanProgressView) {
            // Fan progress is scaled by 100 and rounded, so 0.6 yields 60.
            values.add(Math.round(((MathFanProgressView) view).getProgress() * 100));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), values, bars);
            }
        }
    }

    @Test
    public void everySetupScreenDrawsItsPreviewFromLiveReadings() throws Exception {
        List<String> names = screens();
        assertEquals(51, names.size());
        // Ids start at 101, and each screen gets its own.
        int widgetId = 100;
        for (String name : names) {
            Activity activity = open(name, ++widgetId).get();
            List<Integer> values = new ArrayList<>();
            int[] bars = new int[2];
            shown(activity.findViewById(R.id.widget_preview), values, bars);
            // An average is added only for exactly five bars, using integer division: bars of 100,
            // 100, 100, 0 and 0 give 60.
            if (bars[1] == 5) values.add(bars[0] / 5);
            // Passes if any shown number equals the expected reading; the message lists all of the
            // shown numbers.
            assertTrue(name + " shows " + values, values.contains(expected(name)));
        }
    }

    /**
     * Robolectric records an activity started by the row click but does not launch it, so the
     * chooser is built by hand from that intent. Its list is taken as the first child of its
     * content view, and the entry at the given index is clicked. The chooser must finish on that
     * click, and pause().resume() then replays the return to the setup screen, which the later
     * label checks rely on.
     */
    private void choose(ActivityController<Activity> controller, int row, int index) {
        Activity activity = controller.get();
        activity.findViewById(row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(startedClass(started), started).setup().get();
        ViewGroup list = (ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        list.getChildAt(index).performClick();
        assertTrue(chooser.isFinishing());
        controller.pause().resume();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> startedClass(Intent intent) {
        try {
            // A missing class is wrapped in an AssertionError, so it shows as a failed check.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String label(Activity activity, int row) {
        // The label is looked up inside the row, because each row holds its own card_label.
        return ((TextView) activity.findViewById(row).findViewById(R.id.card_label)).getText().toString();
    }

    @Test
    public void choosingThemeShapeSizeAndAccentStoresThemAndRedraws() throws Exception {
        int widgetId = 7;
        ActivityController<Activity> controller = open("com.caldazo.avengers.widget.config.WidgetAngle1x1CpuActivity", widgetId);
        Activity activity = controller.get();
        // The indexes are positions in each chooser's list: accent 4, the second theme, the second
        // shape and the third size.
        choose(controller, R.id.color_select_layout, 4);
        choose(controller, R.id.theme_select_layout, 1);
        choose(controller, R.id.shape_mode_select_layout, 1);
        choose(controller, R.id.size_mode_select_layout, 2);

        // The accent is stored as the chosen index itself.
        assertEquals(4, WidgetUpdater.getColor(widgetId));
        assertEquals("Dark", label(activity, R.id.theme_select_layout));
        assertEquals("Rounded", label(activity, R.id.shape_mode_select_layout));
        assertEquals("Large", label(activity, R.id.size_mode_select_layout));
        MathFanProgressView fan = activity.findViewById(R.id.oval_fan);
        assertEquals(PopThemeColor.getColor(4), fan.getFixedColor());
        assertEquals(0xffcccccc, ((TextView) activity.findViewById(R.id.oval_text)).getCurrentTextColor());
        ThemeRectRelativeLayout oval = activity.findViewById(R.id.oval);
        int side = oval.getLayoutParams().width;
        // The oval's side is 60 dp in pixels, rounded, and its radius is a third of that by
        // integer division: at density 1 that is 60 and 20, at density 2 it is 120 and 40.
        assertEquals(Math.round(60 * app.getResources().getDisplayMetrics().density), side);
        assertEquals(side / 3, oval.getRadius());

        // Rows a screen does not have stay hidden.
        Activity bars = open("com.caldazo.avengers.widget.config.WidgetProgressV1x2BatActivity", 8).get();
        assertEquals(View.VISIBLE, bars.findViewById(R.id.theme_select_layout).getVisibility());
        assertEquals(View.GONE, bars.findViewById(R.id.shape_mode_select_layout).getVisibility());
        assertEquals(View.GONE, bars.findViewById(R.id.size_mode_select_layout).getVisibility());
        Activity ramRom = open("com.caldazo.avengers.widget.config.WidgetAngle2x1RamRomActivity", 9).get();
        assertEquals(View.VISIBLE, ramRom.findViewById(R.id.shape_mode_select_layout).getVisibility());
        assertEquals(View.GONE, ramRom.findViewById(R.id.size_mode_select_layout).getVisibility());
    }

    @Test
    public void confirmingUpdatesTheWidgetAndReturnsOkWithTheId() throws Exception {
        int widgetId = 200;
        for (String name : screens()) {
            Activity activity = open(name, ++widgetId).get();
            // The accent is set after open() reset it to 0, so confirming must pick up 5.
            WidgetUpdater.setColor(widgetId, 5);
            activity.findViewById(R.id.widget_confirm).performClick();

            // getViewFor gives the view the shadow built from the last RemoteViews applied to this
            // id, so null means confirming never updated the widget.
            View widget = shadowOf(manager).getViewFor(widgetId);
            assertTrue(name, widget != null);
            TextView value = widget.findViewById(R.id.generic_value);
            TextView label = widget.findViewById(R.id.generic_label);
            // No CPU sensor here: a temperature widget shows the no-reading mark.
            String shown = expected(name) == CpuManager.NO_TEMPERATURE ? "--" : String.valueOf(expected(name));
            // startsWith lets a unit such as % follow the number.
            assertTrue(name + ": " + value.getText(), value.getText().toString().startsWith(shown));
            assertEquals(name, PopThemeColor.getColor(5), label.getCurrentTextColor());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // A default of -1 tells a missing id apart from a wrong one.
            assertEquals(widgetId, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void configuredWidgetKeepsItsLookWhileTheServiceUpdatesIt() {
        // The launcher binds a CPU widget, its provider updates it, then its setup screen starts.
        int widgetId = 300;
        // Here the id is bound to the provider rather than to the setup screen, and the provider
        // draws the widget before the setup screen opens.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, CpuWidgetProvider.class);
        shadowOf(manager).addBoundWidget(widgetId, info);
        new CpuWidgetProvider().onUpdate(app, manager, new int[] {widgetId});
        WidgetUpdater.setColor(widgetId, 5);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        Robolectric.buildActivity(WidgetAngle1x1CpuActivity.class, intent).setup().get()
                .findViewById(R.id.widget_confirm).performClick();

        // 1000000 kHz against the 2000000 kHz maximum is the 50% the widget must show;
        // updateCurFreq is handed the new frequency directly, and the label must keep accent 5
        // from the setup.
        ShadowCpuManager.frequency = 1000000;
        Robolectric.buildService(MarvelService.class).create().get().updateCurFreq(ShadowCpuManager.frequency);
        View widget = shadowOf(manager).getViewFor(widgetId);
        assertEquals("50%", ((TextView) widget.findViewById(R.id.generic_value)).getText().toString());
        assertEquals(PopThemeColor.getColor(5), ((TextView) widget.findViewById(R.id.generic_label)).getCurrentTextColor());
    }
}
