/*
 * Builds the model list of the RAM and battery sheet off the main thread: one read of RAM and
 * storage, one battery snapshot and the stored RAM and battery histories are packed into nine
 * models (a header, four RAM cards, four battery cards) and handed to the list adapter on the main
 * thread.
 */
package com.caldazo.avengers.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.helper.MarvelDBHelper;
import com.caldazo.avengers.manager.BatInfoManager;
import com.caldazo.avengers.manager.MemInfoManager;
import com.caldazo.avengers.model.MarvelModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The RAM and battery cards on one sheet: summaries, live and recorded curves, the booster and
 * the battery detail with its toggles.
 */
public class MonitorFragment extends SwipeFragment {

    @Override
    protected void loadData() {
        // getActivity is read here on the main thread, and only the application context goes into
        // the background task.
        final Context context = getActivity().getApplicationContext();
        new AsyncTask<Void, Void, List<MarvelModel>>() {
            @Override
            protected List<MarvelModel> doInBackground(Void... params) {
                MarvelModel.MemInfo memInfo = new MarvelModel.MemInfo();
                memInfo.ramTotal = MemInfoManager.getTotalRam();
                memInfo.ramAvail = MemInfoManager.getAvailRam(context);
                memInfo.romTotal = MemInfoManager.getTotalRom();
                memInfo.romAvail = MemInfoManager.getAvailRom();

                // no sticky battery broadcast (or no scale): the battery cards show as failed
                Map<String, Integer> bat = BatInfoManager.getBatteryInfo(context);
                MarvelModel.BatInfo batInfo = new MarvelModel.BatInfo();
                // With an invalid reading the BatInfo keeps its default field values and every
                // battery card below is flagged invalid.
                boolean batInvalid = bat == null || bat.get("scale") == 0;
                if (!batInvalid) {
                    batInfo.level = bat.get("level");
                    batInfo.scale = bat.get("scale");
                    batInfo.status = bat.get("status");
                    batInfo.health = bat.get("health");
                    batInfo.plugged = bat.get("plugged");
                    batInfo.voltage = bat.get("voltage");
                    batInfo.temp = bat.get("temperature");
                }

                List<MarvelModel> models = new ArrayList<>();
                models.add(new MarvelModel(MarvelModel.ModelType.COMMON_SWIPE_HEADER));
                // All four RAM cards share the one memInfo object read above.
                MarvelModel.ModelType[] ramTypes = {MarvelModel.ModelType.RAM_SUMMARY,
                        MarvelModel.ModelType.RAM_AVAILS, MarvelModel.ModelType.RAM_BOOSTER,
                        MarvelModel.ModelType.ANALYSIS_RAM_USAGE};
                for (MarvelModel.ModelType type : ramTypes) {
                    MarvelModel model = new MarvelModel(type);
                    model.memInfo = memInfo;
                    models.add(model);
                }
                // At this point the last model is ANALYSIS_RAM_USAGE, the final entry of ramTypes,
                // so only that card gets the recorded curve of up to Const.CURVE_POINTS entries;
                // reordering ramTypes changes which card receives it.
                models.get(models.size() - 1).memInfos = helper.queryMemInfo(Const.CURVE_POINTS);

                List<MarvelDBHelper.BatInfo> batInfos = helper.queryBatInfo(Const.CURVE_POINTS);
                MarvelModel.ModelType[] batTypes = {MarvelModel.ModelType.BAT_SUMMARY,
                        MarvelModel.ModelType.BAT_DETAIL, MarvelModel.ModelType.BAT_LEVELS,
                        MarvelModel.ModelType.BAT_TEMPS};
                // Each battery card gets the same snapshot, history list and invalid flag, so a
                // failed read marks all four at once.
                for (MarvelModel.ModelType type : batTypes) {
                    MarvelModel model = new MarvelModel(type);
                    model.batInfo = batInfo;
                    model.batInfos = batInfos;
                    model.invalid = batInvalid;
                    models.add(model);
                }
                return models;
            }

            @Override
            protected void onPostExecute(List<MarvelModel> models) {
                // onPostExecute runs on the main thread, so the adapter is only touched there.
                adapter.setData(models);
            }
        }.execute();
    }
}
