/*
 * Posts or cancels the CPU, RAM and battery notifications from the Config switches, and builds the
 * foreground service notification. Each show method reads its switch through the application's
 * Config, fills RemoteViews from RemoteViewHelper with the present readings and posts them under a
 * fixed id, so calling it again replaces the earlier notification instead of adding one; with the
 * switch off it cancels that id. All notifications share one low importance channel that builder
 * creates on demand.
 */
package com.caldazo.avengers.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.config.Config;
import com.caldazo.avengers.config.Const;
import com.caldazo.marvel_framework.R;

/**
 * The CPU, RAM and battery notifications, each posted while its Config key is on.
 */
public class NotifyHelper {

    /**
     * The one channel every notification here is posted on.
     */
    private static final String CHANNEL_ID = "marvel_monitor";
    /** The ongoing notification MarvelService runs in the foreground with. */
    public static final int NOTIFICATION_SERVICE_ID = 1;

    public static void showNotificationCpuIfNeed(Context context) {
        if (isOn(Config.KEY_NOTIFICATION_CPU)) {
            RemoteViews remoteViews = RemoteViewHelper.buildCpuRemoteViews(context, R.layout.summary_cpu_info);
            // The same RemoteViews serve the collapsed and expanded views, so the CPU notification
            // looks the same in both states.
            showNotification(context, remoteViews, remoteViews, Const.NOTIFICATION_CPU_ID);
        } else {
            getManager(context).cancel(Const.NOTIFICATION_CPU_ID);
        }
    }

    public static void showNotificationRamIfNeed(Context context) {
        if (isOn(Config.KEY_NOTIFICATION_RAM)) {
            RemoteViews remoteViews = RemoteViewHelper.buildRamRemoteViews(context, R.layout.summary_ram_info);
            showNotification(context, remoteViews, remoteViews, Const.NOTIFICATION_RAM_ID);
        } else {
            getManager(context).cancel(Const.NOTIFICATION_RAM_ID);
        }
    }

    public static void showNotificationBatIfNeed(Context context) {
        if (isOn(Config.KEY_NOTIFICATION_BAT)) {
            // The battery notification uses a small layout collapsed and the full layout expanded,
            // each built from its own battery read.
            showNotification(context,
                    RemoteViewHelper.buildBatRemoteViews(context, R.layout.summary_bat_info_small),
                    RemoteViewHelper.buildBatRemoteViews(context, R.layout.summary_bat_info),
                    Const.NOTIFICATION_BAT_ID);
        } else {
            getManager(context).cancel(Const.NOTIFICATION_BAT_ID);
        }
    }

    public static void showNotification(Context context, RemoteViews small, RemoteViews big, int id) {
        Notification notification = builder(context)
                .setCustomContentView(small)
                .setCustomBigContentView(big)
                .build();
        getManager(context).notify(id, notification);
    }

    public static Notification buildServiceNotification(Context context) {
        return builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.monitor_running))
                .build();
    }

    private static NotificationCompat.Builder builder(Context context) {
        // Channels exist from API 26; creating one whose id already exists keeps the existing
        // channel, so this runs on every build without adding channels.
        if (Build.VERSION.SDK_INT >= 26) {
            getManager(context).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.monitor_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Ongoing keeps the notification from being swiped away, and only-alert-once keeps
        // repeated updates under the same id from sounding again.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
    }

    private static boolean isOn(String key) {
        // A key never written reads as false, so each notification stays off until its switch is
        // turned on.
        return MarvelApplication.getInstance().getConfig().getBoolean(key, false);
    }

    private static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
