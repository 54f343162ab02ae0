package com.caldazo.avengers.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

public class TaskUtils {

    /** Runs the task on the thread pool, so tasks don't wait for each other. */
    @SafeVarargs
    public static <P, Q, R> void executeTask(AsyncTask<P, Q, R> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /** True when the user granted usage access (needed to know the foreground app). */
    public static boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** True when some activity handles the usage access settings screen. */
    public static boolean canOpenUsageAccessSettings(Context context) {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                .resolveActivity(context.getPackageManager()) != null;
    }
}
