/*
 * Drains the deferred ad work held on AdManager in one pass. It marks the manager ready, loads
 * each queued banner with that entry's container, unit id, size and request, and starts rewarded
 * and rewarded-interstitial loads only while a per-day limit kept in shared preferences allows. It
 * then runs one preload per queued preload entry and applies a pending reset. All four queues are
 * cleared only at the very end. The two private helpers share one preferences file but use
 * separate keys, so each ad type keeps its own daily window.
 */
package ads

import android.content.Context
import com.caldazo.ads.AdManager
import com.google.android.gms.internal.ads.ld
import com.google.android.gms.internal.ads.rd
import d1.AdCallbacks
import Y0.RewardListenerWrapper
import Y0.RewardState
import java.util.concurrent.TimeUnit

object AdQueueRunner {

    /**
     * Unit id used for both the rewarded and the rewarded-interstitial loads, and as the prefix of
     * their preference keys.
     */
    private const val AD_REWARD = "ca-app-pub-0000000000000000/0000000000"

    @JvmStatic
    fun runAdQueue(callbacks: AdCallbacks) {
        // Set before any queue is walked, so the ready checks inside the loops below see true.
        AdManager.ready.set(true)

        // 处理 pendingBanners、rewardedRequests 等
        for (req in AdManager.pendingBanners) {
            AdManager.loadBanner(AdManager.appContext, req.container, req.unitId, req.adSize, req.request)
        }

        for (req in AdManager.rewardedRequests) {
            if (!AdManager.ready.get()) {
                // Not ready yet: keep a single pending request
                if (AdManager.rewardedRequests.isEmpty()) {
                    AdManager.rewardedRequests.add(UnitAdRequest())
                }
                continue
            }

                // Each queued rewarded entry triggers its own limit check and load, and the load
                // always uses AD_REWARD rather than any field of the entry.
                val remaining = showRewardAdTodayIfNeeded(AdManager.appContext, AD_REWARD)

                if (remaining) {
                    // A fresh holder starting at 0 is made for each load and handed to the
                    // listener wrapper.
                    val holder = RewardState(0)
                    ld.a(
                        AdManager.appContext,
                        AD_REWARD,
                        RewardListenerWrapper(holder),
                        RewardLoadListener())
                }

        }

        for (req in AdManager.interstitialRequests) {
            if (!AdManager.ready.get()) {
                // Not ready yet: keep a single pending request
                if (AdManager.interstitialRequests.isEmpty()) {
                    AdManager.interstitialRequests.add(UnitAdRequest())
                }
                continue
            }

            // Uses the interstitial keys, so reaching the rewarded cap does not block this load,
            // and the reverse.
            val remaining = showRewardInterstitialTodayIfNeeded(AdManager.appContext, AD_REWARD)

            if (remaining) {
                val holder = RewardState(0)
                rd.a(
                    AdManager.appContext, AD_REWARD,
                    RewardListenerWrapper(holder), RewardInterstitialLoadListener())

            }

        }

        // One preload call per queued entry, so three entries mean three calls.
        for (req in AdManager.preloadRequests) {
            AdManager.preload()
        }

        // The reset runs before the queues are cleared, and the flag is lowered only after reset
        // returns, so it stays set if reset throws.
        if (AdManager.pendingReset) {
            AdManager.reset()
            AdManager.pendingReset = false
        }

        // Clearing last means every queue is walked in full first; a run with all queues empty
        // only sets ready and checks the reset flag.
        AdManager.pendingBanners.clear()
        AdManager.rewardedRequests.clear()
        AdManager.interstitialRequests.clear()
        AdManager.preloadRequests.clear()
    }

    // Starts a new daily window after a day has passed; false once today's limit is reached.
    private fun showRewardAdTodayIfNeeded(context: Context, unitId: String): Boolean {
        val prefs = context.getSharedPreferences("com_sample_ads", 0)
        val lastTime = prefs.getLong(unitId + "_reward_show_day_time", 0L)
        val now = System.currentTimeMillis()
        // Example: the window began 10 hours ago, so the stored count decides, and 29 gives true
        // while 30 gives false. With no stored time, lastTime is 0, the gap exceeds a day and a
        // new window opens.
        if (now - lastTime < TimeUnit.DAYS.toMillis(1L)) {
            return prefs.getInt(unitId + "_reward_show_day_count", 0) < 30
        }
        // The time and the count go through two editors, each applied on its own, so the two
        // writes are not committed together.
        val editor = prefs.edit()
        editor.putLong(unitId + "_reward_show_day_time", now)
        editor.apply()
        val editor2 = prefs.edit()
        editor2.putInt(unitId + "_reward_show_day_count", 0)
        editor2.apply()
        return true
    }

    // Starts a new daily window after a day has passed; false once today's limit is reached.
    private fun showRewardInterstitialTodayIfNeeded(context: Context, unitId: String): Boolean {
        val prefs = context.getSharedPreferences("com_sample_ads", 0)
        val lastTime = prefs.getLong(unitId + "_reward_interstitial_show_day_time", 0L)
        val now = System.currentTimeMillis()
        // Same rule as the rewarded check: for example, 25 hours after the stored time a new
        // window opens and the count returns to 0.
        if (now - lastTime < TimeUnit.DAYS.toMillis(1L)) {
            return prefs.getInt(unitId + "_reward_interstitial_show_day_count", 0) < 30
        }
        val editor = prefs.edit()
        editor.putLong(unitId + "_reward_interstitial_show_day_time", now)
        editor.apply()
        val editor2 = prefs.edit()
        editor2.putInt(unitId + "_reward_interstitial_show_day_count", 0)
        editor2.apply()
        return true
    }
}
