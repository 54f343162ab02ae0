package com.caldazo.avengers.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Polling base of the managers: each instance has its own handler on the shared manager looper
 * (the work) and one on the main looper (the listener callbacks), so equal message codes of two
 * managers never touch each other.
 */
public abstract class BaseManager {

    public enum Status {
        RUNNING, STOPPED
    }

    protected Status status = Status.STOPPED;
    /** Poll period in ms; one point a second on the live curves. */
    protected long messageDuration = 1000;
    protected Handler managerHandler;
    private Handler uiHandler;

    public BaseManager() {
    }

    public void init(Looper looper) {
        managerHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                handleManagerMessage(msg);
            }
        };
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleUiMessage(msg);
            }
        };
    }

    public void start() {
        status = Status.RUNNING;
    }

    public void stop() {
        status = Status.STOPPED;
    }

    protected void sendManagerMessageDelayed(int what, long delayMs) {
        managerHandler.sendEmptyMessageDelayed(what, delayMs);
    }

    protected void sendUiMessageDelayed(int what, long delayMs, Object obj) {
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(what, obj), delayMs);
    }

    protected abstract void handleManagerMessage(Message msg);

    protected abstract void handleUiMessage(Message msg);
}
