/*
 * Shows RAM and storage usage as two pies with used and total values. bind fills both from the
 * model, then registers a memory listener that keeps only the RAM pie, percent and used value
 * current, while storage figures stay as bound. unBind removes the listener.
 */
package com.caldazo.avengers.presenter;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.manager.MemInfoManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;
import com.caldazo.walkr.view.MathPieView;

public class RamSummaryPresenter extends MarvelPresenter {
  private long ramTotal;
  private MemInfoManager.MemoryListener memoryListener = new MemInfoManager.MemoryListener() {
    @Override
    public void updateAvailRam(long availRam) {
      long ramUsed = ramTotal - availRam;
      // Same truncating formula as bind: 1500 used of 2000 gives 75 percent and a 270 degree
      // angle.
      int ramPercent = (int) ((float) ramUsed / ramTotal * 100f);

      MathPieView ramPieView = (MathPieView) aQuery.id(R.id.ram_pie_content).getView();
      ramPieView.setAngle(360 * ramPercent / 100);

      aQuery.id(R.id.ram_pie_percent).text(String.valueOf(ramPercent) + "%");
      aQuery.id(R.id.ram_used_value).text(ConvertHelper.convert2SizeM(ramUsed));
    }


  };

  @Override
  protected void bind(MarvelModel model) {
    // Cached so the listener can derive usage from the available amount alone.
    ramTotal = model.memInfo.ramTotal;
    long ramUsed = model.memInfo.ramTotal - model.memInfo.ramAvail;
    int ramPercent = (int) ((float) ramUsed / ramTotal * 100f);

    MathPieView ramPieView = (MathPieView) aQuery.id(R.id.ram_pie_content).getView();
    ramPieView.setAngle(360 * ramPercent / 100);

    aQuery.id(R.id.ram_pie_percent).text(String.valueOf(ramPercent) + "%");
    aQuery.id(R.id.ram_total_value).text(ConvertHelper.convert2SizeM(ramTotal));
    aQuery.id(R.id.ram_used_value).text(ConvertHelper.convert2SizeM(ramUsed));

    long romUsed = model.memInfo.romTotal - model.memInfo.romAvail;
    int romPercent = (int) ((float) romUsed / model.memInfo.romTotal * 100f);

    MathPieView mathPieView = (MathPieView) aQuery.id(R.id.rom_pie_content).getView();
    mathPieView.setAngle(360 * romPercent / 100);

    aQuery.id(R.id.rom_pie_percent).text(String.valueOf(romPercent) + "%");
    // Storage sizes go through convert2Size while RAM figures use convert2SizeM.
    aQuery.id(R.id.rom_total_value).text(ConvertHelper.convert2Size(model.memInfo.romTotal));
    aQuery.id(R.id.rom_used_value).text(ConvertHelper.convert2Size(romUsed));

    // Registered after the pies are filled, so later callbacks overwrite the initial RAM values.
    MemInfoManager memInfoManager = MarvelApplication.getInstance().getMemInfoManager();
    memInfoManager.addMemoryListener(memoryListener);
  }

  @Override
  protected void unBind() {
    MemInfoManager memInfoManager = MarvelApplication.getInstance().getMemInfoManager();
    memInfoManager.removeMemoryListener(memoryListener);
  }

}
