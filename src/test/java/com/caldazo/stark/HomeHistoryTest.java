/*
 * Seeds a state in which the app is refused usage access, the usage access settings intent
 * resolves, one app labelled Game is installed, and twenty rows go into each of the cpu_ferq and
 * cpu_temp tables. It then opens the history and analysis pages by passing a fragment class name
 * to ThemeActivity. The pages are read through find() and texts(), which walk only the shown part
 * of the view tree in layout order; HomeScreenTest imports both helpers.
 */
package com.caldazo.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldazo.avengers.activity.ThemeActivity;
import com.caldazo.avengers.helper.MarvelDBHelper;
import com.caldazo.avengers.manager.ShadowCpuManager;
import com.caldazo.avengers.manager.CpuManager;
import com.caldazo.stark.fragment.AnalysisFragment;
import com.caldazo.stark.fragment.HistoryFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The history and analysis pages, started through ThemeActivity's fragment_name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp", shadows = ShadowCpuManager.class,
        instrumentedPackages = "com.caldazo.avengers.manager")
public class HomeHistoryTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the CPU has a temperature sensor; the pages' background work runs at once
        ShadowCpuManager.temperature = 50;
        // With Runnable::run as the executor, AsyncTask background work runs on the calling thread
        // as soon as it is executed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void historyShowsAccessRowCurvesAndInstalledRanksAnalysisTheEmptyRow() {
        // MODE_IGNORED for usage stats refuses the app usage access, the case in which the test
        // expects the page's access row.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccess";
        // Registers an activity for the usage access settings intent so that the intent resolves
        // in the shadow package manager.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.nonLocalizedLabel = "Game";
        // Installed with a non-localized label, so the page can show the app as Game.
        shadowOf(app.getPackageManager()).installPackage(game);
        SQLiteDatabase db = new MarvelDBHelper(app).getWritableDatabase();
        for (int i = 0; i < 20; i++) {
            // rows are (time, value, app in front); every other temperature row names an uninstalled app
            db.execSQL("INSERT INTO cpu_ferq VALUES (?, ?, ?)", new Object[] {1000L * i, 1_000_000 + 10_000 * i, game.packageName});
            db.execSQL("INSERT INTO cpu_temp VALUES (?, ?, ?)",
                    new Object[] {1000L * i, 40 + i, i % 2 == 0 ? game.packageName : "com.example.gone"});
        }

        View history = hosted(HistoryFragment.class);
        List<String> shown = texts(history);
        assertTrue(shown.contains(app.getString(R.string.cpu_usage_stats)));
        assertTrue(shown.contains(app.getString(R.string.cpu_freq_curve_title)));
        assertTrue(shown.contains(app.getString(R.string.cpu_temp_curve_title)));
        assertTrue(shown.contains("Game"));
        // Only the installed app gets a rank row; the even rows that name it hold 40, 42 and so on
        // up to 58, ten values summing 490.
        assertEquals(1, find(history, R.id.app_name).size());
        // the game's rows average 49 °C: its rank bar shows that value
        assertEquals(49, ((ProgressBar) find(history, R.id.cpu_temp_progress).get(0)).getProgress());
        // getNextStartedActivity reads the application's record of started activities.
        find(history, R.id.permission_container).get(0).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        View analysis = hosted(AnalysisFragment.class);
        shown = texts(analysis);
        // The analysis page, built over the same data, shows only its empty card and no app rows.
        assertTrue(shown.contains(app.getString(R.string.card_empty)));
        assertTrue(find(analysis, R.id.app_name).isEmpty());
    }

    /**
     * The 500 ms idle after setup lets posts and delayed work queued by the fragment run before
     * the view is read.
     */
    private View hosted(Class<?> fragment) {
        Intent intent = new Intent(app, ThemeActivity.class).putExtra("fragment_name", fragment.getName());
        View root = Robolectric.buildActivity(ThemeActivity.class, intent).setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return root;
    }

    /** The shown views with this id (0: every shown view), in layout order. */
    static List<View> find(View root, int id) {
        List<View> found = new ArrayList<>();
        // A view that is not visible ends the walk for its whole subtree, even for children marked
        // visible; matches come parent before children.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (id == 0 || root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : find(root, 0)) {
            // An empty TextView is kept as an empty string.
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
