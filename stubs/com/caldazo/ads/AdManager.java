// Stand-in for the ad network's SDK wrapper (ads are an outside service, not rebuilt here): it
// records that it was started and never loads or shows an ad. Rewarded-ad requests are queued and
// never served; the remove-ads purchase answers unpaid.
package com.caldazo.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.UnitAdRequest;

public final class AdManager {

    public static final AtomicBoolean ready = new AtomicBoolean(false);

    public static final List<UnitAdRequest> rewardedRequests = new ArrayList<>();

    private AdManager() {
    }

    public static void init() {
        ready.set(true);
    }

    /** The remove-ads purchase: nothing is sold here, so the answer is always unpaid. */
    public static boolean removeAds(Context context) {
        return false;
    }
}
