package com.caldazo.walkr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.caldazo.ads.AdManager;
import com.caldazo.ads.DialogRewardAd;
import com.caldazo.walkr.dialog.DialogLoading;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalkrDialogTest {

    private static void show(FragmentActivity activity, DialogFragment dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(FragmentActivity activity, DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void rewardAdButtonsAct() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdManager.rewardedRequests.clear();
        int[] buttons = {R.id.dialog_rv_cancel, R.id.dialog_rv_ok, R.id.dialog_rv_remove};
        for (int id : buttons) {
            DialogRewardAd dialog = new DialogRewardAd();
            show(activity, dialog);
            tap(activity, dialog, id);
        }
        assertEquals(1, AdManager.rewardedRequests.size());
    }

    @Test
    public void loadingShowsTitleAndHidesEmptyRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogLoading loading = new DialogLoading();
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
}
