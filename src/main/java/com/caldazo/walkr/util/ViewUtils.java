/*
 * Static view helpers: inflating a layout against a parent, setting a translation, and converting
 * dp to pixels.
 */
package com.caldazo.walkr.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /** Inflates with the parent's layout params, not attached. */
    public static View inflate(ViewGroup parent, int layout) {
        return inflate(parent, layout, false);
    }

    public static View inflate(ViewGroup parent, int layout, boolean attach) {
        // Passing parent lets the inflater build the root's layout params from it even when the
        // view is not attached. With attach true the view is added to parent, and the returned
        // View is parent itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, attach);
    }

    public static void setTranslationY(View view, float translationY) {
        view.setTranslationY(translationY);
    }

    public static int dpToPx(int dp, Context context) {
        // The cast truncates: at density 2.625, 10 dp gives 26.25 and returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
