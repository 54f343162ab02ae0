/*
 * Drives the CPU widget: each update starts the app's service, redraws every instance from views
 * built on the CPU summary layout, and records in config that the widget exists.
 */
package com.caldazo.avengers.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.helper.RemoteViewHelper;
import com.caldazo.avengers.service.MarvelService;
import com.caldazo.marvel_framework.R;

public class CpuWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        MarvelService.start(context);
        RemoteViewHelper.updateWidgetRemoteView(context, RemoteViewHelper.buildCpuRemoteViews(context, R.layout.summary_cpu_info), CpuWidgetProvider.class);
        MarvelApplication.getInstance().getConfig().putBoolean("KEY_WIDGET_CPU", true);
    }

    @Override
    public void onDisabled(Context context) {
        // onDisabled runs only after the last instance is removed, so the flag stays true while
        // any copy remains on the home screen.
        MarvelApplication.getInstance().getConfig().putBoolean("KEY_WIDGET_CPU", false);
    }
}
