/*
 * Static helpers that read and change device settings for the battery views: WiFi, Bluetooth,
 * auto-brightness and auto-rotation, plus opening the WiFi and battery-usage screens. The switch
 * methods take the wanted state and the is methods report the current one, so callers toggle by
 * passing the negation of a read. The readers return false when their lookup throws, and the
 * brightness, rotation and screen-opening methods print failures and carry on.
 */
package com.caldazo.avengers.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;

public class SettingUtil {

    /**
     * A failed write, such as when the app may not modify system settings, is printed and ignored,
     * leaving the brightness mode as it was.
     */
    public static void switchAutoBrightness(Context context, boolean on) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    on ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
                            : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored as 1 for on and 0 for off, which matches the == 1 test in isRotationEnable.
     */
    public static void switchScreenRotation(Context context, boolean on) {
        try {
            Settings.System.putInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION,
                    on ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns quietly when the device has no Bluetooth adapter, and calls enable or disable only
     * when the state differs, so asking for the current state does nothing.
     */
    public static void switchBluetooth(Context context, boolean value) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        if(value && !adapter.isEnabled()) {
            adapter.enable();
        } else if(!value && adapter.isEnabled()) {
            adapter.disable();
        }
    }

    public static void switchWiFi(Context context, boolean value) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(value);
    }

    public static void openWifiSetting(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the broadcast
        // receiver's; if no screen handles the intent the error is printed and nothing opens.
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openBatteryInfo(Context context) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports false both when WiFi is off and when the lookup throws.
     */
    public static boolean isWiFiEnabled(Context context) {
        boolean isEnabled = false;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            isEnabled = wm.isWifiEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * With no adapter the call on null throws and is caught, so a device without Bluetooth reports
     * false.
     */
    public static boolean isBluetoothEnable(Context context) {
        boolean isOpen = false;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            isOpen = adapter.isEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    /**
     * A missing setting defaults to 0 and so reads as off.
     */
    public static boolean isRotationEnable(Context context) {
        boolean isEnabled = false;
        try {
            isEnabled = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * A missing mode defaults to manual, so it reads as off.
     */
    public static boolean isAutoBrightEnable(Context context) {
        boolean isEnabled = false;
        try {
            isEnabled = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

}
