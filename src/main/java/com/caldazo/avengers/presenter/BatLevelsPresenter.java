/*
 * Draws the battery level history as a percentage curve from 0% to 100%, labelled with the current
 * level, or shows an empty state when there are fewer than Const.CURVE_MIN_NUM samples.
 */
package com.caldazo.avengers.presenter;

import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.helper.CurveHelper;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;

import java.util.ArrayList;
import java.util.List;

public class BatLevelsPresenter extends MarvelPresenter {

    @Override
    protected void bind(MarvelModel model) {
        CurveHelper curveHelper = new CurveHelper(aQuery);
        curveHelper.setIcon(R.drawable.icon_battery_black);
        curveHelper.setTitle(R.string.bat_level_curve_title);
        curveHelper.setCurveYMax(100 + "%");
        curveHelper.setCurveYMin(0 + "%");
        curveHelper.setCurrent(model.batInfo.level * 100 / model.batInfo.scale + "%");
        if (model.batInfos.size() >= Const.CURVE_MIN_NUM) {
            List<Float> points = new ArrayList<>();
            // Walks batInfos from the last index back to 0; the last entry's time is the left edge
            // of the x-axis and entry 0's the right, so the points follow that same left-to-right
            // order.
            for (int i = model.batInfos.size() - 1; i >= 0; i--) {
                // Float arithmetic keeps fractions: level 45 with scale 50 gives 90.0. Every
                // sample is divided by the current snapshot's scale.
                points.add(model.batInfos.get(i).level * 100f / model.batInfo.scale);
            }
            curveHelper.setPoints(points);
            curveHelper.setCurveXMax(model.batInfos.get(0).timeStamp);
            curveHelper.setCurveXMin(model.batInfos.get(model.batInfos.size() - 1).timeStamp);
        } else {
            curveHelper.showEmpty();
        }
    }
}
