package com.caldazo.walkr.theme

/** A view that repaints itself when ThemeManager reports a theme or night-mode change. */
interface ThemeObserver {
    fun onThemeChanged(live: Boolean)
}
