/*
 * Plots live RAM usage. bind caches total RAM from the model, scales the curve from zero to that
 * total and shows the current usage, then registers a memory listener. Each callback turns an
 * available-RAM value into a usage point and label, and unBind removes the listener.
 */
package com.caldazo.avengers.presenter;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.helper.CurveHelper;
import com.caldazo.avengers.manager.MemInfoManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.view.MathCurveView;

public class RamAvailsPresenter extends MarvelPresenter {
  private MathCurveView mathCurveView;
  private CurveHelper curveHelper;
  /**
   * Cached at bind because the listener only receives available RAM and needs the total to derive
   * usage.
   */
  private long ramTotal;
  private MemInfoManager.MemoryListener memoryListener = new MemInfoManager.MemoryListener() {

    @Override
    public void updateAvailRam(long availRam) {
      // Usage is total minus available: 4000 total with 1000 available plots 3000.
      long ramUsage = ramTotal - availRam;
      mathCurveView.addPoint(ramUsage);
      curveHelper.setCurrent(ConvertHelper.convert2SizeM(ramUsage));
    }


  };

  @Override
  protected void bind(MarvelModel model) {
    ramTotal = model.memInfo.ramTotal;
    mathCurveView = (MathCurveView) aQuery.id(R.id.curve_content).getView();
    mathCurveView.setMaxX(Const.CURVE_REAL_TIME_COUNT);
    curveHelper = new CurveHelper(aQuery);
    curveHelper.setIcon(R.drawable.icon_ram_usage);
    curveHelper.setTitle(R.string.ram_avail_curve_title);
    // The vertical range spans from zero to total RAM before both ends are converted to size
    // labels.
    curveHelper.setCurveMax(model.memInfo.ramTotal);
    curveHelper.setCurveMin(0L);
    curveHelper.setCurveYMax(ConvertHelper.convert2SizeM(curveHelper.getCurveMax()));
    curveHelper.setCurveYMin(ConvertHelper.convert2SizeM(curveHelper.getCurveMin()));
    curveHelper.setCurrent(ConvertHelper.convert2SizeM(model.memInfo.ramTotal - model.memInfo.ramAvail));

    MemInfoManager memInfoManager = MarvelApplication.getInstance().getMemInfoManager();
    memInfoManager.addMemoryListener(memoryListener);
  }

  @Override
  protected void unBind() {
    MemInfoManager memInfoManager = MarvelApplication.getInstance().getMemInfoManager();
    memInfoManager.removeMemoryListener(memoryListener);
  }

}
