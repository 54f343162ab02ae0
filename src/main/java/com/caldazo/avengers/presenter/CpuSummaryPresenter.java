/*
 * Fills the CPU summary views from the model's cpuInfo. The shown frequency is the highest of the
 * per-core readings, and a missing temperature shows the no_value string.
 */
package com.caldazo.avengers.presenter;

import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.manager.CpuManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;

/**
 * CPU summary: current (highest core) frequency, range, core count and temperature.
 */
public class CpuSummaryPresenter extends MarvelPresenter {

    @Override
    protected void bind(MarvelModel model) {
        MarvelModel.CpuInfo cpuInfo = model.cpuInfo;
        aQuery.id(R.id.summary_freq).text(ConvertHelper.convert2Freq(cpuInfo.curFrequency()));
        aQuery.id(R.id.summary_max).text(ConvertHelper.convert2Freq(cpuInfo.maxFrequency));
        aQuery.id(R.id.summary_min).text(ConvertHelper.convert2Freq(cpuInfo.minFrequency));
        // The core count is the number of frequencies read, falling back to CpuManager.coreCount
        // when none were read; an empty array shows 0.
        aQuery.id(R.id.summary_cores).text(String.valueOf(
                cpuInfo.frequencies != null ? cpuInfo.frequencies.length : CpuManager.coreCount));
        // CpuManager.NO_TEMPERATURE is the no-sensor value and must not be formatted as a
        // temperature.
        if (cpuInfo.temperature != CpuManager.NO_TEMPERATURE) {
            aQuery.id(R.id.summary_temp).text(ConvertHelper.convert2Temp(cpuInfo.temperature));
        } else {
            aQuery.id(R.id.summary_temp).text(R.string.no_value);
        }
    }
}
