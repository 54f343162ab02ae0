package com.caldazo.market.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Store links: the market:// page in the store app, else the same page on the web.
 */
public class MarketUtils {

    private static final String DEVELOPER = "Caldazo";

    public static void openAppPage(Context context, String packageName) {
        open(context, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openDeveloperPage(Context context) {
        open(context, "market://search?q=pub:" + DEVELOPER,
                "https://play.google.com/store/apps/developer?id=" + DEVELOPER);
    }

    /**
     * With no store app installed, the first startActivity throws ActivityNotFoundException and
     * the web URL is tried. If that also fails, the call returns quietly and the caller sees no
     * error.
     */
    private static void open(Context context, String marketUrl, String webUrl) {
        try {
            context.startActivity(viewIntent(marketUrl));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(viewIntent(webUrl));
            } catch (ActivityNotFoundException ignored) {
                // no store and no browser
            }
        }
    }

    private static Intent viewIntent(String url) {
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an activity, such as the application
        // context, start the view activity.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
