/*
 * Shows a status screen with three rows: battery-optimisation exemption, notification permission
 * and a stored auto-start flag. initViews gives each row an ActivityClickListener with index 0, 1
 * or 2. updateStatusIcons reads the three states and sets each row's ThemeIcon to colour mode 2
 * with the ok drawable or colour mode 5 with the no drawable. onResume repeats that refresh every
 * time the screen comes back.
 */
package com.caldazo.walkr.notification

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.caldazo.avengers.config.Config
import com.caldazo.walkr.R
import com.caldazo.walkr.base.SwipeActivity
import com.caldazo.walkr.theme.ThemeIcon
import common.DensityUtil

class NotificationTipActivity : SwipeActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_tip
    }

    override fun getToolbarLayoutId(): Int {
        return R.layout.activity_title_toolbar
    }

    override fun initViews() {
        findViewById<View>(R.id.status_lock).setOnClickListener(ActivityClickListener(this, 0))
        findViewById<View>(R.id.status_noti).setOnClickListener(ActivityClickListener(this, 1))
        findViewById<View>(R.id.status_au).setOnClickListener(ActivityClickListener(this, 2))
    }

    override fun getSwipeThreshold(): Int {
        return DensityUtil.applyDimension(1, 60f)
    }

    /**
     * Needs the layout already set, since every findViewById here expects the three icon views to
     * exist; a missing id would fail on the first setColorMode call.
     */
    fun updateStatusIcons() {
        val batteryIcon = findViewById<ThemeIcon>(R.id.status_lock_icon)
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // True when this package is on the system's battery optimisation exemption list.
        if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
            batteryIcon.setColorMode(2)
            batteryIcon.setImageResId(R.drawable.ic_adb_ok)
        } else {
            batteryIcon.setColorMode(5)
            batteryIcon.setImageResId(R.drawable.ic_adb_no)
        }
        val notiIcon = findViewById<ThemeIcon>(R.id.status_noti_icon)
        // Below API 26 notifications are treated as always enabled
        val notificationsEnabled = if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 only the runtime POST_NOTIFICATIONS grant decides the state;
            // areNotificationsEnabled is consulted just on API 26 to 32.
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= 26) NotificationManagerCompat.from(this).areNotificationsEnabled() else true
        if (notificationsEnabled) {
            notiIcon.setColorMode(2)
            notiIcon.setImageResId(R.drawable.ic_adb_ok)
        } else {
            notiIcon.setColorMode(5)
            notiIcon.setImageResId(R.drawable.ic_adb_no)
        }
        val auIcon = findViewById<ThemeIcon>(R.id.status_au_icon)
        // A new Config is read on each refresh; when key_auto_start was never stored, the default
        // false shows the no icon.
        if (Config(this).getBoolean("key_auto_start", false)) {
            auIcon.setColorMode(2)
            auIcon.setImageResId(R.drawable.ic_adb_ok)
        } else {
            auIcon.setColorMode(5)
            auIcon.setImageResId(R.drawable.ic_adb_no)
        }
    }

    public override fun onResume() {
        super.onResume()
        updateStatusIcons()
        // The same checks run again 1000 ms later through the activity's handler, so a state that
        // changes shortly after resuming is still shown.
        getHandler().postDelayed({ updateStatusIcons() }, 1000)
    }
}
