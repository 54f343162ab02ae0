/*
 * Builds this fragment's list on a background task from the usage helper's top records (argument
 * 100). Each record whose package is still installed becomes a rank row. An empty-state row, an
 * optional usage-access row and a final upgrade row follow, and the finished list goes to the
 * adapter.
 */
package com.caldazo.stark.fragment;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import com.caldazo.avengers.fragment.ListFragment;
import com.caldazo.avengers.helper.UsageHelper;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.utils.TaskUtils;

import java.util.ArrayList;
import java.util.List;

public class AnalysisFragment extends ListFragment {

    @Override
    public void loadData() {
        TaskUtils.executeTask(new AsyncTask<Void, Void, List<MarvelModel>>() {
            @Override
            protected List<MarvelModel> doInBackground(Void... voids) {
                List<MarvelModel> models = new ArrayList<>();
                // Fetched once and reused to check every record in the loop.
                PackageManager pm = requireActivity().getPackageManager();
                List<UsageHelper.AppRecord> snapRunList = usageHelper.getTopRecords(100);

                for (UsageHelper.AppRecord item : snapRunList) {
                    try {
                        // Skip records whose app is no longer installed
                        pm.getApplicationInfo(item.packageName, PackageManager.GET_META_DATA);

                        MarvelModel model = new MarvelModel(MarvelModel.ModelType.ANALYSIS_RANK);
                        model.usageRecord = item;
                        models.add(model);
                    } catch (PackageManager.NameNotFoundException e) {
                        // Reached when the package is not installed; the record is logged and left
                        // out of the list.
                        e.printStackTrace();
                    }
                }

                // Checked before the trailing rows are added, so the empty-state row appears only
                // when no installed app matched.
                if (models.size() == 0) {
                    models.add(new MarvelModel(MarvelModel.ModelType.COMMON_EMPTY));
                }

                // 检查权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                        && !TaskUtils.hasUsageStatsPermission(requireContext())
                        && TaskUtils.canOpenUsageAccessSettings(requireContext())) {
                    // Added only on API 22 or later, when usage access is not granted and its
                    // settings screen can be opened.
                    models.add(new MarvelModel(MarvelModel.ModelType.CPU_USAGE_STATS));
                }
                models.add(new MarvelModel(MarvelModel.ModelType.COMMON_UPGRADE));
                return models;
            }

            @Override
            protected void onPostExecute(List<MarvelModel> models) {
                // Runs on the main thread and replaces the adapter's rows with the list just
                // built.
                adapter.setData(models);
            }
        });
    }
}
