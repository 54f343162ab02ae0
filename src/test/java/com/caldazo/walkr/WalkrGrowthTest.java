/*
 * Walks through the growth pages. The app list animates in, a row opens the detail sheet for the
 * chosen app, the sheet's button opens the store page for that package, and back animates the list
 * out before finishing. A second test scrolls the list at phone size and destroys the page to
 * exercise row recycling.
 */
package com.caldazo.walkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldazo.walkr.growth.GrowthAppActivity;
import com.caldazo.walkr.growth.GrowthAppBean;
import com.caldazo.walkr.growth.GrowthSheetActivity;

import java.time.Duration;

import model.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WalkrGrowthTest {

    @Test
    public void listAnimatesInRowOpensSheetButtonOpensStoreBackAnimatesOut() {
        GrowthAppActivity list = Robolectric.buildActivity(GrowthAppActivity.class).setup().get();
        // 500 ms of looper time lets the entry animation finish, leaving the overlay shown and the
        // content at rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, list.getOverlayView().getVisibility());
        assertEquals(0f, list.getContentView().getTranslationY(), 0.01f);
        RecyclerView recycler = list.getRecyclerView();
        common.ItemAdapter adapter = (common.ItemAdapter) recycler.getAdapter();
        assertEquals(10, adapter.getItemCount()); // header, 8 apps (not this one), footer
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ListItem item = adapter.getItem(i);
            if (item.data instanceof GrowthAppBean) {
                // No app entry may carry this app's own package name.
                assertNotEquals("com.caldazo.marvel", ((GrowthAppBean) item.data).getPackageName());
            }
        }

        // Position 1 is the first app row after the header. Its click must start the sheet with
        // that bean as a serializable extra, equal to bookkeepingApp.
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        GrowthAppBean app = (GrowthAppBean) open.getSerializableExtra("growth_app_bean");
        assertEquals(GrowthAppActivity.bookkeepingApp, app);

        // The sheet is built from the captured intent, so it reads the same extra the list sent.
        GrowthSheetActivity sheet = Robolectric.buildActivity(GrowthSheetActivity.class, open).setup().get();
        assertEquals(sheet.getString(app.getTitle()), ((TextView) sheet.findViewById(R.id.growth_sheet_title)).getText().toString());
        assertEquals(sheet.getString(app.getContent()), ((TextView) sheet.findViewById(R.id.growth_sheet_content)).getText().toString());
        sheet.findViewById(R.id.swipe_action_button).performClick();
        // The action button must start the market details URI for the bean's package.
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(sheet.getApplication()).getNextStartedActivity().getDataString());

        list.getOnBackPressedDispatcher().onBackPressed();
        // After 200 ms the content is partway through its downward slide; after another 500 ms the
        // list is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(list.getContentView().getTranslationY() > 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(list.isFinishing());
    }

    /** At a phone's size a scrolled list recycles its rows; closing the page releases them. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void scrolledListRecyclesRowsAndCloses() {
        ActivityController<GrowthAppActivity> growth = Robolectric.buildActivity(GrowthAppActivity.class).setup();
        // Position 9 is the last item, the footer, so earlier rows scroll off screen and get
        // recycled. The test passes if scrolling and destroy throw nothing.
        growth.get().getRecyclerView().scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        growth.destroy();
    }
}
