package com.caldazo.walkr.theme

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.caldazo.walkr.util.NavigationBarUtils
import com.caldazo.walkr.util.StatusBarUtils

abstract class ThemeActivity : FragmentActivity(),
    ThemeManager.ThemeListener {

    /**
     * Both colours default to the current theme colour. Override either to diverge.
     */
    open val primaryColor: Int
        get() = ThemeManager.getInstance().color

    open val statusBarColorInt: Int
        get() = ThemeManager.getInstance().color

    override fun onThemeChanged(theme: String) {
    }

    override fun onNightModeChanged(night: Boolean) {
        applyTheme()
    }

    /**
     * Returning false in day mode skips the translucent status bar and always uses
     * statusBarColorInt.
     */
    open fun isSystemThemeEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets a night-mode change re-run applyTheme while this activity exists.
        ThemeManager.getInstance().addListener(this)
        applyTheme()
    }

    open fun applyTheme() {
        val themeManager = ThemeManager.getInstance()

        // Every branch assigns this exactly once. It only ever colours the navigation bar, never
        // the status bar.
        val statusBarColor: Int
        if (themeManager.getNightMode()) {
            // 黑夜模式
            StatusBarUtils.setLightMode(this)
            StatusBarUtils.setStatusBarColor(this, primaryColor)
            NavigationBarUtils.setLightMode(this)
            statusBarColor = statusBarColorInt
        } else {
            // 白天模式
            StatusBarUtils.setStatusBarColor(this, primaryColor)
            if (isSystemThemeEnabled()) {
                // 导航条为亮色模式时使用 statusBarColorInt，否则使用系统主题色
                StatusBarUtils.setTranslucent(this)
                statusBarColor = if (NavigationBarUtils.isLightMode(this)) {
                    statusBarColorInt
                } else {
                    themeManager.getSystemColor()
                }
            } else {
                statusBarColor = statusBarColorInt
            }
        }
        NavigationBarUtils.setNavigationBarColor(this, statusBarColor)
    }

}
