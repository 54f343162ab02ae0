/*
 * Styles a 1x1 widget layout whose tile holds a circular progress ring, an icon and a short text.
 * The styling follows the size, shape, theme and color settings stored in WidgetUpdater for
 * mWidgetId. WidgetCommonActivity calls applyLayout once its settings rows are built. Subclasses
 * supply only the icon, the text and a progress value; the layout id and the styling steps are
 * fixed here.
 */
package com.caldazo.avengers.widget.config

import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.caldazo.avengers.R
import com.caldazo.walkr.math.MathFanProgressView
import com.caldazo.walkr.popup.PopThemeColor
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import common.DensityUtil
import util.WidgetUpdater

abstract class WidgetAngle1x1Activity : WidgetCommonActivity() {

    final override fun getLayoutId(): Int = R.layout.widget_config_angle_1x1

    @DrawableRes
    abstract fun getIconResId(): Int

    abstract fun getSecondaryText(): String

    /**
     * Expected on a 0 to 100 scale: applyLayout divides it by 100 before passing it to the ring,
     * so 75 becomes 0.75.
     */
    abstract fun getProgressValue(): Float

    final override fun applyLayout() {
        val bgOval = findViewById<ThemeRectRelativeLayout>(R.id.widget_bg)
        val oval = findViewById<ThemeRectRelativeLayout>(R.id.oval)
        val ovalFan = findViewById<MathFanProgressView>(R.id.oval_fan)
        val ovalIcon = findViewById<ThemeIcon>(R.id.oval_icon)
        val ovalText = findViewById<ThemeTextView>(R.id.oval_text)

        // Size mode 0 picks the small set and 2 the large one; any other stored value falls back
        // to the normal set. Each list holds, in order, tile side, outer margin, ring width, icon
        // size and text size. They are given in dp and then used as pixel values.
        val sizes = when (WidgetUpdater.getSizeMode(mWidgetId)) {
            0 -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f)
            )
            2 -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f)
            )
            else -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f)
            )
        }
        val ovalSize = sizes[0]
        val margin = sizes[1]
        val ovalPadding = sizes[2]
        val textSize = sizes[3]
        val ovalTextSize = sizes[4]

        val ovalParams = oval.layoutParams as ViewGroup.MarginLayoutParams
        ovalParams.width = ovalSize
        ovalParams.height = ovalSize
        ovalParams.setMargins(margin, margin, margin, margin)
        oval.layoutParams = ovalParams
        ovalFan.ringWidth = ovalPadding

        val ovalIconParams = ovalIcon.layoutParams
        // The fourth entry, though named textSize, sizes the icon; the fifth is the text size,
        // applied in pixels.
        ovalIconParams.width = textSize
        ovalIconParams.height = textSize
        ovalIcon.layoutParams = ovalIconParams
        ovalIcon.setImageResId(getIconResId())
        ovalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ovalTextSize.toFloat())

        // Shape mode 0 gives a full circle with half the side as radius; any other value gives a
        // rounded square with a third of the side, by integer division. A 108 px side gives 54 or
        // 36.
        if (WidgetUpdater.getShapeMode(mWidgetId) == 0) oval.setRadius(ovalSize / 2) // 圆形
        else oval.setRadius(ovalSize / 3) // 圆角
        // The outer background's radius is the tile radius plus the margin, so its curve stays
        // concentric with the tile: 36 + 12 gives 48.
        bgOval.setRadius(oval.getRadius() + margin)
        if (WidgetUpdater.getThemeMode(mWidgetId) == 0) {
            // 亮色
            bgOval.setFixedColor(0xfff2f5f9.toInt())
            oval.setFixedColor(0xffffffff.toInt())
            // In each theme the ring's track uses the same fixed color as the outer background.
            ovalFan.fixedBgColor = 0xfff2f5f9.toInt()
            ovalIcon.setFixedColor(0xff3c424a.toInt())
            ovalText.setFixedColor(0xff3c424a.toInt())
        } else {
            // 暗色
            bgOval.setFixedColor(0xff131416.toInt())
            oval.setFixedColor(0xff202124.toInt())
            ovalFan.fixedBgColor = 0xff131416.toInt()
            ovalIcon.setFixedColor(0xffcccccc.toInt())
            ovalText.setFixedColor(0xffcccccc.toInt())
        }
        // Only the ring's filled part follows the chosen accent color; the other views here are
        // colored per theme.
        ovalFan.fixedColor = PopThemeColor.getColor(WidgetUpdater.getColor(mWidgetId))
        MathFanProgressView.applyProgress(ovalFan, getProgressValue() / 100f)
        ovalText.text = getSecondaryText()
    }
}
