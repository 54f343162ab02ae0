/*
 * Gives a Button a solid green rounded background built in code.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button on a rounded rectangle.
 */
public class RoundRectButton extends Button {

    public RoundRectButton(Context context) {
        this(context, null);
    }

    public RoundRectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        // 20 dp in pixels, for example 40 at density 2. The single-colour drawable replaces the
        // default background and has no pressed-state change.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 20);
        background.setColor(0xff4caf50);
        setBackground(background);
    }
}
