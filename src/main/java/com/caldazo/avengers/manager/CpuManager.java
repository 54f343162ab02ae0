package com.caldazo.avengers.manager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Static readers of the CPU state in /sys. Frequencies are in kHz, 0 when a core's file can't be
 * read (an offline core); the temperature is whole degrees Celsius, NO_TEMPERATURE without a
 * sensor.
 */
public class CpuManager {

    public static final int NO_TEMPERATURE = -1000;

    private static final String CPU_DIR = "/sys/devices/system/cpu/";
    private static final String THERMAL_DIR = "/sys/class/thermal/";

    public static int coreCount = Runtime.getRuntime().availableProcessors();

    public static int getMinFrequency() {
        int min = 0;
        for (int i = 0; i < coreCount; i++) {
            int freq = readInt(CPU_DIR + "cpu" + i + "/cpufreq/cpuinfo_min_freq");
            if (freq > 0 && (min == 0 || freq < min)) {
                min = freq;
            }
        }
        return min;
    }

    public static int getMaxFrequency() {
        int max = 0;
        for (int i = 0; i < coreCount; i++) {
            max = Math.max(max, readInt(CPU_DIR + "cpu" + i + "/cpufreq/cpuinfo_max_freq"));
        }
        return max;
    }

    public static int[] getCpuFrequencies() {
        int[] frequencies = new int[coreCount];
        for (int i = 0; i < coreCount; i++) {
            frequencies[i] = readInt(CPU_DIR + "cpu" + i + "/cpufreq/scaling_cur_freq");
        }
        return frequencies;
    }

    /** The highest current frequency over the cores, in kHz. */
    public static int getCurFrequency() {
        int cur = 0;
        for (int freq : getCpuFrequencies()) {
            cur = Math.max(cur, freq);
        }
        return cur;
    }

    /**
     * The first thermal zone whose type names the CPU, else the first zone with a plausible
     * reading. Zones report millidegrees (some old kernels whole degrees).
     */
    public static int getTemperature() {
        File[] zones = new File(THERMAL_DIR).listFiles((dir, name) -> name.startsWith("thermal_zone"));
        if (zones == null) {
            return NO_TEMPERATURE;
        }
        int fallback = NO_TEMPERATURE;
        for (File zone : zones) {
            int temp = readInt(zone.getPath() + "/temp");
            if (temp > 1000) {
                temp /= 1000;
            }
            if (temp <= 0 || temp > 150) {
                continue;
            }
            String type = readLine(zone.getPath() + "/type");
            if (type != null && (type.contains("cpu") || type.contains("x86_pkg") || type.contains("soc"))) {
                return temp;
            }
            if (fallback == NO_TEMPERATURE) {
                fallback = temp;
            }
        }
        return fallback;
    }

    private static int readInt(String path) {
        String line = readLine(path);
        try {
            return line == null ? 0 : Integer.parseInt(line.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String readLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (Exception e) {
            return null;
        }
    }
}
