/*
 * Sets the navigation bar's colour and icon style through the activity's window. setLightMode and
 * isLightMode both touch only the SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR bit.
 */
package com.caldazo.walkr.util

import android.app.Activity
import android.os.Build
import android.view.View

/** Navigation bar colour and icons. "Light mode" means light icons, for a dark bar. */
object NavigationBarUtils {

    @JvmStatic
    fun setNavigationBarColor(activity: Activity, color: Int) {
        activity.window.navigationBarColor = color
    }

    @JvmStatic
    fun setLightMode(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 26) {
            val decor = activity.window.decorView
            // Clearing this flag, which asks for dark icons, keeps every other system-UI bit.
            // Below API 26 the flag does not exist, so nothing changes.
            decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }

    /**
     * Below API 26 the flag cannot be set, so this reports true there.
     */
    @JvmStatic
    fun isLightMode(activity: Activity): Boolean = Build.VERSION.SDK_INT < 26 ||
        (activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) == 0
}
