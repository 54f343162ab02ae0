package com.caldazo.avengers.manager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The CPU's /sys files under test: no cpufreq and no thermal sensor unless a test sets a reading,
 * so no result depends on the host. Every core runs at frequency, in kHz.
 */
@Implements(CpuManager.class)
public class ShadowCpuManager {
    public static int temperature = CpuManager.NO_TEMPERATURE;
    public static int frequency;
    public static int maxFrequency;

    @Implementation
    protected static int getMinFrequency() {
        return 0;
    }

    @Implementation
    protected static int getMaxFrequency() {
        return maxFrequency;
    }

    @Implementation
    protected static int[] getCpuFrequencies() {
        int[] frequencies = new int[CpuManager.coreCount];
        java.util.Arrays.fill(frequencies, frequency);
        return frequencies;
    }

    @Implementation
    protected static int getTemperature() {
        return temperature;
    }

    @Resetter
    public static void reset() {
        temperature = CpuManager.NO_TEMPERATURE;
        frequency = 0;
        maxFrequency = 0;
    }
}
