/*
 * Shows one app's icon and name, plus its average CPU temperature as text and as progress when the
 * row carries one; the package comes from cpuTempAvg, then from appRank, then from usageRecord.
 */
package com.caldazo.avengers.presenter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.helper.MarvelDBHelper;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.marvel_framework.R;

public class CpuRankPresenter extends MarvelPresenter {

    @Override
    protected void bind(MarvelModel model) {
        try {
            // History's appRank rows carry the same type as cpuTempAvg; usage rows carry no
            // temperature
            MarvelDBHelper.CpuTempAvg rank = model.cpuTempAvg != null ? model.cpuTempAvg : model.appRank;
            // When both rank sources are null, usageRecord must be set, and in that case the
            // temperature part below is skipped.
            String packageName = rank != null ? rank.packageName : model.usageRecord.packageName;
            PackageManager packageManager = MarvelApplication.getInstance().getBaseContext().getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            aQuery.id(R.id.app_icon).image(appInfo.loadIcon(packageManager));
            aQuery.id(R.id.app_name).text(appInfo.loadLabel(packageManager));

            if (rank != null) {
                aQuery.id(R.id.cpu_temp).text(ConvertHelper.convert2Temp(rank.tempAvg));
                aQuery.id(R.id.cpu_temp_progress).progress(rank.tempAvg);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
