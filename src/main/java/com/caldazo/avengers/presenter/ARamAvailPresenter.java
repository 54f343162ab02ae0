/*
 * Binds a RAM usage curve card. Rows store available bytes, so each point and the current value
 * are converted to used bytes against the current total. The y-axis runs from 0 to that total, and
 * history is reversed so the oldest row is on the left. With fewer than Const.CURVE_MIN_NUM rows,
 * or no list, the card shows its empty state instead.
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
 * Curve of recorded RAM usage (total minus the stored available bytes), oldest on the left.
 */
public class ARamAvailPresenter extends MarvelPresenter {

    @Override
    protected void bind(MarvelModel model) {
        // The current total is applied to every history row, because rows hold only the available
        // bytes.
        long ramTotal = model.memInfo.ramTotal;
        CurveHelper curveHelper = new CurveHelper(aQuery);
        curveHelper.setIcon(R.drawable.icon_ram_usage);
        curveHelper.setTitle(R.string.ram_avail_curve_title);
        curveHelper.setCurveMax(ramTotal);
        curveHelper.setCurveMin(0L);
        curveHelper.setCurveYMax(ConvertHelper.convert2SizeM(curveHelper.getCurveMax()));
        curveHelper.setCurveYMin(ConvertHelper.convert2SizeM(curveHelper.getCurveMin()));
        // Used RAM now, for example 8 GB total with 3 GB available shows 5 GB.
        curveHelper.setCurrent(ConvertHelper.convert2SizeM(ramTotal - model.memInfo.ramAvail));
        if (model.memInfos != null && model.memInfos.size() >= Const.CURVE_MIN_NUM) {
            List<Float> points = new ArrayList<>();
            for (int i = model.memInfos.size() - 1; i >= 0; i--) {
                // Each point is used bytes: total minus that row's available bytes.
                points.add((float) (ramTotal - model.memInfos.get(i).avail));
            }
            curveHelper.setPoints(points);
            // Row 0 is the newest, so its time is the right edge.
            curveHelper.setCurveXMax(model.memInfos.get(0).timeStamp);
            curveHelper.setCurveXMin(model.memInfos.get(model.memInfos.size() - 1).timeStamp);
            // The summary values are formatted as sizes, like the axis labels.
            curveHelper.setMax(ConvertHelper.convert2SizeM(curveHelper.max));
            curveHelper.setMin(ConvertHelper.convert2SizeM(curveHelper.min));
            curveHelper.setAvg(ConvertHelper.convert2SizeM(curveHelper.avg));
        } else {
            curveHelper.showEmpty();
        }
    }
}
