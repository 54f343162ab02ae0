/*
 * Fills a circle in the roundColor attribute's colour. When checked, it adds a white centre dot
 * and a white ring, and every size is derived from the circle's radius.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.caldazo.walkr.R;

/** A round colour swatch (attribute roundColor); when checked it shows a white ring and dot. */
public class RoundCheckView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private boolean check;

    /**
     * This is the only constructor and it takes attributes. Without roundColor the swatch is gray.
     */
    public RoundCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCheckView);
        color = a.getColor(R.styleable.RoundCheckView_roundColor, Color.GRAY);
        a.recycle();
    }

    public void setCheck(boolean check) {
        this.check = check;
        invalidate();
    }

    public boolean isCheck() {
        return check;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the shorter side, so the circle always fits: an 80x60 view gives r = 30.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        // FILL is set again on every draw because the checked branch leaves the paint on STROKE.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, r, paint);
        // For r = 30 the dot radius is 7.5, the ring radius is 21 and the ring stroke is 3.75.
        if (check) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r / 4f, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 8f);
            canvas.drawCircle(cx, cy, r * 0.7f, paint);
        }
    }
}
