/*
 * Base activity that puts a full-screen FrameLayout container on screen, registers itself as a
 * ThemeManager listener and recolors the status and navigation bars from the current theme.
 * onCreate builds rootView, chooses its background, sets it as content, registers, then calls
 * applyTheme once. A night-mode change runs applyTheme again, while a theme-name change does
 * nothing here. Subclasses change the result by overriding the two color getters and the two flag
 * methods.
 */
package com.caldazo.walkr.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.caldazo.avengers.MarvelApplication
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.util.NavigationBarUtils
import com.caldazo.walkr.util.StatusBarUtils

abstract class ThemeActivity : FragmentActivity(),
    ThemeManager.ThemeListener {

    /**
     * Both getters read the manager's color on every call, so each applyTheme picks up the current
     * value.
     */
    open val statusBarColor: Int
        get() = ThemeManager.getInstance().color

    open val navigationBarColor: Int
        get() = ThemeManager.getInstance().color

    /**
     * Left empty, so a theme-name change alone does not recolor the bars.
     */
    override fun onThemeChanged(theme: String) {
    }

    override fun onNightModeChanged(night: Boolean) {
        applyTheme()
    }

    /**
     * Returning false in day mode skips the translucent status bar and always uses
     * navigationBarColor.
     */
    open fun isSystemThemeEnabled(): Boolean = true

    /** Id of the fragment container that onCreate puts on screen as [rootView]. */
    @JvmField
    val containerId: Int = R.id.theme_container

    /**
     * Assigned in onCreate, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: ViewGroup

    /** 1 paints the theme background behind the content; 0 leaves the window see-through. */
    open fun getBackgroundMode(): Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = FrameLayout(this).apply { id = containerId; fitsSystemWindows = true }
        if (getBackgroundMode() != 0) rootView.setBackgroundColor(ThemeManager.themeBgColor)
        else window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(rootView)
        // Paired with removeListener in onDestroy, which runs before super.onDestroy.
        ThemeManager.getInstance().addListener(this)
        applyTheme()
    }

    override fun onDestroy() {
        ThemeManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The presenters that open pages or restart (SettingPresenter, RamBoosterPresenter) use it.
        MarvelApplication.getInstance().setCurrentActivity(this)
    }

    open fun applyTheme() {
        val themeManager = ThemeManager.getInstance()

        val navBarColor: Int
        if (themeManager.getNightMode()) {
            // 黑夜模式
            StatusBarUtils.setLightMode(this)
            StatusBarUtils.setStatusBarColor(this, this.statusBarColor)
            NavigationBarUtils.setLightMode(this)
            navBarColor = navigationBarColor
        } else {
            // 白天模式
            StatusBarUtils.setStatusBarColor(this, this.statusBarColor)
            if (isSystemThemeEnabled()) {
                // 导航条为亮色模式时使用 navigationBarColor，否则使用系统主题色
                StatusBarUtils.setTranslucent(this)
                // Day mode with system theme on: a light navigation bar keeps navigationBarColor,
                // otherwise the bar takes the system color.
                navBarColor = if (NavigationBarUtils.isLightMode(this)) {
                    navigationBarColor
                } else {
                    themeManager.getSystemColor()
                }
            } else {
                navBarColor = navigationBarColor
            }
        }
        // Each branch above assigns navBarColor exactly once, so it is always set here.
        NavigationBarUtils.setNavigationBarColor(this, navBarColor)
    }

}
