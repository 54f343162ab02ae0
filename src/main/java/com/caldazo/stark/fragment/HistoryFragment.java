/*
 * Builds the history list off the main thread and hands it to the inherited adapter.
 * doInBackground assembles cards in a fixed order: an optional usage-access permission prompt, the
 * frequency analysis, the temperature analysis when a reading exists, then one rank card for each
 * entry from helper.getAppRanks whose package still resolves through PackageManager.
 */
package com.caldazo.stark.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import com.caldazo.avengers.fragment.ListFragment;
import com.caldazo.avengers.helper.MarvelDBHelper;
import com.caldazo.avengers.manager.CpuManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.utils.TaskUtils;
import com.caldazo.stark.R;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends ListFragment {
    @Override
    public void loadData() {
        TaskUtils.executeTask(new AsyncTask<Void, Void, List<MarvelModel>>() {
            @Override
            protected List<MarvelModel> doInBackground(Void... params) {
                List<MarvelModel> result = new ArrayList<>();
                Context context = getContext();
                // When the fragment is detached or has no context, nothing is built and the
                // adapter later receives an empty list.
                if (context != null && isAdded()) {
                    // The prompt appears only on API 22 or later, when usage-stats access is
                    // missing and the settings screen can be opened; its action holds the settings
                    // intent action string.
                    if (Build.VERSION.SDK_INT >= 22 && !TaskUtils.hasUsageStatsPermission(context)
                            && TaskUtils.canOpenUsageAccessSettings(context)) {
                        MarvelModel m = new MarvelModel(MarvelModel.ModelType.COMMON_PERMISSION);
                        m.title = getString(R.string.cpu_usage_stats);
                        m.action = Settings.ACTION_USAGE_ACCESS_SETTINGS;
                        result.add(m);
                    }

                    MarvelModel mi;
                    // One core picks the single-core analysis layout; every other count picks the
                    // multi-core one.
                    if (CpuManager.coreCount == 1) mi = new MarvelModel(MarvelModel.ModelType.ANALYSIS_CPU_FREQ_SINGLE);
                    else mi = new MarvelModel(MarvelModel.ModelType.ANALYSIS_CPU_FREQ_MULTI);
                    mi.freqHistory = helper.getFrequencyHistory(100);
                    mi.cpuInfo.minFrequency = CpuManager.getMinFrequency();
                    mi.cpuInfo.maxFrequency = CpuManager.getMaxFrequency();
                    mi.cpuInfo.frequencies = CpuManager.getCpuFrequencies();
                    result.add(mi);

                    MarvelModel temp = new MarvelModel(MarvelModel.ModelType.ANALYSIS_CPU_TEMP);
                    temp.cpuInfo.temperature = CpuManager.getTemperature();
                    // -1000 means no temperature reading is available
                    if (temp.cpuInfo.temperature != CpuManager.NO_TEMPERATURE) {
                        temp.tempHistory = helper.getTemperatureHistory(100);
                        result.add(temp);
                    }

                    PackageManager pm = context.getPackageManager();
                    List<MarvelDBHelper.CpuTempAvg> list = helper.getAppRanks(100);
                    // Rank cards keep the order helper returned, and dropped packages leave no
                    // gap; the catch swallows the lookup failure so one missing app does not abort
                    // the rest.
                    for (MarvelDBHelper.CpuTempAvg r : list) {
                        try {
                            // skips apps that are no longer installed
                            pm.getApplicationInfo(r.packageName, PackageManager.GET_META_DATA);
                            MarvelModel appRank = new MarvelModel(MarvelModel.ModelType.ANALYSIS_RANK);
                            appRank.appRank = r;
                            result.add(appRank);
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<MarvelModel> modelItems) {
                // Unlike the current-values screen, this always replaces the adapter data, so an
                // empty result clears the list.
                adapter.setData(modelItems);
            }
        });
    }
}
