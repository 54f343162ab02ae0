/*
 * Holds the process-wide state: a static self reference set as soon as the base context is
 * attached, three info managers that share one background looper, a preferences wrapper, and the
 * activity that callers register as current. onCreate builds each manager, binds it to the looper
 * with init and only then calls start, and it starts MarvelService last, so the getters return
 * non-null once onCreate has run.
 */
package com.caldazo.avengers;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import androidx.fragment.app.FragmentActivity;

import com.caldazo.avengers.config.Config;
import com.caldazo.avengers.manager.BatInfoManager;
import com.caldazo.avengers.manager.CpuInfoManager;
import com.caldazo.avengers.manager.MemInfoManager;
import com.caldazo.avengers.service.MarvelService;

public class MarvelApplication extends Application {

    private static MarvelApplication application;
    private FragmentActivity currentActivity;

    private CpuInfoManager cpuInfoManager;
    private BatInfoManager batInfoManager;
    private MemInfoManager memInfoManager;

    private Config config;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here rather than in onCreate so getInstance already works in callbacks that run
        // between context attachment and onCreate, such as content provider creation.
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        HandlerThread managerThread = new HandlerThread("manager_thread", Process.THREAD_PRIORITY_BACKGROUND);
        managerThread.start();
        // getLooper blocks until the thread has prepared its looper, so the managers below never
        // receive a null looper.
        Looper managerLooper = managerThread.getLooper();

        cpuInfoManager = new CpuInfoManager();
        cpuInfoManager.init(managerLooper);
        cpuInfoManager.start();

        batInfoManager = new BatInfoManager(getApplicationContext());
        batInfoManager.init(managerLooper);
        batInfoManager.start();

        memInfoManager = new MemInfoManager(getApplicationContext());
        memInfoManager.init(managerLooper);
        memInfoManager.start();

        config = new Config(getApplicationContext());

        MarvelService.start(this);
    }

    public void setCurrentActivity(FragmentActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public FragmentActivity getCurrentActivity() {
        return currentActivity;
    }

    public static MarvelApplication getInstance() {
        return application;
    }

    public CpuInfoManager getCpuInfoManager() {
        return cpuInfoManager;
    }

    public BatInfoManager getBatInfoManager() {
        return batInfoManager;
    }

    public MemInfoManager getMemInfoManager() {
        return memInfoManager;
    }

    public Config getConfig() {
        return config;
    }
}
