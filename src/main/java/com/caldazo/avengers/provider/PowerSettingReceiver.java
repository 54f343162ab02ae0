/*
 * Handles broadcasts for the battery views. WiFi and Bluetooth state changes set their icon in a
 * freshly built battery layout, which is then pushed to the battery notification and the battery
 * widget, each only when its config flag is true. The BAT_* actions flip a setting or open a
 * settings screen and return without redrawing, so their icons change only when a state-change
 * case here or the settings observer handles the result.
 */
package com.caldazo.avengers.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.config.Const;
import com.caldazo.avengers.helper.NotifyHelper;
import com.caldazo.avengers.helper.RemoteViewHelper;
import com.caldazo.avengers.utils.SettingUtil;
import com.caldazo.marvel_framework.R;

public class PowerSettingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RemoteViews remoteViews = RemoteViewHelper.buildBatRemoteViews(context, R.layout.summary_bat_info);
        // Both WiFi actions share one branch; an action not listed here skips the switch and still
        // redraws the unchanged layout.
        switch (intent.getAction()) {
            case "android.net.wifi.WIFI_STATE_CHANGED":
            case "android.net.wifi.STATE_CHANGE":
                if (SettingUtil.isWiFiEnabled(context)) {
                    remoteViews.setImageViewResource(R.id.setting_wifi, R.drawable.setting_wifi_on);
                } else {
                    remoteViews.setImageViewResource(R.id.setting_wifi, R.drawable.setting_wifi_off);
                }
                break;
            case "android.bluetooth.adapter.action.STATE_CHANGED":
                if (SettingUtil.isBluetoothEnable(context)) {
                    remoteViews.setImageViewResource(R.id.setting_bluetooth, R.drawable.setting_bluetooth_on);
                } else {
                    remoteViews.setImageViewResource(R.id.setting_bluetooth, R.drawable.setting_bluetooth_off);
                }
                break;
            case "BAT_BLUETOOTH_SWITCH":
                // Each toggle reads the current state and asks for its opposite, e.g. Bluetooth on
                // leads to switchBluetooth(context, false).
                SettingUtil.switchBluetooth(context, !SettingUtil.isBluetoothEnable(context));
                return;
            case "BAT_WIFI_SWITCH":
                SettingUtil.switchWiFi(context, !SettingUtil.isWiFiEnabled(context));
                return;
            case "BAT_WIFI_SETTING":
                // Opening a settings screen changes no icon, so this returns before the redraw
                // like the toggles do.
                SettingUtil.openWifiSetting(context);
                return;
            case "BAT_AUTOLIGHT_SWITCH":
                SettingUtil.switchAutoBrightness(context, !SettingUtil.isAutoBrightEnable(context));
                return;
            case "BAT_ROTATION_SWITCH":
                SettingUtil.switchScreenRotation(context, !SettingUtil.isRotationEnable(context));
                return;
            case "BAT_DETAIL_INFO":
                SettingUtil.openBatteryInfo(context);
                return;
        }
        // With the flag never written the default false applies and no notification is posted; the
        // widget check below works the same way.
        if (MarvelApplication.getInstance().getConfig().getBoolean("KEY_NOTIFICATION_BAT", false)) {
            RemoteViews batteryRemoteViews = RemoteViewHelper.buildBatRemoteViews(context, R.layout.summary_bat_info_small);
            NotifyHelper.showNotification(context, batteryRemoteViews, remoteViews, Const.NOTIFICATION_BAT_ID);
        }
        if (MarvelApplication.getInstance().getConfig().getBoolean("KEY_WIDGET_BAT", false)) {
            RemoteViewHelper.updateWidgetRemoteView(context, remoteViews, BatWidgetProvider.class);
        }
    }
}
