/*
 * Draws a circular floating action button whose background is a layered drawable: an optional soft
 * shadow, a state-dependent color circle, and the icon on top. Sizes and colors come from XML
 * attributes with dp-based defaults, and any change to colors or icon rebuilds the whole
 * background through updateBackground. onMeasure ignores the parent's constraints and always
 * reports a fixed size: the circle diameter plus a shadow margin on each side.
 */
package com.caldazo.walkr.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.caldazo.walkr.R;
import com.caldazo.walkr.util.ViewUtils;

public class FloatCircleButton extends ImageButton {
    /**
     * The shared CLEAR transfer mode lets ShadowDrawable erase the filled circle and keep only the
     * shadow around it.
     */
    private static final Xfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private Drawable imageDrawable;
    private int pressedColor;
    private int normalColor;
    private int disabledColor;
    private int shadowColor;
    private int circleRadius;
    private int shadowRadius;
    private int shadowYOffset;
    private int shadowXOffset;
    private int defaultIconSize;

    /**
     * Read when layers and insets are built, so a change only shows after the next
     * updateBackground.
     */
    boolean shadowEnabled = true;

    public FloatCircleButton(Context context) {
        this(context, null);
    }

    public FloatCircleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatCircleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults are set before init so attribute lookups can fall back to them; calling init
        // first would leave zero fallbacks for the dimensions.
        defaultIconSize = ViewUtils.dpToPx(24, getContext());
        circleRadius = ViewUtils.dpToPx(25, getContext());
        shadowRadius = ViewUtils.dpToPx(4, getContext());
        shadowXOffset = ViewUtils.dpToPx(1, getContext());
        shadowYOffset = ViewUtils.dpToPx(3, getContext());

