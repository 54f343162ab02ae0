/*
 * Reports battery state to registered listeners along two paths. A broadcast receiver registered
 * in start turns each battery-changed broadcast into a map of seven integer readings and hands it
 * to updateBattery at once. A polling loop driven by manager messages reads the current sticky
 * battery broadcast every messageDuration and delivers the same kind of map to saveBattery through
 * a UI message. The loop keeps going only while status is RUNNING, and stop unregisters the
 * receiver that start registered, so the two calls belong together.
 */
package com.caldazo.avengers.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatInfoManager extends BaseManager {

    private static final int MANAGER_MESSAGE_GET_BAT_INFO = 1001;

    private static final int UI_MESSAGE_SAVE_BAT_INFO = 2001;

    private Context context;

    public BatInfoManager(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void start() {
        super.start();
        // The live path: from here the receiver below is called on every battery broadcast until
        // stop unregisters it.
        context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Drops any queued poll first so that calling start again does not leave two polling
        // chains running side by side.
        managerHandler.removeMessages(MANAGER_MESSAGE_GET_BAT_INFO);
        sendManagerMessageDelayed(MANAGER_MESSAGE_GET_BAT_INFO, 0);
    }

    @Override
    public void stop() {
        super.stop();
        context.unregisterReceiver(batteryReceiver);
    }

    @Override
    protected void handleManagerMessage(Message msg) {

        switch (msg.what) {
            case MANAGER_MESSAGE_GET_BAT_INFO:
                scheduleBatInfo();
                break;

            default:
                break;
        }
    }

    @Override
    protected void handleUiMessage(Message msg) {

        // Snapshots that arrive before any listener has been added are simply dropped.
        if (batteryListeners == null) {
            return;
        }

        switch (msg.what) {
            case UI_MESSAGE_SAVE_BAT_INFO:
                for (BatteryListener listener : batteryListeners) {
                    // scheduleBatInfo sends this message with the Map returned by getBatteryInfo
                    // as its object, which is what makes this cast hold.
                    listener.saveBattery((Map<String, Integer>) msg.obj);
                }
                break;

            default:
                break;
        }

    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (batteryListeners == null) {
                return;
            }

            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {

                // Uses the same keys as getBatteryInfo, so listeners read either map the same way;
                // status and health fall back to the BatteryManager unknown constants, the other
                // readings to 0.
                Map<String, Integer> batInfo = new HashMap<>();
                batInfo.put("level", intent.getIntExtra("level", 0));
                batInfo.put("scale", intent.getIntExtra("scale", 0));
                batInfo.put("status", intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN));
                batInfo.put("plugged", intent.getIntExtra("plugged", 0));
                batInfo.put("health", intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN));
                batInfo.put("voltage", intent.getIntExtra("voltage", 0));
                batInfo.put("temperature", intent.getIntExtra("temperature", 0));

                for (BatteryListener listener : batteryListeners) {
                    listener.updateBattery(batInfo);
                }

            }

        }

    };

    private void scheduleBatInfo() {

        // Ends the loop: once status leaves RUNNING no further poll is queued, so a later start is
        // needed to resume polling.
        if (status != Status.RUNNING) {
            return;
        }

        // A null result skips this delivery but still queues the next poll, so one missing
        // broadcast does not stop the loop.
        Map<String, Integer> batInfo = getBatteryInfo(context);
        if (batInfo != null) {
            sendUiMessageDelayed(UI_MESSAGE_SAVE_BAT_INFO, 0, batInfo);
        }

        // schedule next loop
        sendManagerMessageDelayed(MANAGER_MESSAGE_GET_BAT_INFO, messageDuration);
    }

    /**
     * Passing a null receiver to registerReceiver registers nothing and just returns the last
     * sticky battery broadcast, so no unregister is needed; the result is null when no such
     * broadcast is available.
     */
    public static Map<String, Integer> getBatteryInfo(Context context) {

        Map<String, Integer> batInfo = null;

        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null && batteryIntent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {

            batInfo = new HashMap<>();
            batInfo.put("level", batteryIntent.getIntExtra("level", 0));
            batInfo.put("scale", batteryIntent.getIntExtra("scale", 0));
            batInfo.put("status", batteryIntent.getIntExtra("status",
                    BatteryManager.BATTERY_STATUS_UNKNOWN));
            batInfo.put("plugged", batteryIntent.getIntExtra("plugged", 0));
            batInfo.put("health", batteryIntent.getIntExtra("health",
                    BatteryManager.BATTERY_HEALTH_UNKNOWN));
            batInfo.put("voltage", batteryIntent.getIntExtra("voltage", 0));
            batInfo.put("temperature", batteryIntent.getIntExtra("temperature", 0));

        }

        return batInfo;
    }

    /* battery listener */

    private List<BatteryListener> batteryListeners;

    public interface BatteryListener {
        public void updateBattery(Map<String, Integer> bat);

        public void saveBattery(Map<String, Integer> bat);
    }

    public void addBatteryListener(BatteryListener listener) {
        // The list is created lazily, so every reader checks it for null; duplicates are allowed,
        // so a listener added twice is notified twice and one remove drops only one copy.
        if (batteryListeners == null) {
            batteryListeners = new ArrayList<>();
        }

        batteryListeners.add(listener);
    }

    public void removeBatteryListener(BatteryListener listener) {
        if (batteryListeners == null
                || !batteryListeners.contains(listener)) {
            return;
        }

        batteryListeners.remove(listener);
    }


}
