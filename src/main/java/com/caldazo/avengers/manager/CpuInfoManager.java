/*
 * Polls CPU frequency and temperature on the manager looper and delivers them to listeners on the
 * main looper. init must run before start, since start posts through managerHandler; each poll
 * reads CpuManager, posts the pair to the UI handler and schedules the next poll until stop sets
 * the status to STOPPED.
 */
package com.caldazo.avengers.manager;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Polls the CPU frequency and temperature every messageDuration and hands them to CpuListener
 * callbacks on the UI side.
 */
public class CpuInfoManager extends BaseManager {

    private static final int MANAGER_MESSAGE_GET_CPU_INFO = 1001;
    private static final int UI_MESSAGE_UPDATE_CPU_INFO = 2001;
    /**
     * Created on first add; the same listener added twice is called twice per update, and remove
     * drops one occurrence.
     */
    private List<CpuListener> cpuListeners;

    public CpuInfoManager() {
        super();
    }

    public interface CpuListener {
        /** temp in whole degrees Celsius; isCpuTemp is false when no CPU sensor gave it. */
        public void updateTemp(int temp, boolean isCpuTemp);

        /** freq in kHz. */
        public void updateCurFreq(int freq);
    }

    public void addCpuListener(CpuListener listener) {
        if (cpuListeners == null) {
            cpuListeners = new ArrayList<>();
        }

        cpuListeners.add(listener);
    }

    public void removeCpuListener(CpuListener listener) {
        if (cpuListeners == null
                || !cpuListeners.contains(listener)) {
            return;
        }

        cpuListeners.remove(listener);
    }

    @Override
    public void start() {
        super.start();
        // Clears any queued poll so calling start twice doesn't run two loops.
        managerHandler.removeMessages(MANAGER_MESSAGE_GET_CPU_INFO);
        sendManagerMessageDelayed(MANAGER_MESSAGE_GET_CPU_INFO, 0);
    }

    private void scheduleCpuInfo() {

        // stop only changes the status, so the loop ends at the next poll after it; a result
        // already posted to the UI still arrives.
        if (status != Status.RUNNING) {
            return;
        }

        // Index 0 is the frequency in kHz, index 1 the temperature or NO_TEMPERATURE.
        int[] info = {CpuManager.getCurFrequency(), CpuManager.getTemperature()};
        sendUiMessageDelayed(UI_MESSAGE_UPDATE_CPU_INFO, 0, info);

        // schedule next loop
        sendManagerMessageDelayed(MANAGER_MESSAGE_GET_CPU_INFO, messageDuration);
    }

    @Override
    protected void handleManagerMessage(Message msg) {
        if (msg.what == MANAGER_MESSAGE_GET_CPU_INFO) {
            scheduleCpuInfo();
        }
    }

    @Override
    protected void handleUiMessage(Message msg) {

        if (cpuListeners == null || msg.what != UI_MESSAGE_UPDATE_CPU_INFO) {
            return;
        }

        int[] info = (int[]) msg.obj;
        boolean isCpuTemp = info[1] != CpuManager.NO_TEMPERATURE;
        // Iterates over a copy so a listener may remove itself from within its callback; a missing
        // sensor reaches listeners as 0 with isCpuTemp false.
        for (CpuListener listener : new ArrayList<>(cpuListeners)) {
            listener.updateCurFreq(info[0]);
            listener.updateTemp(isCpuTemp ? info[1] : 0, isCpuTemp);
        }
    }
}
