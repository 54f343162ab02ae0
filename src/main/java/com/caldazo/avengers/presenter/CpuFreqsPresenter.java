/*
 * Draws a live CPU frequency curve. bind sets the axis range from the model's minimum and maximum
 * frequency and shows the current one, then subscribes to CpuInfoManager so that each new
 * frequency is appended to the curve and shown as current. The view and the helper are kept in
 * fields because the listener uses them after bind returns. unBind removes the listener again.
 */
package com.caldazo.avengers.presenter;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.helper.CurveHelper;
import com.caldazo.avengers.manager.CpuInfoManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.view.MathCurveView;

public class CpuFreqsPresenter extends MarvelPresenter {

    private MathCurveView mathCurveView;
    private CurveHelper curveHelper;

    @Override
    protected void bind(MarvelModel model) {
        mathCurveView = (MathCurveView) aQuery.id(R.id.curve_content).getView();
        // Sets the x-axis extent to Const.CURVE_REAL_TIME_COUNT points for the real-time samples
        // added by the listener.
        mathCurveView.setMaxX(Const.CURVE_REAL_TIME_COUNT);

        curveHelper = new CurveHelper(aQuery);
        curveHelper.setIcon(R.drawable.icon_freq_black);
        curveHelper.setTitle(R.string.cpu_freq_curve_title);
        // The curve bounds must be set before getCurveMax and getCurveMin are read for the axis
        // labels.
        curveHelper.setCurveMax(model.cpuInfo.maxFrequency);
        curveHelper.setCurveMin(model.cpuInfo.minFrequency);
        curveHelper.setCurveYMax(ConvertHelper.convert2Freq(curveHelper.getCurveMax()));
        curveHelper.setCurveYMin(ConvertHelper.convert2Freq(curveHelper.getCurveMin()));
        curveHelper.setCurrent(ConvertHelper.convert2Freq(model.cpuInfo.curFrequency()));

        CpuInfoManager cpuInfoManager = MarvelApplication.getInstance().getCpuInfoManager();
        cpuInfoManager.addCpuListener(cpuInfoListener);
    }

    @Override
    protected void unBind() {
        CpuInfoManager cpuInfoManager = MarvelApplication.getInstance().getCpuInfoManager();
        cpuInfoManager.removeCpuListener(cpuInfoListener);
    }

    private CpuInfoManager.CpuListener cpuInfoListener = new CpuInfoManager.CpuListener() {

        @Override
        public void updateTemp(int temp, boolean isCpuTemp) {

        }

        @Override
        public void updateCurFreq(int freq) {
            // Both the curve point and the current label come from the same reading, so they
            // always agree.
            mathCurveView.addPoint(freq);
            curveHelper.setCurrent(ConvertHelper.convert2Freq(freq));
        }

    };

}
