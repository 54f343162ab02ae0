/*
 * Shows battery charge as a histogram percentage, an estimated remaining time and the temperature,
 * and refreshes them on every battery broadcast while bound. bind reads the full battery lifetime
 * once into totalTime, and the listener reuses it, so the estimate is that lifetime scaled by the
 * current percentage. unBind removes the listener that bind registers.
 */
package com.caldazo.avengers.presenter;

import android.view.View;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.manager.BatInfoManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.utils.MarvelUtil;
import com.caldazo.avengers.utils.SettingUtil;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.view.MathHistView;

import java.util.Map;

public class BatSummaryPresenter extends MarvelPresenter {

    private double totalTime;

    @Override
    protected void bind(MarvelModel model) {
        totalTime = MarvelUtil.getBatteryLifeTime(MarvelApplication.getInstance().getApplicationContext());

        int percent = model.batInfo.level * 100 / model.batInfo.scale;
        MathHistView mathHistView = (MathHistView) aQuery.id(R.id.histogram_content).getView();
        mathHistView.setPercent(percent);
        // Remaining time is linear in charge: a totalTime of 600 at 40% gives 600 * 40 / 100 =
        // 240, in whatever unit convert2RemainTime takes.
        aQuery.id(R.id.bat_remain).text(ConvertHelper.convert2RemainTime(totalTime * percent / 100));
        aQuery.id(R.id.histogram_percent).text(String.valueOf(percent) + "%");
        // Temperature arrives in tenths of a degree, so 298 shows as 29 after integer division.
        aQuery.id(R.id.bat_temp).text(ConvertHelper.convert2Temp(model.batInfo.temp / 10));

        aQuery.id(R.id.more).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingUtil.openBatteryInfo(MarvelApplication.getInstance().getApplicationContext());
            }
        });

        BatInfoManager batInfoManager = MarvelApplication.getInstance().getBatInfoManager();
        batInfoManager.addBatteryListener(batInfoListener);
    }

    @Override
    protected void unBind() {
        BatInfoManager batInfoManager = MarvelApplication.getInstance().getBatInfoManager();
        batInfoManager.removeBatteryListener(batInfoListener);
    }

    private BatInfoManager.BatteryListener batInfoListener = new BatInfoManager.BatteryListener() {
        @Override
        public void updateBattery(Map<String, Integer> batInfo) {
            // Same integer percent as in bind: level 30 of scale 100 gives 30.
            int percent = batInfo.get("level") * 100 / batInfo.get("scale");
            MathHistView mathHistView = (MathHistView) aQuery.id(R.id.histogram_content).getView();
            mathHistView.setPercent(percent);
            aQuery.id(R.id.bat_remain).text(ConvertHelper.convert2RemainTime(totalTime * percent / 100));
            aQuery.id(R.id.histogram_percent).text(String.valueOf(percent) + "%");
            aQuery.id(R.id.bat_temp).text(ConvertHelper.convert2Temp(batInfo.get("temperature") / 10));
        }

        @Override
        public void saveBattery(Map<String, Integer> bat) {

        }
    };
}
