/*
 * Robolectric test that opens the CPU, memory and battery swipe pages one after another and checks
 * their live values against DeviceInfo and CpuManager. Each page is then closed with a downward
 * drag. ShadowCpuManager stands in for CpuManager through static frequency fields that the test
 * sets first. Listing com.caldazo.avengers.manager as instrumented lets Robolectric apply that
 * shadow to the package. Text lookups reuse PagesTest's helpers, and PagesTest.resetConfig clears
 * stored preferences first, so the battery switches start unset.
 */
package com.caldazo.avengers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.caldazo.avengers.battery.BatSwipeActivity;
import com.caldazo.avengers.cpu.CpuSwipeActivity;
import com.caldazo.avengers.manager.CpuManager;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.memory.MemorySwipeActivity;
import com.caldazo.walkr.base.SwipeActivity;
import com.caldazo.avengers.manager.ShadowCpuManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowCpuManager.class, instrumentedPackages = "com.caldazo.avengers.manager")
public class PagesSwipeTest {

    @Test
    public void swipePagesShowLiveRowsAndSwipeAway() throws Exception {
        // Config is cleared before any page opens, so switch states stored by another test cannot
        // make the Flashlight row start checked.
        PagesTest.resetConfig();
        // The core check divides each frequency by 1000, so a reading of 1200000 would show as
        // "1200 MHz".
        ShadowCpuManager.frequency = 1200000;
        ShadowCpuManager.maxFrequency = 2000000;

        CpuSwipeActivity cpu = open(CpuSwipeActivity.class);
        List<String> texts = PagesTest.texts(cpu.getWindow().getDecorView());
        // Each value is the text right after its label in the flattened page.
        assertEquals(DeviceInfo.INSTANCE.getCpuName(), texts.get(texts.indexOf("Processor") + 1));
        assertEquals(DeviceInfo.getCpuUsage() + "%", texts.get(texts.indexOf("CPU usage") + 1));
        int[] freqs = CpuManager.getCpuFrequencies();
        // There is one row per core, labelled "Core 0", "Core 1" and so on, each paired with the
        // same index in getCpuFrequencies.
        for (int i = 0; i < DeviceInfo.cpuCount(); i++) {
            assertEquals(freqs[i] / 1000 + " MHz", texts.get(texts.indexOf("Core " + i) + 1));
        }
        swipeAway(cpu);

        MemorySwipeActivity memory = open(MemorySwipeActivity.class);
        assertTrue(PagesTest.texts(memory.getWindow().getDecorView()).contains(DeviceInfo.getRamPercent() + "%"));
        swipeAway(memory);

        BatSwipeActivity battery = open(BatSwipeActivity.class);
        // Clicking the row toggles its switch. Bluetooth, which was never clicked, stays off,
        // which shows that the click changed only its own row.
        View flash = PagesTest.rowWith(battery.getWindow().getDecorView(), "Flashlight off");
        flash.performClick();
        assertTrue(PagesTest.switchOf(flash).isChecked());
        assertFalse(PagesTest.switchOf(PagesTest.rowWith(battery.getWindow().getDecorView(), "Bluetooth off")).isChecked());
        swipeAway(battery);
    }

    /**
     * setup() plus an idle of the main looper runs work the page posted during start, so its rows
     * are filled before the texts are read.
     */
    private static <A extends SwipeActivity> A open(Class<A> type) {
        A activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void swipeAway(SwipeActivity page) {
        // The drag goes 20 pixels past the page's own threshold, so the gesture clearly exceeds
        // it. It is sent as down, two moves of dy/2 each, then up, all at x 100.
        int dy = page.getSwipeThreshold() + 20;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100 + dy / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100 + dy, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
        // idleFor advances the main clock by 400 ms so that delayed work started by the swipe runs
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(page.isFinishing());
    }
}
