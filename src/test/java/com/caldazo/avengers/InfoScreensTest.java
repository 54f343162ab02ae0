/*
 * Robolectric tests that host each information fragment in a bare FragmentActivity and flatten its
 * TextViews in tree order. They then check that each labelled row is directly followed by the
 * expected value. valueOf depends on a label and its value being adjacent TextViews in that order,
 * so a layout that puts anything between them breaks these checks. The system test sets NFC and
 * Bluetooth features on the shadow package manager before the fragment is shown. The last test
 * swaps the default time zone and restores it in a finally block so other tests keep the original.
 */
package com.caldazo.avengers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldazo.avengers.game.GameMonitorFragment;
import com.caldazo.avengers.manager.CpuManager;
import com.caldazo.avengers.sensor.SensorFragment;
import com.caldazo.avengers.system.SystemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import device.DeviceInfoFragment;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /** Hosts the fragment, lays its list out tall enough for every row and returns the TextViews in order. */
    private static List<TextView> show(Fragment fragment) {
        // setup() drives the activity through create, start and resume, so it has a content view
        // that the fragment can be added to.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so requireView below does not throw. The
        // idle call after it runs any work the fragment posted to the main looper while building
        // its rows.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.requireView();
        // EXACTLY specs force a 1080 by 40000 size whatever the views ask for, so a long list is
        // laid out in full rather than cut at a screen height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 40000);
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<TextView> out) {
        // A depth-first, pre-order walk, so views come out in layout order. Buttons and switches
        // are TextView subclasses and are kept here too.
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(List<TextView> views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /** The view right after the one showing label (the row's value). */
    private static TextView valueOf(List<TextView> views, String label) {
        // The loop stops one short of the end, because a label in the last view has no following
        // value; such a match falls through to the AssertionError. The first match wins, so a
        // label shown twice resolves to its first row.
        for (int i = 0; i < views.size() - 1; i++) {
            if (views.get(i).getText().toString().equals(label)) {
                return views.get(i + 1);
            }
        }
        // The message lists every collected text, which shows which label is missing or misspelt.
        throw new AssertionError("no row " + label + " in " + texts(views));
    }

    @Test
    public void systemTabShowsDeviceKernelDisplayCpuAndFeatureGroups() {
        Context context = RuntimeEnvironment.getApplication();
        // The features are set before show() because the fragment reads them when it builds its
        // rows. NFC on and Bluetooth off give one row of each kind, so both text and colour can be
        // checked.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, false);
        List<TextView> views = show(new SystemFragment());
        List<String> texts = texts(views);

        assertEquals(Build.MODEL, valueOf(views, "Model").getText().toString());
        assertEquals(Build.BRAND, valueOf(views, "Brand").getText().toString());
        assertTrue(texts.contains("System"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), valueOf(views, "API level").getText().toString());
        assertEquals(System.getProperty("os.version"), valueOf(views, "Kernel release").getText().toString());
        assertTrue(valueOf(views, "Resolution").getText().toString().matches("\\d+ x \\d+ pixels"));
        assertTrue(valueOf(views, "Screen size").getText().toString().endsWith(" inches"));
        // The CPU rows sit under their own title, after the display group.
        assertTrue(texts.indexOf("CPU") > texts.indexOf("Screen size"));
        assertTrue(texts.indexOf("Processor") > texts.indexOf("CPU"));
        assertEquals(String.valueOf(CpuManager.coreCount), valueOf(views, "Cores").getText().toString());
        // lastIndexOf is used because "Hardware" can occur more than once; only its last
        // occurrence has to come after the CPU group's "Cores" row.
        assertTrue(texts.lastIndexOf("Hardware") > texts.indexOf("Cores"));

        TextView nfc = valueOf(views, "NFC");
        TextView bluetooth = valueOf(views, "Bluetooth");
        assertEquals("Supported", nfc.getText().toString());
        assertEquals("Not supported", bluetooth.getText().toString());
        // Supported features use the accent colour and unsupported ones the muted colour, compared
        // as resolved ARGB ints.
        assertEquals(context.getColor(R.color.list_accent), nfc.getCurrentTextColor());
        assertEquals(context.getColor(R.color.list_muted), bluetooth.getCurrentTextColor());
    }

    @Test
    public void sensorTabListsEverySensor() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensors are registered accelerometer first and then light, and the later check
        // expects the list to keep that order.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(accelerometer).setName("Test accelerometer");
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(light).setName("Test light");
        shadowOf(manager).addSensor(accelerometer);
        shadowOf(manager).addSensor(light);

        List<String> texts = texts(show(new SensorFragment()));

        // The first text is the count header, so two registered sensors give "2 sensors".
        assertEquals("2 sensors", texts.get(0));
        assertTrue(texts.indexOf("Test light") > texts.indexOf("Test accelerometer"));
    }

    @Test
    public void gameMonitorAndDeviceInfoShowTheirGroups() {
        TimeZone saved = TimeZone.getDefault();
        // Asia/Kolkata has a fixed +05:30 offset and no daylight saving, so the expected suffix is
        // the same on any date the test runs.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            List<TextView> game = show(new GameMonitorFragment());
            assertEquals(Build.MODEL, valueOf(game, "Model").getText().toString());
            assertEquals("Android " + Build.VERSION.RELEASE, valueOf(game, "Android version").getText().toString());
            assertTrue(valueOf(game, "CPU usage").getText().toString().matches("\\d+%"));
            assertTrue(valueOf(game, "Resolution").getText().toString().matches("\\d+ x \\d+ pixels"));

            List<TextView> device = show(new DeviceInfoFragment());
            List<String> texts = texts(device);
            assertEquals(Build.MODEL, valueOf(device, "Model").getText().toString());
            // endsWith allows any text the fragment puts before the zone ID and offset.
            assertTrue(valueOf(device, "Time zone").getText().toString().endsWith("Asia/Kolkata(GMT+05:30)"));
            assertTrue(valueOf(device, "Refresh rate").getText().toString().endsWith(" Hz"));
            assertTrue(texts.contains("Hardware"));
        } finally {
            // Restoring the saved zone keeps the changed default from leaking into later tests in
            // the same JVM.
            TimeZone.setDefault(saved);
        }
    }
}
