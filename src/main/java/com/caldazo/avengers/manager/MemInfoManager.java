/*
 * Polls the device's available RAM on a manager-message loop and passes each reading to registered
 * memory listeners through a UI message. Static helpers read total RAM and the available and total
 * space of the data partition on demand. start queues the first poll, and each poll queues the
 * next after messageDuration until status is no longer RUNNING. All sizes are in bytes.
 */
package com.caldazo.avengers.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class MemInfoManager extends BaseManager {

    private static final int MANAGER_MESSAGE_GET_AVAIL_RAM = 1001;
    private static final int UI_MESSAGE_UPDATE_AVAIL_RAM = 2001;
    private Context context;
    private List<MemoryListener> memoryListeners;

    public MemInfoManager(Context context) {
        super();
        this.context = context;
    }

    public interface MemoryListener {
        public void updateAvailRam(long ram);
    }

    public void addMemoryListener(MemoryListener listener) {
        if (memoryListeners == null) {
            memoryListeners = new ArrayList<>();
        }

        memoryListeners.add(listener);
    }

    public void removeMemoryListener(MemoryListener listener) {
        if (memoryListeners == null
                || !memoryListeners.contains(listener)) {
            return;
        }

        memoryListeners.remove(listener);
    }

    @Override
    public void start() {
        super.start();
        // Clears a pending poll so that a repeated start does not double the loop.
        managerHandler.removeMessages(MANAGER_MESSAGE_GET_AVAIL_RAM);
        sendManagerMessageDelayed(MANAGER_MESSAGE_GET_AVAIL_RAM, 0);
    }

    public long getAvailRam() {
        return getAvailRam(context);
    }

    public static long getAvailRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem; // set in bytes
    }

    public static long getTotalRam() {
        String memPath = "/proc/meminfo";
        long totalRam = 0;
        try {
            FileReader fileReader = new FileReader(memPath);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            // Reads only the first line of /proc/meminfo, splits it on whitespace and takes the
            // second field as a kilobyte count; a line "MemTotal:  2048000 kB" yields 2048000 *
            // 1024 = 2097152000 bytes.
            totalRam = Long.valueOf(bufferedReader.readLine().split("\\s+")[1]) * 1024;
            bufferedReader.close();
            fileReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalRam;//in bytes
    }

    public static long getAvailRom() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both values are held as long before multiplying so the product is computed in 64 bits;
        // 4096-byte blocks times 1,000,000 free blocks gives 4,096,000,000, which is beyond the
        // int range.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return (availableBlocks * blockSize);//in bytes
    }

    public static long getTotalRom() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return (totalBlocks * blockSize);//in bytes
    }

    private void scheduleAvailRam() {

        if (status != Status.RUNNING) {
            return;
        }

        // Boxed as Long because a message object must be an Object; handleUiMessage casts it back
        // to Long.
        Long availRam = getAvailRam();
        sendUiMessageDelayed(UI_MESSAGE_UPDATE_AVAIL_RAM, 0, availRam);

        // schedule next loop
        sendManagerMessageDelayed(MANAGER_MESSAGE_GET_AVAIL_RAM, messageDuration);
    }

    @Override
    protected void handleManagerMessage(Message msg) {

        switch (msg.what) {
            case MANAGER_MESSAGE_GET_AVAIL_RAM:
                scheduleAvailRam();
                break;

            default:
                break;
        }
    }

    @Override
    protected void handleUiMessage(Message msg) {

        // Readings that arrive before any listener has been added are discarded.
        if (memoryListeners == null) {
            return;
        }

        switch (msg.what) {
            case UI_MESSAGE_UPDATE_AVAIL_RAM:

                for (MemoryListener listener : memoryListeners) {
                    listener.updateAvailRam((Long) msg.obj);
                }

                break;

            default:
                break;
        }

    }

}
