package com.caldazo.walkr.math

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeManager
import com.caldazo.walkr.theme.ThemeObserver
import kotlin.math.roundToInt

/**
 * XML-configurable arc progress indicator.
 * The arc sweeps up to 240° clockwise starting at 150°, using the theme color unless a fixed color is set.
 */
class MathFanProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0), ThemeObserver {

    // ── Paints ────────────────────────────────────────────────────────────────
    private val bgPaint       = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val arcBounds = RectF()

    // ── Properties ────────────────────────────────────────────────────────────
    var ringWidth: Int = 0
        set(value) {
            if (field == value) return
            field = value
            bgPaint.strokeWidth       = value.toFloat()
            progressPaint.strokeWidth = value.toFloat()
            invalidate()
        }

    /** 0f – 1f, maps to sweep angle of 0° – 240°. */
    var progress: Float = 0f

    /** Theme color mode used when no fixed color is set. */
    var colorMode: Int = 2
        set(value) {
            if (field == value) return
            field = value
            refreshPaints()
            invalidate()
        }

    /** Fixed color that overrides [colorMode] when set (not -1024). */
    var fixedColor: Int = -1024
        set(value) {
            if (field == value) return
            field = value
            refreshPaints()
            invalidate()
        }

    /** Fixed color for the background track that overrides the theme background color when set (not -1024). */
    var fixedBgColor: Int = -1024
        set(value) {
            if (field == value) return
            field = value
            refreshPaints()
            invalidate()
        }

    init {
        ThemeManager.register(this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.MathFanProgressView, 0, 0)
        // The ring width defaults to 6dp converted to pixels with the system display metrics.
        ringWidth = a.getDimensionPixelOffset(
            R.styleable.MathFanProgressView_ringWidth,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).roundToInt()
        )
        // If this keeps the default 2, the setter returns early without refreshing the paints.
        colorMode = a.getInteger(R.styleable.MathFanProgressView_fanColorMode, 2)
        a.recycle()

        // Set explicitly because the ringWidth setter skips its body when the value stays 0.
        bgPaint.strokeWidth       = ringWidth.toFloat()
        progressPaint.strokeWidth = ringWidth.toFloat()
        // Needed because the colorMode setter may have returned early and never painted.
        refreshPaints()
    }

    // ── Theme ─────────────────────────────────────────────────────────────────
    private fun refreshPaints() {
        // -1024 means "not set"; any other value, even a valid color, overrides the theme.
        if (fixedColor != -1024) progressPaint.color = fixedColor
        else progressPaint.color = ThemeManager.colorFor(colorMode)
        if (fixedBgColor != -1024) bgPaint.color = fixedBgColor
        else bgPaint.color = ThemeManager.themeBgColor
    }

    override fun onThemeChanged(live: Boolean) {
        refreshPaints()
        invalidate()
    }

    // ── Drawing ───────────────────────────────────────────────────────────────
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Android angles run clockwise from 3 o'clock, so 150° to 390° leaves a 120° gap at the
        // bottom. Progress 0.5 sweeps 120° and ends straight up at 270°.
        val b = arcBounds
        // Background track — full 240° arc
        canvas.drawArc(b, 150f, 240f, false, bgPaint)

        // Progress arc
        val sweep = progress * 240f
        // Zero or negative progress draws only the track.
        if (sweep > 0f) {
            canvas.drawArc(b, 150f, sweep, false, progressPaint)
        }
    }

    // ── Layout ────────────────────────────────────────────────────────────────
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Arc bounds are inset by half of ringWidth on each side
        val inset = ringWidth / 2f
        // Keeps the stroke inside the view: ringWidth 12 on a 100×100 view gives bounds 6..94.
        // Bounds are only recomputed here, so a later ringWidth change keeps the old inset until
        // the size changes.
        arcBounds.set(inset, inset, w - inset, h - inset)
    }

    companion object {
        @JvmStatic
        fun applyProgress(view: MathFanProgressView, value: Float) {
            // Assigning progress does not redraw by itself; this helper invalidates after setting
            // it.
            view.progress = value.coerceAtMost(1f)
            view.invalidate()
        }
    }

}
