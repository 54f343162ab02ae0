package com.caldazo.stark;

import com.caldazo.avengers.manager.CpuManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class HomeScreenTest {
    @Implements(CpuManager.class)
    public static class ShadowCpuManager {
        static int temperature = CpuManager.NO_TEMPERATURE;

        @Implementation
        protected static int getTemperature() {
            return temperature;
        }
    }
}
