/*
 * Binds a temperature curve card. The current value is the model's CPU temperature, and the points
 * come from tempHistory, reversed because rows arrive newest first. Each point is the stored
 * temperature cast to float. With fewer than Const.CURVE_MIN_NUM rows, or no list, the card shows
 * its empty state instead.
 */
package com.caldazo.avengers.presenter;

import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.helper.CurveHelper;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Curve of recorded CPU temperatures (whole °C), oldest on the left.
 */
public class ACpuTempPresenter extends MarvelPresenter {

    @Override
    protected void bind(MarvelModel model) {
        CurveHelper curveHelper = new CurveHelper(aQuery);
        curveHelper.setIcon(R.drawable.icon_temp_black);
        curveHelper.setTitle(R.string.cpu_temp_curve_title);
        curveHelper.setCurveYMax(ConvertHelper.convert2Temp(curveHelper.getCurveMax()));
        curveHelper.setCurveYMin(ConvertHelper.convert2Temp(curveHelper.getCurveMin()));
        // The current label uses the live cpuInfo, not the newest history row.
        curveHelper.setCurrent(ConvertHelper.convert2Temp(model.cpuInfo.temperature));
        if (model.tempHistory != null && model.tempHistory.size() >= Const.CURVE_MIN_NUM) {
            List<Float> points = new ArrayList<>();
            // Reverse iteration plots the oldest row at index size - 1 first, on the left.
            for (int i = model.tempHistory.size() - 1; i >= 0; i--) {
                points.add((float) model.tempHistory.get(i).temp);
            }
            curveHelper.setPoints(points);
            // The newest row's time is the right edge, and the oldest row's time is the left.
            curveHelper.setCurveXMax(model.tempHistory.get(0).timeStamp);
            curveHelper.setCurveXMin(model.tempHistory.get(model.tempHistory.size() - 1).timeStamp);
            // The summary values are formatted as temperatures only when there are enough points.
            curveHelper.setMax(ConvertHelper.convert2Temp(curveHelper.max));
            curveHelper.setMin(ConvertHelper.convert2Temp(curveHelper.min));
            curveHelper.setAvg(ConvertHelper.convert2Temp(curveHelper.avg));
        } else {
            curveHelper.showEmpty();
        }
    }
}
