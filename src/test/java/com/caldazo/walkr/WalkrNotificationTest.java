/*
 * Checks the notification pages. The tip page shows an ok or no icon for each permission state and
 * opens the matching settings screen for each row. The battery info page closes, and the widget
 * guide shows its sheet. States come from the shadowed PowerManager, a Config flag and granted
 * permissions. The tip page is built again after a grant to see the new states.
 */
package com.caldazo.walkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.caldazo.avengers.config.Config;
import com.caldazo.walkr.notification.NotificationBatteryActivity;
import com.caldazo.walkr.notification.NotificationTipActivity;
import com.caldazo.walkr.widget.WidgetGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WalkrNotificationTest {

    private static void assertIcon(Activity a, int iconId, int drawable) {
        // Compares bitmaps by pixels, since the ImageView holds a different drawable instance from
        // the one getDrawable returns.
        assertTrue(((BitmapDrawable) a.getDrawable(drawable)).getBitmap()
                .sameAs(((BitmapDrawable) ((ImageView) a.findViewById(iconId)).getDrawable()).getBitmap()));
    }

    @Test
    public void tipShowsRealStatesAndOpensSettings_batteryInfoCloses_guideShows() {
        Application app = RuntimeEnvironment.getApplication();
        // Ignored battery optimizations give the lock row an ok icon. With auto start off and the
        // notification permission not granted, the other two rows show no.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
        new Config(app).putBoolean("key_auto_start", false);
        Activity tip = Robolectric.buildActivity(NotificationTipActivity.class).setup().get();
        assertIcon(tip, R.id.status_lock_icon, R.drawable.ic_adb_ok);
        assertIcon(tip, R.id.status_noti_icon, R.drawable.ic_adb_no);
        assertIcon(tip, R.id.status_au_icon, R.drawable.ic_adb_no);

        int[] rows = {R.id.status_lock, R.id.status_noti, R.id.status_au};
        String[] actions = {Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                Settings.ACTION_APP_NOTIFICATION_SETTINGS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS};
        for (int i = 0; i < rows.length; i++) {
            tip.findViewById(rows[i]).performClick();
            // Each row click must start the settings action at the same index.
            assertEquals(actions[i], shadowOf(tip).getNextStartedActivity().getAction());
        }
        // After the grant, a new tip page must show both the notification and auto-start rows as
        // ok.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Activity again = Robolectric.buildActivity(NotificationTipActivity.class).setup().get();
        assertIcon(again, R.id.status_noti_icon, R.drawable.ic_adb_ok);
        assertIcon(again, R.id.status_au_icon, R.drawable.ic_adb_ok);

        Activity battery = Robolectric.buildActivity(NotificationBatteryActivity.class).setup().get();
        // The close button finishes the battery page.
        battery.findViewById(R.id.info_close).performClick();
        assertTrue(battery.isFinishing());

        Activity guide = Robolectric.buildActivity(WidgetGuideActivity.class).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.swipe_sheet).getVisibility());
    }
}
