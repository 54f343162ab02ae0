package com.caldazo.avengers.model;

import com.caldazo.avengers.helper.MarvelDBHelper;
import com.caldazo.avengers.helper.UsageHelper;

import java.util.List;

/**
 * One card of a Marvel list: its type plus whichever payload fields that card reads.
 */
public class MarvelModel {

    /** ListAdapter uses the ordinal as the view type, so the order is free. */
    public enum ModelType {
        CPU_SUMMARY, CPU_FREQS, CPU_FREQS_SINGLE, CPU_FREQS_MULTI, CPU_TEMPS,
        RAM_SUMMARY, RAM_AVAILS, RAM_BOOSTER,
        BAT_SUMMARY, BAT_DETAIL, BAT_LEVELS, BAT_TEMPS,
        COMMON_DIVIDER, COMMON_UPGRADE, COMMON_SWITCH_TEMP, COMMON_RUNNING_APP, COMMON_SWIPE_HEADER,
        COMMON_CLEAN_RAM, COMMON_CLEAN_RAM_DONE, COMMON_LOADING_ANIM, COMMON_INFO_EMPTY, COMMON_EMPTY,
        COMMON_PERMISSION, CPU_USAGE_STATS,
        ANALYSIS_CPU_TEMP, ANALYSIS_CPU_FREQ, ANALYSIS_CPU_FREQ_SINGLE, ANALYSIS_CPU_FREQ_MULTI,
        ANALYSIS_RAM_USAGE, ANALYSIS_RANK
    }

    public ModelType type;
    /** Shows the card's failed_info_container instead of its data. */
    public boolean invalid;
    public Object customObject;

    public CpuInfo cpuInfo = new CpuInfo();
    public BatInfo batInfo;
    public MemInfo memInfo;

    /** History rows, newest first, as MarvelDBHelper's queries return them. */
    public List<MarvelDBHelper.CpuFreq> freqHistory;
    public List<MarvelDBHelper.CpuTemp> tempHistory;
    public List<MarvelDBHelper.BatInfo> batInfos;
    public List<MarvelDBHelper.MemInfo> memInfos;

    public MarvelDBHelper.CpuTempAvg cpuTempAvg;
    public MarvelDBHelper.CpuTempAvg appRank;
    public UsageHelper.AppRecord usageRecord;

    public String title;
    /** An Intent action the card starts. */
    public String action;

    public MarvelModel(ModelType type) {
        this.type = type;
    }

    /** Frequencies in kHz; temperature in whole °C, CpuManager.NO_TEMPERATURE without a sensor. */
    public static class CpuInfo {
        public int minFrequency;
        public int maxFrequency;
        public int[] frequencies;
        public int temperature;

        /** The highest core frequency, 0 when none was read. */
        public int curFrequency() {
            int cur = 0;
            if (frequencies != null) {
                for (int frequency : frequencies) {
                    cur = Math.max(cur, frequency);
                }
            }
            return cur;
        }
    }

    /** The ACTION_BATTERY_CHANGED extras; temp in tenths of °C. */
    public static class BatInfo {
        public int level, scale, status, health, plugged, voltage, temp;
    }

    /** Bytes. */
    public static class MemInfo {
        public long ramTotal, ramAvail, romTotal, romAvail;
    }
}
