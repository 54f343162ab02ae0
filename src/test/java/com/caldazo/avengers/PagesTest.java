/*
 * Robolectric tests for the battery, save-time, floating-window, setting and storage pages, each
 * hosted the way the program hosts it: ThemeActivity started with the fragment's class name in an
 * extra. Helpers lay the page out at 1080 by 6000 and read its visible, non-empty texts in tree
 * order. They also find the clickable row around a given text and read that row's switch or value
 * view by id. Persistence is checked by hosting a second copy of a page and reading the stored
 * choices back. The @Before hook clears Config's cached preferences handle through reflection so
 * each test starts without stored choices; PagesSwipeTest reuses resetConfig, texts, rowWith and
 * switchOf.
 */
package com.caldazo.avengers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldazo.avengers.activity.ThemeActivity;
import com.caldazo.avengers.battery.BatteryFragment;
import com.caldazo.avengers.battery.BatterySaveTimeFragment;
import com.caldazo.avengers.config.Config;
import com.caldazo.avengers.floating.FloatingClockFragment;
import com.caldazo.avengers.floating.FloatingHomeFragment;
import com.caldazo.avengers.manager.DeviceInfo;
import com.caldazo.avengers.setting.SettingFloatingActivity;
import com.caldazo.stark.MemoryFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private Context context;

    @Before
    public void clearChoices() throws Exception {
        context = RuntimeEnvironment.getApplication();
        resetConfig();
    }

    /** Config keeps one preferences handle across tests: drop it so this test starts with no stored choice. */
    static void resetConfig() throws Exception {
        // The field name must match Config's static field exactly, or getDeclaredField throws
        // NoSuchFieldException and the test fails. Because the field is static, set() takes null
        // as its target object.
        Field handle = Config.class.getDeclaredField("sSharedPreferences");
        handle.setAccessible(true);
        handle.set(null, null);
    }

    @Test
    public void batterySavingModesKeepTheirSwitches() {
        // host() returns the fragment found in ThemeActivity's container, and requireView gives
        // its laid-out root.
        View page = host(BatteryFragment.class).requireView();
        List<String> texts = texts(page);
        assertTrue(texts.contains("Battery saving modes"));
        assertTrue(texts.contains("While charging"));
        assertTrue(texts.contains("Flashlight off"));
        assertTrue(texts.contains("Bluetooth off"));
        assertTrue(texts.contains("Quiet notifications"));

        View flash = rowWith(page, "Flashlight off");
        // The switch starts unchecked because resetConfig dropped any choice stored earlier.
        assertFalse(switchOf(flash).isChecked());
        flash.performClick();
        assertTrue(switchOf(flash).isChecked());

        // A new page shows the stored states.
        View again = host(BatteryFragment.class).requireView();
        assertTrue(switchOf(rowWith(again, "Flashlight off")).isChecked());
        // Bluetooth was never touched, so it must still read off; this shows that the click stored
        // only the Flashlight choice.
        assertFalse(switchOf(rowWith(again, "Bluetooth off")).isChecked());
    }

    @Test
    public void saveTimeOpensAtTheGivenTimeAndSavesThePick() {
        // Started as the program starts a fragment: ThemeActivity with its name and the extras.
        Robolectric.buildActivity(ThemeActivity.class, new Intent(context, ThemeActivity.class)
                .putExtra(ThemeActivity.EXTRA_FRAGMENT_NAME, BatterySaveTimeFragment.class.getName())
                .putExtra("time_hour", 7).putExtra("time_minute", 45)).setup();
        // Idling lets the fragment open its dialog. The fragment gets the 7:45 extras from the
        // activity's intent.
        idle();

        // The latest dialog must be the time picker; if the page opened another dialog afterwards,
        // this cast would throw.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(7, shadowOf(dialog).getHourOfDay());
        assertEquals(45, shadowOf(dialog).getMinute());

        // The picked time is saved.
        dialog.updateTime(21, 5);
        // The positive button stores the picked 21:05. Reading with a -1 default separates a
        // missing key from a stored 0.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A fresh Config reads the values back from preferences, not from the dialog.
        Config config = new Config(context);
        assertEquals(21, config.getInt("time_hour", -1));
        assertEquals(5, config.getInt("time_minute", -1));
    }

    @Test
    public void floatingSettingsOpenPopupsAndKeepChoices() {
        View page = host(FloatingClockFragment.class).requireView();
        List<String> texts = texts(page);
        assertTrue(texts.contains("Clock style"));
        assertTrue(texts.contains("Clock settings"));

        // Clicking the row opens a popup; popup() idles first and asserts that the popup is
        // showing before it is used.
        rowWith(page, "Clock type").performClick();
        clickText(popup(), "Digital");
        assertEquals("Digital", valueOf(rowWith(page, "Clock type")));

        rowWith(page, "Size").performClick();
        // The size and colour popups are driven by view id, while the clock type is picked by its
        // visible text.
        popup().getContentView().findViewById(R.id.size_large).performClick();
        assertEquals("Large", valueOf(rowWith(page, "Size")));

        rowWith(page, "Colour").performClick();
        popup().getContentView().findViewById(R.id.theme_blue).performClick();
        assertEquals("Blue", valueOf(rowWith(page, "Colour")));

        // Kept: a new page shows the chosen style, size and colour.
        View again = host(FloatingClockFragment.class).requireView();
        assertEquals("Digital", valueOf(rowWith(again, "Clock type")));
        assertEquals("Large", valueOf(rowWith(again, "Size")));
        assertEquals("Blue", valueOf(rowWith(again, "Colour")));

        // The home page keeps its own choices: its colour still reads Yellow after the clock page
        // was set to Blue, and its size reads Small rather than Large.
        View home = host(FloatingHomeFragment.class).requireView();
        assertTrue(texts(home).contains("Button style"));
        assertTrue(texts(home).contains("Button settings"));
        assertEquals("Yellow", valueOf(rowWith(home, "Colour")));
        assertEquals("Small", valueOf(rowWith(home, "Size")));
    }

    @Test
    public void settingFloatingShowsItsRowsWithoutAd() {
        SettingFloatingActivity activity = Robolectric.buildActivity(SettingFloatingActivity.class).setup().get();
        idle();
        List<String> texts = texts(activity.getWindow().getDecorView());
        // The first visible text is the page title, so nothing may be placed above it.
        assertEquals("Floating window", texts.get(0));
        assertTrue(texts.contains("Pro: all floating styles, no ads"));
        assertTrue(texts.contains("Show floating window"));
        assertTrue(texts.contains("Floating button"));
        assertTrue(texts.contains("Button icon"));
        assertTrue(texts.contains("Inner margin of the button"));
        // "Size" appears twice, which means two rows are labelled Size on this page.
        assertEquals(2, texts.stream().filter("Size"::equals).count());
        // The adapter must hold exactly as many items as createItems builds, with nothing added on
        // top.
        assertEquals(activity.createItems().size(), activity.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void cleanTabShowsStorageTotalAndEachStorage() {
        // The data directory is registered with 1000 total blocks and 400 free and available, so
        // the first storage reports 1000 times BLOCK_SIZE bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 400);
        View page = host(MemoryFragment.class).requireView();
        idle();
        List<DeviceInfo.Storage> storages = DeviceInfo.getStorages();
        long total = 0;
        // The sizes are summed the way the header is expected to total them, so the header can be
        // compared as formatted text.
        for (DeviceInfo.Storage storage : storages) {
            total += storage.size;
        }
        assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, storages.get(0).size);
        List<String> texts = texts(page);
        assertEquals("Total storage", texts.get(0));
        assertEquals(Formatter.formatFileSize(context, total), texts.get(1));
        for (DeviceInfo.Storage storage : storages) {
            assertEquals(Formatter.formatFileSize(context, storage.size), valueOf(rowWith(page, storage.path)));
        }
        // The page has two header texts plus a label and a value per storage; for example, one
        // storage gives 4 texts and three give 8.
        assertEquals(2 + 2 * storages.size(), texts.size());
    }

    // --- helpers

    /** The fragment as the program starts it: ThemeActivity with its class name in "fragment_name". */
    private static Fragment host(Class<? extends Fragment> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeActivity.class)
                .putExtra(ThemeActivity.EXTRA_FRAGMENT_NAME, type.getName());
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get();
        idle();
        // The fragment is found by its container id, so this only works for fragments that
        // ThemeActivity places in R.id.fragment_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * EXACTLY specs give a fixed 1080 by 6000 page, so list rows are measured and bound before the
     * tree is read.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
    }

    /** The visible texts of the page in order. */
    static List<String> texts(View root) {
        layout(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible or gone views are skipped along with their whole subtree, because the walk
        // returns before it reaches the children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Switches and check boxes are CompoundButton subclasses of TextView and are left out, so
        // only labels and values are read. Empty texts are skipped as well, so blank placeholders
        // do not shift the indices.
        if (view instanceof TextView && !(view instanceof CompoundButton) && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The clickable row holding a text view with this text. */
    static View rowWith(View root, String text) {
        // Layout runs first so that list rows exist before the search. find returns the first
        // match in depth-first order.
        layout(root);
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no row " + text);
        }
        View row = found;
        // The loop climbs to the nearest clickable ancestor and stops at the top view, whose
        // parent is not a View.
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        // If no view on that path is clickable, the text's direct parent is returned instead.
        return row.isClickable() ? row : (View) found.getParent();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters only, so styled or spanned text still matches a plain
        // string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static CompoundButton switchOf(View row) {
        // The lookup searches the row and its descendants for the shared switch id.
        return row.findViewById(R.id.list_switch);
    }

    static String valueOf(View row) {
        // The value is read from the row's R.id.list_value view, the id every row here uses for
        // its shown value.
        return ((TextView) row.findViewById(R.id.list_value)).getText().toString();
    }

    private static PopupWindow popup() {
        idle();
        // The popup is the most recent one the shadow application saw; the isShowing assertion
        // fails clearly if the click opened none.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static void clickText(PopupWindow popup, String text) {
        // The idle after the click lets the choice be applied and the page row refreshed before
        // the caller reads it.
        find(popup.getContentView(), text).performClick();
        idle();
    }
}
