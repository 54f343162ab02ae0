package com.caldazo.walkr.theme;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Three dots in the theme accent, jumping one after another while loading. */
public class ThemeLoadingJumpView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public ThemeLoadingJumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the jumping; calling it again while running keeps the one animation. */
    public void startLoading() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 3f);
        animator.setDuration(900L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth() / 10f, getHeight() / 4f);
        float step = getWidth() / 3f;
        paint.setColor(ThemeManager.colorFor(2));
        for (int i = 0; i < 3; i++) {
            float d = Math.abs(phase - i - 0.5f);
            float lift = d < 0.5f ? (0.5f - d) * 2f * r * 2f : 0f;
            canvas.drawCircle(step * i + step / 2f, getHeight() - r - lift, r, paint);
        }
    }
}
