// Stand-in for the ad network's SDK wrapper (ads are an outside service, not rebuilt here): it
// records that it was started and never loads or shows an ad.
package com.caldazo.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdManager {

    public static final AtomicBoolean ready = new AtomicBoolean(false);

    private AdManager() {
    }

    public static void init() {
        ready.set(true);
    }
}