        init(context, attrs);
    }

    private Drawable createCircleDrawable(int color) {
        CircleDrawable shapeDrawable = new CircleDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Colors fall back to fixed ARGB literals and dimensions to the dp defaults above; the
        // TypedArray is recycled before the background is built.
        TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.FloatCircleButton);
        normalColor = attr.getColor(R.styleable.FloatCircleButton_color_normal, 0xFF0F9D58);
        pressedColor = attr.getColor(R.styleable.FloatCircleButton_color_pressed, 0xFF0D864B);
        disabledColor = attr.getColor(R.styleable.FloatCircleButton_color_disabled, 0xFFAAAAAA);
        shadowColor = attr.getColor(R.styleable.FloatCircleButton_color_shadow, 0x66000000);
        circleRadius = attr.getDimensionPixelSize(R.styleable.FloatCircleButton_circle_radius, circleRadius);
        shadowRadius = attr.getDimensionPixelSize(R.styleable.FloatCircleButton_shadow_radius, shadowRadius);
        shadowXOffset = attr.getDimensionPixelSize(R.styleable.FloatCircleButton_shadow_x_offset, shadowXOffset);
        shadowYOffset = attr.getDimensionPixelSize(R.styleable.FloatCircleButton_shadow_y_offset, shadowYOffset);
        attr.recycle();
        updateBackground();
    }

    private int calculateWidth() {
        // Width is the diameter plus the shadow margin on both sides; with the 25, 4 and 1 dp
        // defaults that is (25 + 4 + 1) * 2 = 60 dp worth of pixels.
        return (circleRadius + getShadowX()) * 2;
    }

    private int calculateHeight() {
        // Height uses the vertical offset instead: (25 + 4 + 3) * 2 = 64 dp with the defaults, so
        // the button is taller than wide.
        return (circleRadius + getShadowY()) * 2;
    }

    private float getCenterX() {
        return getMeasuredWidth() / 2;
    }

    private float getCenterY() {
        return getMeasuredHeight() / 2;
    }

    private void updateBackground() {
        LayerDrawable backgroundDrawable;
        if (shadowEnabled) {
            backgroundDrawable = new LayerDrawable(new Drawable[]{new ShadowDrawable(), createBackgroundDrawable(), getIconDrawable()});
        } else {
            backgroundDrawable = new LayerDrawable(new Drawable[]{createBackgroundDrawable(), getIconDrawable()});
        }
        // A missing icon becomes a transparent ColorDrawable, whose intrinsic size is -1, so the
        // default icon size is used for the inset.
        int iconSize = getIconDrawable() != null ? Math.max(getIconDrawable().getIntrinsicWidth(), getIconDrawable().getIntrinsicHeight()) : -1;
        // Gap from circle edge to icon on each side: with a 25 dp radius and the 24 dp default
        // icon, 25 - 12 = 13 dp, to which the shadow margin (5 dp horizontal, 7 dp vertical by
        // default) is added.
        int circleInsetHorizontal = circleRadius - ((iconSize > 0 ? iconSize : defaultIconSize) / 2);
        int circleInsetVertical = circleInsetHorizontal;
        int shadowHorizontal = shadowEnabled ? shadowRadius + Math.abs(shadowXOffset) : 0;
        int shadowVertical = shadowEnabled ? shadowRadius + Math.abs(shadowYOffset) : 0;
        // the icon is the last layer, centered inside the circle
        backgroundDrawable.setLayerInset(shadowEnabled ? 2 : 1, circleInsetHorizontal + shadowHorizontal, circleInsetVertical + shadowVertical, circleInsetHorizontal + shadowHorizontal, circleInsetVertical + shadowVertical);
        setBackgroundDrawable(backgroundDrawable);
    }

    private class ShadowDrawable extends Drawable {
        private Paint fillPaint, clearPaint;

        private ShadowDrawable() {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            init();
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        private void init() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Shadow layers on filled shapes need software rendering on hardware-accelerated
                // views, so the enclosing button is switched to a software layer.
                setLayerType(LAYER_TYPE_SOFTWARE, null);
            }
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(normalColor);
            clearPaint.setXfermode(clearXfermode);
            // The shadow is skipped in the layout editor preview.
            if (!isInEditMode()) {
                fillPaint.setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset, shadowColor);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // Both circles use the view's measured center, so the shadow follows the measured size
            // rather than this drawable's bounds.
            canvas.drawCircle(getCenterX(), getCenterY(), circleRadius, fillPaint);
            // clears the circle itself so only the shadow remains
            canvas.drawCircle(getCenterX(), getCenterY(), circleRadius, clearPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.UNKNOWN;
        }
    }

    private class CircleDrawable extends ShapeDrawable {
        /**
         * Offsets equal the shadow margin, so the circle lands on the view center, the same place
         * as the circle ShadowDrawable draws.
         */
        private int insetLeft, insetTop;

        private CircleDrawable(Shape s) {
            super(s);
            insetLeft = shadowEnabled ? shadowRadius + Math.abs(shadowXOffset) : 0;
            insetTop = shadowEnabled ? shadowRadius + Math.abs(shadowYOffset) : 0;
        }

        @Override
        public void draw(Canvas canvas) {
            // Bounds are reset on every draw from the computed button size: the circle spans from
            // the inset to size minus inset, which is 2 * circleRadius across, whatever bounds the
            // LayerDrawable assigned.
            setBounds(insetLeft, insetTop, calculateWidth() - insetLeft, calculateHeight() - insetTop);
            super.draw(canvas);
        }
    }

    private Drawable getIconDrawable() {
        return imageDrawable != null ? imageDrawable : new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(calculateWidth(), calculateHeight());
    }

    private int getShadowX() {
        return shadowRadius + Math.abs(shadowXOffset);
    }

    private int getShadowY() {
        return shadowRadius + Math.abs(shadowYOffset);
    }

    public void setColors(int normal, int pressed) {
        normalColor = normal;
        pressedColor = pressed;
        updateBackground();
    }

    private Drawable createBackgroundDrawable() {
        StateListDrawable result = new StateListDrawable();
        // StateListDrawable picks the first matching state set, so disabled wins over pressed, and
        // the empty set, which matches everything, must stay last.
        result.addState(new int[]{-android.R.attr.state_enabled}, createCircleDrawable(disabledColor));
        result.addState(new int[]{android.R.attr.state_pressed}, createCircleDrawable(pressedColor));
        result.addState(new int[]{}, createCircleDrawable(normalColor));
        return result;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // An identical drawable skips the rebuild; the icon is kept only as a background layer and
        // never passed to ImageButton's own image.
        if (imageDrawable != drawable) {
            imageDrawable = drawable;
            updateBackground();
        }
    }

    @Override
    public void setImageResource(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        if (drawable != imageDrawable) {
            imageDrawable = drawable;
            updateBackground();
        }
    }
}
