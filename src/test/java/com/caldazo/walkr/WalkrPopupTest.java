/*
 * Shows the theme colour popup and the dark mode popup over an anchor view. Each test checks that
 * the index passed in is the checked choice, that a tap reports its zero-based index, and that the
 * popup then dismisses.
 */
package com.caldazo.walkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.caldazo.walkr.popup.PopDarkMode;
import com.caldazo.walkr.popup.PopThemeColor;
import com.caldazo.walkr.view.RoundCheckView;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalkrPopupTest {

    @Test
    public void popupsCheckTheCurrentChoiceAndReportTheTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // The anchor is made the content view so the popups have an attached view to show against.
        activity.setContentView(anchor);
        // Slot 0 receives the colour pick and slot 1 the dark mode pick; an array lets the lambdas
        // write to it.
        int[] got = {-1, -1};

        PopThemeColor colors = new PopThemeColor(activity, 3, i -> { got[0] = i; return Unit.INSTANCE; });
        colors.show(anchor);
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.theme_color_1, R.id.theme_color_2, R.id.theme_color_3, R.id.theme_color_4, R.id.theme_color_5, R.id.theme_color_6};
        for (int i = 0; i < ids.length; i++) {
            // Index 3 was passed in, so only the fourth circle is checked.
            assertEquals(i == 3, ((RoundCheckView) colors.getContentView().findViewById(ids[i])).isCheck());
        }
        colors.getContentView().findViewById(R.id.theme_color_6).performClick();
        // The sixth circle reports 5, and then the popup closes.
        assertEquals(5, got[0]);
        assertFalse(colors.isShowing());

        PopDarkMode menu = new PopDarkMode(activity, 1, i -> { got[1] = i; return Unit.INSTANCE; });
        menu.show(anchor);
        ViewGroup list = (ViewGroup) menu.getContentView();
        assertTrue(menu.isShowing());
        assertEquals(2, list.getChildCount());
        CheckedTextView system = (CheckedTextView) list.getChildAt(0);
        assertEquals("Follow system", system.getText().toString());
        assertFalse(system.isChecked());
        // Index 1 checks the second row; tapping the first row reports 0 and closes the menu.
        assertTrue(((CheckedTextView) list.getChildAt(1)).isChecked());
        system.performClick();
        assertEquals(0, got[1]);
        assertFalse(menu.isShowing());
    }
}
