/*
 * Two queries over UsageStatsManager on the application context: the last app brought to the
 * foreground in the past hour, and apps ranked by foreground time over the past 24 hours.
 * getManager returns null below API 22, which both methods treat as no data.
 */
package com.caldazo.avengers.helper;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Reads app usage through UsageStatsManager (API 22+, needs usage access): the foreground app
 * and the apps used most today. Without access both come back empty.
 */
public class UsageHelper {

    /**
     * 3,600,000 ms, one hour; DAY is 86,400,000 ms, so the ranking covers the 24 hours before now
     * rather than a calendar day.
     */
    private static final long FOREGROUND_WINDOW = 60 * 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Context context;

    public UsageHelper(Context context) {
        // Kept as the application context, so a helper held by a fragment doesn't hold its
        // activity.
        this.context = context.getApplicationContext();
    }

    public static class AppRecord {
        public String packageName;
        /** Time in the foreground, in ms. */
        public long foregroundTime;

        public AppRecord(String packageName, long foregroundTime) {
            this.packageName = packageName;
            this.foregroundTime = foregroundTime;
        }
    }

    /** The package last moved to the foreground within the past hour, else null. */
    public String getForegroundPackage() {
        UsageStatsManager usm = getManager();
        if (usm == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - FOREGROUND_WINDOW, now);
        String packageName = null;
        // One Event object is reused for every read; events come in time order, so the last
        // MOVE_TO_FOREGROUND seen in the loop is the most recent, and an hour without one leaves
        // null.
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }

    /** At most num apps used in the past day, longest foreground time first. */
    public List<AppRecord> getTopRecords(int num) {
        List<AppRecord> records = new ArrayList<>();
        UsageStatsManager usm = getManager();
        if (usm == null) {
            return records;
        }
        long now = System.currentTimeMillis();
        Map<String, UsageStats> stats = usm.queryAndAggregateUsageStats(now - DAY, now);
        // queryAndAggregateUsageStats merges the day's entries per package; packages with no
        // foreground time are dropped before ranking.
        for (UsageStats stat : stats.values()) {
            if (stat.getTotalTimeInForeground() > 0) {
                records.add(new AppRecord(stat.getPackageName(), stat.getTotalTimeInForeground()));
            }
        }
        Collections.sort(records, new Comparator<AppRecord>() {
            @Override
            public int compare(AppRecord a, AppRecord b) {
                return Long.compare(b.foregroundTime, a.foregroundTime);
            }
        });
        // Cut to num entries and copied out of the sublist view; num 0 gives an empty list, and a
        // negative num makes subList throw.
        return records.size() > num ? new ArrayList<>(records.subList(0, num)) : records;
    }

    private UsageStatsManager getManager() {
        if (Build.VERSION.SDK_INT < 22) {
            return null;
        }
        return (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }
}
