/*
 * Builds one activity from system properties, lets the main looper run for two simulated seconds,
 * then lays the window's decor view out at a fixed 1080 by 1920 pixels so that the text walk and
 * the bitmap see the same geometry. The name that heads the printed text also gives the PNG file
 * name.
 */
package com.caldazo.avengers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs one screen of the app under Robolectric, prints the text of its
 * visible views in order and writes a PNG of the window to target/screens/NAME.png.
 * -Dactivity=CLASS (default the launcher), -Dfragment=CLASS (hosted by ThemeActivity through
 * fragment_name), -Dwidget=ID (a widget setup screen started as the launcher starts it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String fragment = System.getProperty("fragment", "");
        // A non-empty fragment property wins: ThemeActivity hosts that fragment and the activity
        // property is ignored.
        String name = fragment.isEmpty()
                ? System.getProperty("activity", "com.caldazo.stark.HomeActivity")
                : "com.caldazo.avengers.activity.ThemeActivity";
        Intent intent = new Intent().setClassName("com.caldazo.marvel", name);
        if (!fragment.isEmpty()) {
            intent.putExtra("fragment_name", fragment);
        }
        String widget = System.getProperty("widget", "");
        if (!widget.isEmpty()) {
            // Integer.parseInt throws NumberFormatException on a non-numeric widget id, ending the
            // run before any activity starts.
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, Integer.parseInt(widget));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup() drives the activity to resumed and visible; idling the paused main looper for
        // two seconds also runs delayed posts due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = activity.getWindow().getDecorView();
        // Measure and layout must come before draw, and using the bitmap's own size keeps the
        // whole window in the picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("=== " + (fragment.isEmpty() ? name : fragment) + "\n" + text);

        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        String file = (fragment.isEmpty() ? name : fragment);
        // Keeps the part after the last dot, so com.caldazo.stark.HomeActivity becomes
        // HomeActivity.png; two classes with the same simple name write the same file.
        file = file.substring(file.lastIndexOf('.') + 1) + ".png";
        try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/screens/" + file);
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden or gone view skips its whole subtree, and the preorder walk prints a parent's
        // text before its children's.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
