/*
 * Fills RemoteViews for the CPU, RAM and battery layouts with fresh readings each call, and pushes
 * views to home screen widgets. Each build method creates a new RemoteViews for the given layout
 * and reads the managers at that moment, so the views are a snapshot until built again;
 * NotifyHelper posts them as notifications and updateWidgetRemoteView sends them to widgets. The
 * battery views also carry the switch icons and the click broadcasts handled by
 * PowerSettingReceiver.
 */
package com.caldazo.avengers.helper;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.manager.BatInfoManager;
import com.caldazo.avengers.manager.CpuManager;
import com.caldazo.avengers.manager.MemInfoManager;
import com.caldazo.avengers.provider.PowerSettingReceiver;
import com.caldazo.avengers.utils.SettingUtil;
import com.caldazo.avengers.widget.WidgetManager;
import com.caldazo.marvel_framework.R;

import java.util.Map;

/**
 * The RemoteViews of the widgets and notifications, filled with the present readings.
 */
public class RemoteViewHelper {

    /**
     * Shown where a reading is missing, such as no temperature sensor or no RAM total.
     */
    public static final String NO_VALUE = "--";

    public static RemoteViews buildCpuRemoteViews(Context context, int layoutRes) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutRes);
        // getCurFrequency is the highest current frequency over the cores in kHz, so with cores at
        // 1200000 and 1800000 the text comes from 1800000.
        remoteViews.setTextViewText(R.id.cur_value, ConvertHelper.convert2Freq(CpuManager.getCurFrequency()));
        int temp = CpuManager.getTemperature();
        // NO_TEMPERATURE means no sensor gave a plausible reading, so the dashes are shown rather
        // than a converted -1000.
        remoteViews.setTextViewText(R.id.temp_value,
                temp == CpuManager.NO_TEMPERATURE ? NO_VALUE : ConvertHelper.convert2Temp(temp));
        return remoteViews;
    }

    public static RemoteViews buildRamRemoteViews(Context context, int layoutRes) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutRes);
        long total = MemInfoManager.getTotalRam();
        long avail = MemInfoManager.getAvailRam(context);
        remoteViews.setTextViewText(R.id.percent_value,
                total > 0 ? (total - avail) * 100 / total + "%" : NO_VALUE);
        remoteViews.setTextViewText(R.id.ram_used_value, ConvertHelper.convert2Size(total - avail));
        remoteViews.setTextViewText(R.id.ram_total_value, ConvertHelper.convert2Size(total));
        return remoteViews;
    }

    /** Battery readings, all four switch icons and the toggles' broadcasts to PowerSettingReceiver. */
    public static RemoteViews buildBatRemoteViews(Context context, int layoutRes) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutRes);
        Map<String, Integer> batInfo = BatInfoManager.getBatteryInfo(context);
        // Without a reading or with a zero scale the three battery texts keep whatever the layout
        // shows; the switch icons and clicks below are set in every case.
        if (batInfo != null && batInfo.get("scale") > 0) {
            // The level is turned into a percent by integer division, for example level 45 with
            // scale 50 gives 90%; the temperature reading is divided by 10 before conversion, so
            // 315 becomes 31.
            remoteViews.setTextViewText(R.id.level_value, batInfo.get("level") * 100 / batInfo.get("scale") + "%");
            remoteViews.setTextViewText(R.id.temp_value, ConvertHelper.convert2Temp(batInfo.get("temperature") / 10));
            remoteViews.setTextViewText(R.id.status_value, ConvertHelper.convert2BatStatus(batInfo.get("status")));
        }

        remoteViews.setImageViewResource(R.id.setting_wifi, SettingUtil.isWiFiEnabled(context)
                ? R.drawable.setting_wifi_on : R.drawable.setting_wifi_off);
        remoteViews.setImageViewResource(R.id.setting_bluetooth, SettingUtil.isBluetoothEnable(context)
                ? R.drawable.setting_bluetooth_on : R.drawable.setting_bluetooth_off);
        remoteViews.setImageViewResource(R.id.setting_rotation, SettingUtil.isRotationEnable(context)
                ? R.drawable.setting_rotation_on : R.drawable.setting_rotation_off);
        remoteViews.setImageViewResource(R.id.setting_auto, SettingUtil.isAutoBrightEnable(context)
                ? R.drawable.setting_auto_on : R.drawable.setting_auto_off);

        // setting_wifiset and setting_info only get a click; they have no on/off icon above.
        remoteViews.setOnClickPendingIntent(R.id.setting_wifi, broadcast(context, Const.BAT_WIFI_SWITCH));
        remoteViews.setOnClickPendingIntent(R.id.setting_wifiset, broadcast(context, Const.BAT_WIFI_SETTING));
        remoteViews.setOnClickPendingIntent(R.id.setting_bluetooth, broadcast(context, Const.BAT_BLUETOOTH_SWITCH));
        remoteViews.setOnClickPendingIntent(R.id.setting_rotation, broadcast(context, Const.BAT_ROTATION_SWITCH));
        remoteViews.setOnClickPendingIntent(R.id.setting_auto, broadcast(context, Const.BAT_AUTOLIGHT_SWITCH));
        remoteViews.setOnClickPendingIntent(R.id.setting_info, broadcast(context, Const.BAT_DETAIL_INFO));
        return remoteViews;
    }

    public static void updateWidgetRemoteView(Context context, RemoteViews remoteViews,
                                              Class<? extends AppWidgetProvider> provider) {
        // Every instance of the provider but those a setup screen configured (WidgetManager draws them).
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (int id : manager.getAppWidgetIds(new ComponentName(context, provider))) {
            if (!WidgetManager.isConfigured(context, id)) {
                manager.updateAppWidget(id, remoteViews);
            }
        }
    }

    private static PendingIntent broadcast(Context context, String action) {
        Intent intent = new Intent(context, PowerSettingReceiver.class).setAction(action);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23, and apps targeting API 31 or later must give a
        // mutability flag, so it is added wherever the platform knows it.
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Every toggle uses request code 0, but each intent has its own action, so the
        // PendingIntents stay distinct; FLAG_UPDATE_CURRENT makes a rebuild reuse the one already
        // held for that action.
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
