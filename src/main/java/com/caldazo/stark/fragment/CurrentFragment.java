/*
 * Loads the CPU cards for a list screen off the main thread: doInBackground builds a frequency
 * model, choosing the single- or multi-core layout from CpuManager.coreCount, plus a temperature
 * model when a reading exists, and onPostExecute hands the list to the inherited adapter.
 */
package com.caldazo.stark.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.caldazo.avengers.fragment.ListFragment;
import com.caldazo.avengers.manager.CpuManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.utils.TaskUtils;

import java.util.ArrayList;
import java.util.List;

public class CurrentFragment extends ListFragment {
    @Override
    public void loadData() {
        TaskUtils.executeTask(new AsyncTask<Void, Void, List<MarvelModel>>() {
            @Override
            protected List<MarvelModel> doInBackground(Void... params) {
                List<MarvelModel> result = new ArrayList<>();
                Context context = getContext();
                // Skips all work when the fragment has no context or is detached, so the task
                // returns an empty list.
                if (context != null && isAdded()) {
                    MarvelModel mi;
                    // Exactly one core selects CPU_FREQS_SINGLE; any other count, including zero,
                    // selects CPU_FREQS_MULTI.
                    if (CpuManager.coreCount == 1) mi = new MarvelModel(MarvelModel.ModelType.CPU_FREQS_SINGLE);
                    else mi = new MarvelModel(MarvelModel.ModelType.CPU_FREQS_MULTI);
                    mi.freqHistory = helper.getFrequencyHistory(100);
                    mi.cpuInfo.minFrequency = CpuManager.getMinFrequency();
                    mi.cpuInfo.maxFrequency = CpuManager.getMaxFrequency();
                    mi.cpuInfo.frequencies = CpuManager.getCpuFrequencies();
                    result.add(mi);

                    MarvelModel temp = new MarvelModel(MarvelModel.ModelType.CPU_TEMPS);
                    temp.cpuInfo.temperature = CpuManager.getTemperature();
                    // -1000 means no temperature reading is available
                    if (temp.cpuInfo.temperature != CpuManager.NO_TEMPERATURE) {
                        temp.tempHistory = helper.getTemperatureHistory(100);
                        result.add(temp);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(List<MarvelModel> modelItems) {
                // An empty list, for example after detachment, leaves the adapter's current data
                // in place instead of clearing it.
                if (!modelItems.isEmpty()) adapter.setData(modelItems);
            }
        });
    }
}
