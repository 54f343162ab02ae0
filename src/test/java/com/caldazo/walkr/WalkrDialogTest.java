/*
 * Shows each dialog fragment in a plain FragmentActivity and checks its views, button handling and
 * side effects. It covers the rewarded-ad prompt, the loading dialog, the custom dialog with a
 * listener, and the rate prompt. The show helper commits the fragment under the tag "dialog". The
 * tap helper clicks a button and then requires that tag to be gone, so every tapped button must
 * dismiss its dialog.
 */
package com.caldazo.walkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caldazo.ads.AdManager;
import com.caldazo.ads.DialogRewardAd;
import com.caldazo.avengers.config.Config;
import com.caldazo.walkr.dialog.DialogCustom;
import com.caldazo.walkr.dialog.DialogListener;
import com.caldazo.walkr.dialog.DialogLoading;
import com.caldazo.walkr.dialog.DialogRate;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalkrDialogTest {

    private static void show(FragmentActivity activity, DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        // Idling the main looper lets the fragment transaction commit and the dialog be created
        // before getDialog is used.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(FragmentActivity activity, DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fails if the clicked button left the dialog attached.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void rewardAdButtonsAct() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // rewardedRequests is a static list, so it is cleared to count only this test's requests.
        AdManager.rewardedRequests.clear();
        int[] buttons = {R.id.dialog_rv_cancel, R.id.dialog_rv_ok, R.id.dialog_rv_remove};
        for (int id : buttons) {
            // A fresh dialog is used for each button, since each tap dismisses the one before.
            DialogRewardAd dialog = new DialogRewardAd();
            show(activity, dialog);
            tap(activity, dialog, id);
        }
        // Across the three taps, exactly one rewarded request is queued.
        assertEquals(1, AdManager.rewardedRequests.size());
    }

    @Test
    public void loadingShowsTitleAndHidesEmptyRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogLoading loading = new DialogLoading();
        // Title and subtitle are set as fields before show. Detail is never set, so its row must
        // be GONE, while dismiss is INVISIBLE and the progress view is visible.
        loading.title = "Cleaning";
        loading.subtitle = "12 apps";
        show(activity, loading);
        Dialog dialog = loading.getDialog();
        assertEquals("Cleaning", ((TextView) dialog.findViewById(R.id.loading_title)).getText().toString());
        TextView subtitle = dialog.findViewById(R.id.loading_subtitle);
        assertEquals("12 apps", subtitle.getText().toString());
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.loading_detail).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.loading_dismiss).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void customShowsContentAndButtonsAndReportsClicks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The content callback gets the inflated content view and fills its text. Unit.INSTANCE is
        // returned because the callback is a Kotlin function.
        DialogCustom custom = new DialogCustom(android.R.layout.simple_list_item_1, true, false,
                view -> { ((TextView) view.findViewById(android.R.id.text1)).setText("content"); return Unit.INSTANCE; });
        // A one-element array lets the anonymous listener append to a value the test can read.
        String[] clicks = {""};
        custom.setListener(new DialogListener() {
            public void onPositiveClick() { clicks[0] += "+"; }
            public void onNegativeClick() { clicks[0] += "-"; }
        });
        custom.setTitle("Delete");
        custom.setMessage("Delete this item?");
        show(activity, custom);
        Dialog dialog = custom.getDialog();
        assertEquals("Delete", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("Delete this item?", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertEquals("content", ((TextView) ((ViewGroup) dialog.findViewById(R.id.dialog_content)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_negative).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_positive).getVisibility());
        dialog.findViewById(R.id.dialog_positive).performClick();
        // The negative button is GONE, but performClick still runs its listener, so "+-" proves
        // each callback fires once, in click order.
        dialog.findViewById(R.id.dialog_negative).performClick();
        assertEquals("+-", clicks[0]);
    }

    @Test
    public void rateCancelClosesAndOkOpensTheStorePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The rate prompt is enabled in Config before it is shown.
        new Config(activity).putBoolean(Config.KEY_RATE_ENABLE, true);
        DialogRate rate = new DialogRate();
        show(activity, rate);
        tap(activity, rate, R.id.dialog_rate_cancel);
        // Cancel dismisses without starting any activity.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        // A new DialogRate is needed, since the first one was dismissed.
        rate = new DialogRate();
        show(activity, rate);
        tap(activity, rate, R.id.dialog_rate_ok);
        assertEquals("market://details?id=com.caldazo.marvel",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        // Passing true as the default means a false here was written by the OK path, which turns
        // the prompt off.
        assertFalse(new Config(activity).getBoolean(Config.KEY_RATE_ENABLE, true));
    }
}
