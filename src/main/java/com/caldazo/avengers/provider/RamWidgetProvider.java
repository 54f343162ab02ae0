/*
 * Widget provider that, on each update, starts the app service, pushes RAM summary views to its
 * widgets and marks the widget as active in app config.
 */
package com.caldazo.avengers.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.helper.RemoteViewHelper;
import com.caldazo.avengers.service.MarvelService;
import com.caldazo.marvel_framework.R;

public class RamWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        MarvelService.start(context);
        RemoteViewHelper.updateWidgetRemoteView(context, RemoteViewHelper.buildRamRemoteViews(context, R.layout.summary_ram_info), RamWidgetProvider.class);
        MarvelApplication.getInstance().getConfig().putBoolean("KEY_WIDGET_RAM", true);
    }

    @Override
    public void onDisabled(Context context) {
        // Android calls onDisabled after the last instance of this widget is removed, so the flag
        // is cleared only then.
        MarvelApplication.getInstance().getConfig().putBoolean("KEY_WIDGET_RAM", false);
    }
}
