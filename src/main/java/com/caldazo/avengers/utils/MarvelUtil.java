package com.caldazo.avengers.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Debug;

import com.caldazo.avengers.manager.BatInfoManager;
import com.caldazo.market.util.MarketUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarvelUtil {

    /** The running processes this app may see (on API 22+ only its own). */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        return processes == null ? new ArrayList<ActivityManager.RunningAppProcessInfo>() : processes;
    }

    /** The process's memory (PSS) in bytes. */
    public static int getRunningAppRam(Context context, ActivityManager.RunningAppProcessInfo info) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(new int[]{info.pid});
        return memoryInfos == null || memoryInfos.length == 0 ? 0 : memoryInfos[0].getTotalPss() * 1024;
    }

    /** Kills the background processes of every running package but this app. */
    public static void cleanRunningProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : getRunningProcess(context)) {
            if (info.pkgList == null) {
                continue;
            }
            for (String pkg : info.pkgList) {
                if (!pkg.equals(context.getPackageName())) {
                    am.killBackgroundProcesses(pkg);
                }
            }
        }
    }

    /**
     * Hours a full battery lasts at the present drain: the full charge (charge counter scaled to
     * 100%) over the average current. 0 when the battery doesn't report them.
     */
    public static double getBatteryLifeTime(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        Map<String, Integer> batInfo = BatInfoManager.getBatteryInfo(context);
        if (bm == null || batInfo == null || batInfo.get("level") <= 0) {
            return 0;
        }
        long charge = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        long current = Math.abs(bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE));
        // Unsupported properties read Long.MIN_VALUE, whose abs stays negative.
        if (charge <= 0 || current <= 0) {
            return 0;
        }
        double full = charge * (double) batInfo.get("scale") / batInfo.get("level");
        return full / current;
    }

    public static void openGooglePlay(Context context, String packageName) {
        MarketUtils.openAppPage(context, packageName);
    }

    public static void openGoogleDeveloper(Context context) {
        MarketUtils.openDeveloperPage(context);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
