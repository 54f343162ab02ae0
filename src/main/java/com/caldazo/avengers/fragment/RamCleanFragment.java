/*
 * Builds the RAM-cleaning list in two stages. First it shows a header row, a clean-RAM row and a
 * loading placeholder at once. Then a background task reads the running processes and makes one
 * row for each process that resolves to an installed app, holding its icon, label and memory size.
 * The rows are kept sorted by size, largest first. Back on the main thread, the loading
 * placeholder is replaced with these rows, but only if at least one app resolved.
 */
package com.caldazo.avengers.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.utils.MarvelUtil;

import java.util.ArrayList;
import java.util.List;

public class RamCleanFragment extends SwipeFragment {

    /**
     * The three fixed rows keep the list from being empty while the scan runs; the loading row is
     * added third, at index 2, and onPostExecute relies on that position.
     */
    @Override
    protected void loadData() {
        List<MarvelModel> data = new ArrayList<>();
        data.add(new MarvelModel(MarvelModel.ModelType.COMMON_SWIPE_HEADER));
        data.add(new MarvelModel(MarvelModel.ModelType.COMMON_CLEAN_RAM));
        data.add(new MarvelModel(MarvelModel.ModelType.COMMON_LOADING_ANIM));
        adapter.setData(data);

        // Package lookups and RAM queries run in doInBackground off the main thread; the adapter
        // is touched only in onPostExecute on the main thread. The context is taken now, since the
        // fragment may be detached before the task runs.
        final Context context = getActivity().getApplicationContext();
        new AsyncTask<Void, Void, List<MarvelModel>>() {
            @Override
            protected List<MarvelModel> doInBackground(Void... params) {
                List<MarvelModel> models = new ArrayList<>();
                PackageManager pm = context.getPackageManager();
                List<ActivityManager.RunningAppProcessInfo> appProcessInfos =
                        MarvelUtil.getRunningProcess(context);
                for (ActivityManager.RunningAppProcessInfo info : appProcessInfos) {
                    try {
                        // The process name is looked up as a package name; a process whose name is
                        // not an installed package throws and is skipped by the catch below, as is
                        // any other failure for that one process.
                        ApplicationInfo applicationInfo = pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA);
                        RunningApp runningApp = new RunningApp();
                        runningApp.icon = applicationInfo.loadIcon(pm);
                        runningApp.name = applicationInfo.loadLabel(pm).toString();
                        runningApp.size = MarvelUtil.getRunningAppRam(context, info);
                        MarvelModel marvelModel = new MarvelModel(MarvelModel.ModelType.COMMON_RUNNING_APP);
                        marvelModel.customObject = runningApp;

                        // keep the list sorted by memory size, largest first
                        boolean isInserted = false;
                        // Insertion sort by size: the new row goes before the first smaller row,
                        // so equal sizes keep scan order. Example: with sizes 300 and 100 already
                        // listed, a new 200 is inserted at index 1.
                        for (int i = 0; i < models.size(); i ++) {
                            MarvelModel model = models.get(i);
                            RunningApp objectApp = ((RunningApp) model.customObject);
                            if (runningApp.size > objectApp.size) {
                                models.add(i, marvelModel);
                                isInserted = true;
                                break;
                            }
                        }
                        // No smaller row was found, which is also the case for the first app, so
                        // the row goes to the end.
                        if (!isInserted) {
                            models.add(marvelModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return models;
            }

            @Override
            protected void onPostExecute(List<MarvelModel> models) {
                // With no resolved apps the loading row stays; otherwise the row at index 2, the
                // loading placeholder, is removed and the sorted rows are appended.
                if (!models.isEmpty()) {
                    adapter.removeData(2);
                    adapter.appendData(models);
                }
            }
        }.execute();
    }

    /**
     * Per-app payload carried in MarvelModel.customObject for COMMON_RUNNING_APP rows; size holds
     * what MarvelUtil.getRunningAppRam returns and is the sort key above.
     */
    public static class RunningApp {
        public Drawable icon;
        public String name;
        public int size;
    }
}
