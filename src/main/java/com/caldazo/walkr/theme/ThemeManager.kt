package com.caldazo.walkr.theme

import android.content.ComponentCallbacks
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import com.caldazo.avengers.MarvelApplication
import com.caldazo.avengers.config.Config
import com.caldazo.avengers.helper.ThemeHelper
import java.util.Collections
import java.util.WeakHashMap

/**
 * The theme colour (Config KEY_MARVEL_THEME), night mode (the system's) and the colour of each
 * colour mode. Listeners and observers are held weakly; a themed activity also leaves when it is
 * destroyed, since until it is collected it would still be called.
 */
object ThemeManager {

    interface ThemeListener {
        fun onThemeChanged(theme: String)
        fun onNightModeChanged(night: Boolean)
    }

    private val listeners: MutableSet<ThemeListener> = Collections.newSetFromMap(WeakHashMap())
    private val observers: MutableSet<ThemeObserver> = Collections.newSetFromMap(WeakHashMap())
    private var boundTo: Context? = null
    private var night = false

    /** The theme colour, read from Config each time; MainThemeRepo.themeColor mirrors it. */
    val color: Int
        get() {
            val c = ThemeHelper.getThemeColor(app, Config(app).getString(Config.KEY_MARVEL_THEME, Config.MARVEL_THEME_HULK))
            theme.MainThemeRepo.themeColor = c
            return c
        }

    // Kept as a field: SharedPreferences holds its listeners weakly.
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == Config.KEY_MARVEL_THEME) {
            val name = Config(app).getString(Config.KEY_MARVEL_THEME, Config.MARVEL_THEME_HULK)
            color
            listeners.toList().forEach { it.onThemeChanged(name) }
            observers.toList().forEach { it.onThemeChanged(true) }
        }
    }

    private val configCallbacks = object : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            val now = systemNight()
            if (now == night) return
            night = now
            listeners.toList().forEach { it.onNightModeChanged(now) }
            observers.toList().forEach { it.onThemeChanged(true) }
        }

        override fun onLowMemory() {}
    }

    /** The application, with the change watchers bound to it once. */
    private val app: Context
        get() {
            val a: Context = MarvelApplication.getInstance()
            if (a !== boundTo) {
                boundTo = a
                night = systemNight(a)
                a.getSharedPreferences("com.caldazo.marvel", Context.MODE_PRIVATE)
                    .registerOnSharedPreferenceChangeListener(prefsListener)
                a.registerComponentCallbacks(configCallbacks)
            }
            return a
        }

    /** Also refreshes MainThemeRepo.themeColor, so a themed activity's bars use the stored theme. */
    @JvmStatic
    fun getInstance(): ThemeManager = this.also { app; color }

    private fun systemNight(a: Context = app): Boolean =
        (a.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    fun getNightMode(): Boolean = systemNight()

    fun addListener(listener: ThemeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ThemeListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun register(observer: ThemeObserver) {
        app
        observers.add(observer)
    }

    @JvmStatic
    fun unregister(observer: ThemeObserver) {
        observers.remove(observer)
    }

    /** The navigation bar colour the system theme uses: the page background. */
    fun getSystemColor(): Int = themeBgColor

    /** Page and progress-track background. */
    @JvmStatic
    val themeBgColor: Int
        get() = if (getNightMode()) 0xFF121212.toInt() else 0xFFF2F2F2.toInt()

    /** 0 text on accent, 1 card surface, 2 accent, 3 text, 4 secondary text, 5 muted. */
    @JvmStatic
    fun colorFor(colorMode: Int): Int {
        val dark = getNightMode()
        return when (colorMode) {
            0 -> 0xFFFFFFFF.toInt()
            1 -> if (dark) 0xFF2A2A2A.toInt() else 0xFFFFFFFF.toInt()
            3 -> if (dark) 0xFFEEEEEE.toInt() else 0xDE000000.toInt()
            4 -> if (dark) 0xB3FFFFFF.toInt() else 0x8A000000.toInt()
            5 -> if (dark) 0xFF616161.toInt() else 0xFFBDBDBD.toInt()
            else -> color
        }
    }
}
