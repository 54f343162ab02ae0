/*
 * Rounds an ImageView's corners by giving it a rounded-rectangle outline and clipping drawing to
 * that outline.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/** An image clipped to rounded corners (12dp). */
public class RoundImageView extends ImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp is turned into pixels once, for example 36 px at density 3.
        final float radius = 12 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's width and height at the moment the outline is built.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline only shapes shadows. With it, the image itself is cut to the
        // rounded corners.
        setClipToOutline(true);
    }
}
