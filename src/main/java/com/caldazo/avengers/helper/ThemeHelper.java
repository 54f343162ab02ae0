/*
 * Maps a theme key string to an activity style and to a primary color resource, with five known
 * keys. setTheme also makes the status bar translucent on API 19 and above. An unknown key leaves
 * the style unchanged but still yields a color, the green fallback. Activity.setTheme is generally
 * applied only to views inflated after it, so setTheme suits a call before the content view is
 * set.
 */
package com.caldazo.avengers.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

import com.caldazo.marvel_framework.R;

public class ThemeHelper {
    public static void setTheme(Activity activity, String theme) {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A switch on a String throws NullPointerException for null; an unknown key reaches the
        // empty default and leaves the activity's current theme in place.
        switch (theme) {
            case "MARVEL_THEME_HULK":
                activity.setTheme(R.style.Marvel_Theme_Hulk);
                break;
            case "MARVEL_THEME_STARK":
                activity.setTheme(R.style.Marvel_Theme_Stark);
                break;
            case "MARVEL_THEME_CAPTAIN":
                activity.setTheme(R.style.Marvel_Theme_Captain);
                break;
            case "MARVEL_THEME_NATALIA":
                activity.setTheme(R.style.Marvel_Theme_Natalia);
                break;
            case "MARVEL_THEME_THOR":
                activity.setTheme(R.style.Marvel_Theme_Thor);
                break;
            default:
                break;
        }
    }

    public static int getThemeColor(Context context, String theme) {
        int color;
        // Unknown keys get the same green as the HULK theme, unlike setTheme, which changes
        // nothing for them.
        switch (theme) {
            case "MARVEL_THEME_HULK":
                color = context.getResources().getColor(R.color.green_primary);
                break;
            case "MARVEL_THEME_STARK":
                color = context.getResources().getColor(R.color.red_primary);
                break;
            case "MARVEL_THEME_CAPTAIN":
                color = context.getResources().getColor(R.color.blue_primary);
                break;
            case "MARVEL_THEME_NATALIA":
                color = context.getResources().getColor(R.color.black_primary);
                break;
            case "MARVEL_THEME_THOR":
                color = context.getResources().getColor(R.color.yellow_primary);
                break;
            default:
                color = context.getResources().getColor(R.color.green_primary);
                break;
        }
        return color;
    }
}
