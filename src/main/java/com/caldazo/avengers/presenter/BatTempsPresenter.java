/*
 * Draws the battery temperature history as a curve labelled with its maximum, minimum and average,
 * or shows an empty state when there are fewer than Const.CURVE_MIN_NUM samples.
 */
package com.caldazo.avengers.presenter;

import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.helper.CurveHelper;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;

import java.util.ArrayList;
import java.util.List;

public class BatTempsPresenter extends MarvelPresenter {

    @Override
    protected void bind(MarvelModel model) {
        CurveHelper curveHelper = new CurveHelper(aQuery);
        curveHelper.setIcon(R.drawable.icon_temp_black);
        curveHelper.setTitle(R.string.bat_temp_curve_title);
        // The y-axis labels come from the helper's own curve bounds, since nothing here sets those
        // bounds before reading them.
        curveHelper.setCurveYMax(ConvertHelper.convert2Temp(curveHelper.getCurveMax()));
        curveHelper.setCurveYMin(ConvertHelper.convert2Temp(curveHelper.getCurveMin()));
        if (model.batInfos.size() >= Const.CURVE_MIN_NUM) {
            List<Float> points = new ArrayList<>();
            for (int i = model.batInfos.size() - 1; i >= 0; i--) {
                // Samples are stored in tenths of a degree, and dividing by 10f keeps the
                // fraction, so 315 becomes 31.5. Iterating from the last index to 0 matches the
                // x-axis, which runs from the last entry's time to entry 0's.
                points.add(model.batInfos.get(i).temp / 10f);
            }
            curveHelper.setPoints(points);
            curveHelper.setCurveXMax(model.batInfos.get(0).timeStamp);
            curveHelper.setCurveXMin(model.batInfos.get(model.batInfos.size() - 1).timeStamp);
            // These reads of max, min and avg come only after setPoints has been given the
            // samples.
            curveHelper.setMax(ConvertHelper.convert2Temp(curveHelper.max));
            curveHelper.setMin(ConvertHelper.convert2Temp(curveHelper.min));
            curveHelper.setAvg(ConvertHelper.convert2Temp(curveHelper.avg));
        } else {
            curveHelper.showEmpty();
        }
    }

}
