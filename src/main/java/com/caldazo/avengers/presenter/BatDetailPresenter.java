/*
 * Fills a battery detail view with status, health, plug type, voltage, temperature and charge
 * level, and keeps those fields current through a battery listener. It also shows quick toggles
 * for Wi-Fi, Bluetooth, screen rotation and auto brightness. bind draws from the model snapshot
 * and then subscribes to BatInfoManager, whose broadcast receiver calls updateBattery on every
 * battery change. unBind unsubscribes; until then the manager keeps calling into this presenter's
 * views. The toggle icons and click handlers share the application context stored in bind.
 */
package com.caldazo.avengers.presenter;

import android.content.Context;
import android.view.View;

import com.caldazo.avengers.MarvelApplication;
import com.caldazo.avengers.helper.ConvertHelper;
import com.caldazo.avengers.manager.BatInfoManager;
import com.caldazo.avengers.model.MarvelModel;
import com.caldazo.avengers.utils.SettingUtil;
import com.caldazo.marvel_framework.R;

import java.util.Map;

public class BatDetailPresenter extends MarvelPresenter {

    private Context context;

    @Override
    protected void bind(MarvelModel model) {
        // Must be set before updateSettingStatus, which passes it to every SettingUtil call; the
        // click listener also uses it later.
        context = MarvelApplication.getInstance().getApplicationContext();

        updateSettingStatus();

        aQuery.id(R.id.status_value).text(ConvertHelper.convert2BatStatus(model.batInfo.status));
        aQuery.id(R.id.health_value).text(ConvertHelper.convert2BatHealth(model.batInfo.health));
        aQuery.id(R.id.plug_value).text(ConvertHelper.convert2BatPlug(model.batInfo.plugged));
        aQuery.id(R.id.voltage_value).text(ConvertHelper.convert2BatVoltage(model.batInfo.voltage));
        // Temperature is kept in tenths of a degree and integer division drops the fraction: 315
        // shows as 31.
        aQuery.id(R.id.temp_value).text(ConvertHelper.convert2Temp(model.batInfo.temp / 10));
        // Multiplying before dividing keeps integer precision: level 45 of scale 50 gives 4500 /
        // 50 = 90%, whereas 45 / 50 would already be 0.
        aQuery.id(R.id.level_value).text(String.valueOf(model.batInfo.level * 100 / model.batInfo.scale) + "%");

        BatInfoManager batInfoManager = MarvelApplication.getInstance().getBatInfoManager();
        // From here updateBattery runs on every battery broadcast until unBind removes the
        // listener.
        batInfoManager.addBatteryListener(batInfoListener);
    }

    @Override
    protected void unBind() {
        BatInfoManager batInfoManager = MarvelApplication.getInstance().getBatInfoManager();
        batInfoManager.removeBatteryListener(batInfoListener);
    }

    private BatInfoManager.BatteryListener batInfoListener = new BatInfoManager.BatteryListener() {
        @Override
        public void updateBattery(Map<String, Integer> batInfo) {
            // Mirrors bind field for field but reads from the live map, so the keys here must
            // match the ones BatInfoManager fills.
            aQuery.id(R.id.status_value).text(ConvertHelper.convert2BatStatus(batInfo.get("status")));
            aQuery.id(R.id.health_value).text(ConvertHelper.convert2BatHealth(batInfo.get("health")));
            aQuery.id(R.id.plug_value).text(ConvertHelper.convert2BatPlug(batInfo.get("plugged")));
            aQuery.id(R.id.voltage_value).text(ConvertHelper.convert2BatVoltage(batInfo.get("voltage")));
            aQuery.id(R.id.temp_value).text(ConvertHelper.convert2Temp(batInfo.get("temperature") / 10));
            aQuery.id(R.id.level_value).text(String.valueOf(batInfo.get("level") * 100 / batInfo.get("scale")) + "%");
        }

        @Override
        public void saveBattery(Map<String, Integer> bat) {

        }
    };

    private void updateSettingStatus() {
        // Each check only switches an icon to its on image; a setting that is off keeps whatever
        // image the layout already shows.
        if (SettingUtil.isWiFiEnabled(context)) {
            aQuery.id(R.id.setting_wifi).image(R.drawable.setting_wifi_on);
        }
        if (SettingUtil.isBluetoothEnable(context)) {
            aQuery.id(R.id.setting_bluetooth).image(R.drawable.setting_bluetooth_on);
        }
        if (SettingUtil.isRotationEnable(context)) {
            aQuery.id(R.id.setting_rotation).image(R.drawable.setting_rotation_on);
        }
        if (SettingUtil.isAutoBrightEnable(context)) {
            aQuery.id(R.id.setting_auto).image(R.drawable.setting_auto_on);
        }

        // All six controls share one listener, which tells them apart by view id.
        aQuery.id(R.id.setting_info).clicked(clickListener);
        aQuery.id(R.id.setting_wifiset).clicked(clickListener);
        aQuery.id(R.id.setting_wifi).clicked(clickListener);
        aQuery.id(R.id.setting_bluetooth).clicked(clickListener);
        aQuery.id(R.id.setting_auto).clicked(clickListener);
        aQuery.id(R.id.setting_rotation).clicked(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.setting_info) {
                // The info and Wi-Fi settings controls only open a settings screen and change no
                // icon.
                SettingUtil.openBatteryInfo(context);
            } else if (id == R.id.setting_wifiset) {
                SettingUtil.openWifiSetting(context);
            } else if (id == R.id.setting_wifi) {
                // Each toggle reads the current state, flips it, and then sets the icon to the new
                // state directly rather than reading the setting back.
                boolean isWiFiOn = SettingUtil.isWiFiEnabled(context);
                if (isWiFiOn) {
                    SettingUtil.switchWiFi(context, false);
                    aQuery.id(R.id.setting_wifi).image(R.drawable.setting_wifi_off);
                } else {
                    SettingUtil.switchWiFi(context, true);
                    aQuery.id(R.id.setting_wifi).image(R.drawable.setting_wifi_on);
                }
            } else if (id == R.id.setting_bluetooth) {
                boolean isBluetoothOn = SettingUtil.isBluetoothEnable(context);
                if (isBluetoothOn) {
                    SettingUtil.switchBluetooth(context, false);
                    aQuery.id(R.id.setting_bluetooth).image(R.drawable.setting_bluetooth_off);
                } else {
                    SettingUtil.switchBluetooth(context, true);
                    aQuery.id(R.id.setting_bluetooth).image(R.drawable.setting_bluetooth_on);
                }
            } else if (id == R.id.setting_auto) {
                boolean isBrightOn = SettingUtil.isAutoBrightEnable(context);
                if (isBrightOn) {
                    SettingUtil.switchAutoBrightness(context, false);
                    aQuery.id(R.id.setting_auto).image(R.drawable.setting_auto_off);
                } else {
                    SettingUtil.switchAutoBrightness(context, true);
                    aQuery.id(R.id.setting_auto).image(R.drawable.setting_auto_on);
                }
            } else if (id == R.id.setting_rotation) {
                boolean isRotationOn = SettingUtil.isRotationEnable(context);
                if (isRotationOn) {
                    SettingUtil.switchScreenRotation(context, false);
                    aQuery.id(R.id.setting_rotation).image(R.drawable.setting_rotation_off);
                } else {
                    SettingUtil.switchScreenRotation(context, true);
                    aQuery.id(R.id.setting_rotation).image(R.drawable.setting_rotation_on);
                }
            }
        }
    };

}
