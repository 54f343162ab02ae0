/*
 * Wraps one private SharedPreferences file behind int, boolean and string put/get pairs, with the
 * key names and theme values that callers pass in held as constants. Every accessor goes through
 * getSharedPreferences, which opens the file on first use and caches it statically, so all Config
 * instances share one handle. Writes use apply, which updates that shared in-memory map at once
 * and persists to disk in the background.
 */
package com.caldazo.avengers.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the "com.caldazo.marvel" preferences file. Reading a key with a getter of a
 * different type than it was stored with throws ClassCastException.
 */
public class Config {

    private static final String MARVEL_PREFERENCE_NAME = "com.caldazo.marvel";

    public static final String KEY_RATE_ENABLE = "KEY_RATE_ENABLE";
    public static final String KEY_RATE_COUNTS = "KEY_RATE_COUNTS";
    public static final String KEY_UPGRADE_ENABLE = "KEY_UPGRADE_ENABLE";
    public static final String KEY_UPGRADE_COUNTS = "KEY_UPGRADE_COUNTS";
    public static final String KEY_TEMP_CELSIUS = "KEY_TEMP_CELSIUS";
    public static final String KEY_MARVEL_THEME = "KEY_MARVEL_THEME";

    public static final String KEY_NOTIFICATION_CPU = "KEY_NOTIFICATION_CPU";
    public static final String KEY_NOTIFICATION_RAM = "KEY_NOTIFICATION_RAM";
    public static final String KEY_NOTIFICATION_BAT = "KEY_NOTIFICATION_BAT";

    public static final String KEY_WIDGET_CPU = "KEY_WIDGET_CPU";
    public static final String KEY_WIDGET_RAM = "KEY_WIDGET_RAM";
    public static final String KEY_WIDGET_BAT = "KEY_WIDGET_BAT";

    public static final String MARVEL_THEME_NATALIA = "MARVEL_THEME_NATALIA";
    public static final String MARVEL_THEME_STARK = "MARVEL_THEME_STARK";
    public static final String MARVEL_THEME_CAPTAIN = "MARVEL_THEME_CAPTAIN";
    public static final String MARVEL_THEME_THOR = "MARVEL_THEME_THOR";
    public static final String MARVEL_THEME_HULK = "MARVEL_THEME_HULK";

    /**
     * Static, so the first Config to open the file fixes the handle for the whole process; later
     * instances reuse it whatever context they were given.
     */
    private static SharedPreferences sSharedPreferences;

    private Context context;

    public Config(Context context) {
        this.context = context;
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit().putInt(key, value);
        editor.apply();
    }

    public int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    /**
     * value is unboxed for the primitive putBoolean, so null throws NullPointerException; the same
     * holds for defValue in getBoolean.
     */
    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit().putBoolean(key, value);
        editor.apply();
    }

    public Boolean getBoolean(String key, Boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit().putString(key, value);
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    private SharedPreferences getSharedPreferences() {
        if (sSharedPreferences == null) {
            // Goes through the application context so the cached handle does not depend on
            // whichever context this Config was built with.
            sSharedPreferences = context.getApplicationContext()
                    .getSharedPreferences(MARVEL_PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
        return sSharedPreferences;
    }

}
