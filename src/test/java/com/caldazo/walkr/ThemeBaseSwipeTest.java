/*
 * Drives a SwipeActivity subclass through Robolectric to check its sheet layout, the
 * drag-down-to-close gesture and the animated back press. A drag helper sends a down, two moves
 * and an up. It then advances the main looper past the settle animation before the test reads the
 * outcome.
 */
package com.caldazo.walkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.base.SwipeActivity;
import com.caldazo.walkr.theme.ThemeRectRelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeBaseSwipeTest {

    /** Test-only page with a toolbar (a stock one-line layout). */
    public static class Page extends SwipeActivity {
        @Override
        public int getToolbarLayoutId() {
            // A stock layout with a single root view, so the toolbar container should end up with
            // exactly one child.
            return android.R.layout.simple_list_item_1;
        }
    }

    @Test
    public void showsHeaderToolbarAndList() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // The sheet comes from the root-layout holder and must hang directly under the root view.
        // The list must sit in swipe_content with a vertical linear layout.
        ThemeRectRelativeLayout sheet = page.getRootLayout().getValue();
        assertSame(page.getRootView(), sheet.getParent());
        assertEquals(View.VISIBLE, page.findViewById(R.id.swipe_header).getVisibility());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.swipe_toolbar)).getChildCount());
        RecyclerView list = page.getRecyclerView();
        assertSame(page.findViewById(R.id.swipe_content), list.getParent());
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
    }

    @Test
    public void swipeDownPastThresholdClosesShortOneSpringsBack() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // A drag of half the threshold must spring back to zero translation and leave the page
        // open; the threshold plus 20 pixels must finish it.
        drag(page, page.getSwipeThreshold() / 2);
        assertFalse(page.isFinishing());
        assertEquals(0f, page.getRootLayout().getValue().getTranslationY(), 0.1f);
        drag(page, 20 + page.getSwipeThreshold());
        assertTrue(page.isFinishing());
    }

    @Test
    public void backAnimatesOutAndFinishes() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        page.getOnBackPressedDispatcher().onBackPressed();
        // Back starts an exit animation instead of finishing at once; only after 400 ms of looper
        // time is the page finishing.
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(page.isFinishing());
    }

    private static void drag(SwipeActivity page, int dy) {
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The halfway move gives the gesture an intermediate point; with a dy of 60 the finger
        // goes through y 100, 130 and 160.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100 + dy / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100 + dy, 0));
        assertNotNull(page.getRootLayout().getValue());
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
        // Lets the spring-back or exit animation run to its end before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
