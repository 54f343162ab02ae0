/*
 * Reacts to system setting changes by rebuilding the battery layout with the auto-brightness and
 * rotation icons matching their current state. It then pushes that layout to the battery
 * notification and to the battery widget, each only if its config flag is true. Both flags default
 * to false, so nothing is redrawn until something has set them; the widget flag is set by the
 * battery widget provider.
 */
package com.caldazo.avengers.provider;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.widget.RemoteViews;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.helper.NotifyHelper;
import com.caldazo.avengers.helper.RemoteViewHelper;
import com.caldazo.avengers.utils.SettingUtil;
import com.caldazo.marvel_framework.R;

public class PowerSettingObserver extends ContentObserver {

    public PowerSettingObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChanged) {
        // onChange receives no context, so the application context is used for building views and
        // reading settings.
        Context context = MarvelApplication.getInstance().getApplicationContext();
        // A full battery layout is built fresh on each change and only the two icons below are
        // altered; the notification also gets a compact layout built separately.
        RemoteViews remoteViews = RemoteViewHelper.buildBatRemoteViews(context, R.layout.summary_bat_info);
        if (SettingUtil.isAutoBrightEnable(context)) {
            remoteViews.setImageViewResource(R.id.setting_auto, R.drawable.setting_auto_on);
        } else {
            remoteViews.setImageViewResource(R.id.setting_auto, R.drawable.setting_auto_off);
        }
        if (SettingUtil.isRotationEnable(context)) {
            remoteViews.setImageViewResource(R.id.setting_rotation, R.drawable.setting_rotation_on);
        } else {
            remoteViews.setImageViewResource(R.id.setting_rotation, R.drawable.setting_rotation_off);
        }
        if(MarvelApplication.getInstance().getConfig().getBoolean("KEY_NOTIFICATION_BAT", false)) {
            RemoteViews batteryRemoteViews = RemoteViewHelper.buildBatRemoteViews(context, R.layout.summary_bat_info_small);
            NotifyHelper.showNotification(context, batteryRemoteViews, remoteViews, Const.NOTIFICATION_BAT_ID);
        }
        if(MarvelApplication.getInstance().getConfig().getBoolean("KEY_WIDGET_BAT", false)) {
            RemoteViewHelper.updateWidgetRemoteView(context, remoteViews, BatWidgetProvider.class);
        }
    }
}
