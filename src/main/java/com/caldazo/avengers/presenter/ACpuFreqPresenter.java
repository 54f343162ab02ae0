/*
 * Binds a frequency curve card. The axis range comes from the model's min and max frequency, the
 * current value from the fastest core, and the points from freqHistory. History arrives newest
 * first, so the points are added in reverse. With fewer than Const.CURVE_MIN_NUM rows, or no list,
 * the card shows its empty state instead.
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
 * Curve of recorded CPU frequencies, oldest on the left.
 */
public class ACpuFreqPresenter extends MarvelPresenter {

    @Override
    protected void bind(MarvelModel model) {
        CurveHelper curveHelper = new CurveHelper(aQuery);
        curveHelper.setIcon(R.drawable.icon_freq_black);
        curveHelper.setTitle(R.string.cpu_freq_curve_title);
        curveHelper.setCurveMax(model.cpuInfo.maxFrequency);
        curveHelper.setCurveMin(model.cpuInfo.minFrequency);
        // The y-axis labels are formatted from the bounds just set, so these must follow
        // setCurveMax and setCurveMin.
        curveHelper.setCurveYMax(ConvertHelper.convert2Freq(curveHelper.getCurveMax()));
        curveHelper.setCurveYMin(ConvertHelper.convert2Freq(curveHelper.getCurveMin()));
        curveHelper.setCurrent(ConvertHelper.convert2Freq(model.cpuInfo.curFrequency()));
        if (model.freqHistory != null && model.freqHistory.size() >= Const.CURVE_MIN_NUM) {
            List<Float> points = new ArrayList<>();
            // Walks from the last (oldest) row to the first (newest), so the oldest reading is
            // plotted on the left.
            for (int i = model.freqHistory.size() - 1; i >= 0; i--) {
                points.add((float) model.freqHistory.get(i).freq);
            }
            curveHelper.setPoints(points);
            // Row 0 is the newest, so its time marks the right edge, and the last row's time marks
            // the left.
            curveHelper.setCurveXMax(model.freqHistory.get(0).timeStamp);
            curveHelper.setCurveXMin(model.freqHistory.get(model.freqHistory.size() - 1).timeStamp);
            // max, min and avg are read after setPoints and shown as frequency text.
            curveHelper.setMax(ConvertHelper.convert2Freq(curveHelper.max));
            curveHelper.setMin(ConvertHelper.convert2Freq(curveHelper.min));
            curveHelper.setAvg(ConvertHelper.convert2Freq(curveHelper.avg));
        } else {
            curveHelper.showEmpty();
        }
    }
}
