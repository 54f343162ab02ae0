/*
 * Plots live CPU temperature on a card. bind sets up the curve view and its labels from the
 * model's reading, then registers a listener with the application's CPU manager. That listener's
 * temperature callbacks append points and refresh the current-value label, and unBind removes the
 * same listener instance.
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

public class CpuTempsPresenter extends MarvelPresenter {
  private MathCurveView mathCurveView;
  private CurveHelper curveHelper;
  /**
   * Held in a field so unBind can remove the same instance that bind added; frequency updates are
   * ignored.
   */
  private CpuInfoManager.CpuListener cpuInfoListener = new CpuInfoManager.CpuListener() {
    @Override
    public void updateCurFreq(int freqCur) {
    }

    @Override
    public void updateTemp(int temp, boolean enabled) {
      if (!enabled) return;
      // The curve gets the raw reading, while the label shows it after convert2Temp.
      mathCurveView.addPoint(temp);
      curveHelper.setCurrent(ConvertHelper.convert2Temp(temp));
    }

  };

  @Override
  protected void bind(MarvelModel model) {
    mathCurveView = (MathCurveView) aQuery.id(R.id.curve_content).getView();
    mathCurveView.setMaxX(Const.CURVE_REAL_TIME_COUNT);
    curveHelper = new CurveHelper(aQuery);
    curveHelper.setIcon(R.drawable.icon_temp_black);
    curveHelper.setTitle(R.string.cpu_temp_curve_title);
    curveHelper.setCurveYMax(ConvertHelper.convert2Temp(curveHelper.getCurveMax()));
    curveHelper.setCurveYMin(ConvertHelper.convert2Temp(curveHelper.getCurveMin()));
    curveHelper.setCurrent(ConvertHelper.convert2Temp(model.cpuInfo.temperature));

    // Registration comes last because the listener dereferences the curve view and helper assigned
    // above.
    CpuInfoManager cpuInfoManager = MarvelApplication.getInstance().getCpuInfoManager();
    cpuInfoManager.addCpuListener(cpuInfoListener);
  }

  @Override
  protected void unBind() {
    CpuInfoManager cpuInfoManager = MarvelApplication.getInstance().getCpuInfoManager();
    cpuInfoManager.removeCpuListener(cpuInfoListener);
  }
}
