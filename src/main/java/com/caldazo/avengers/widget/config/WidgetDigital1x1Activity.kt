/*
 * Styles a 1x1 widget layout with a tile holding an icon and a text, plus an optional second icon.
 * The styling follows the size, shape, theme and color settings stored for mWidgetId. Subclasses
 * supply the icon and the text and may supply an extra icon; the layout id and the styling are
 * fixed here. Unlike WidgetAngle1x1Activity, here the accent color tints the main icon.
 */
package com.caldazo.avengers.widget.config

import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.caldazo.avengers.R
import com.caldazo.walkr.popup.PopThemeColor
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import common.DensityUtil
import util.WidgetUpdater

abstract class WidgetDigital1x1Activity : WidgetCommonActivity() {

    final override fun getLayoutId(): Int = R.layout.widget_config_digital_1x1

    // 图标名称
    @DrawableRes
    abstract fun getIconResId(): Int

    // 文字（电池容量 100% , CPU占用 100%）
    abstract fun getSecondaryText(): String

    @DrawableRes
    open fun getExtraIconResId(): Int {
        return 0
    }

    final override fun applyLayout() {
        val bgCircle = findViewById<ThemeRectRelativeLayout>(R.id.widget_bg)
        val circle = findViewById<ThemeRectRelativeLayout>(R.id.oval)
        val icon = findViewById<ThemeIcon>(R.id.digital_icon)
        val text = findViewById<ThemeTextView>(R.id.digital_text)
        // The entries are tile side, margin, icon size and text size. Mode 0 picks small, 2 large
        // and any other value normal, which is 54, 6, 16 and 18 dp.
        val sizes = when (WidgetUpdater.getSizeMode(mWidgetId)) {
            0 -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f)
            )
            2 -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f)
            )
            else -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f)
            )
        }
        val ovalSize = sizes[0]
        val margin = sizes[1]
        val iconSize = sizes[2]
        val textSize = sizes[3]

        val ovalParams = circle.layoutParams as ViewGroup.MarginLayoutParams
        ovalParams.width = ovalSize
        ovalParams.height = ovalSize
        ovalParams.setMargins(margin, margin, margin, margin)
        circle.layoutParams = ovalParams

        val ovalIconParams = icon.layoutParams
        ovalIconParams.width = iconSize
        ovalIconParams.height = iconSize
        icon.layoutParams = ovalIconParams
        icon.setImageResId(getIconResId())
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // A circle uses half the side and a rounded square a third, both by integer division. The
        // background radius then adds the margin, so the outer curve stays concentric with the
        // tile.
        if (WidgetUpdater.getShapeMode(mWidgetId) == 0) circle.setRadius(ovalSize / 2) // 圆形
        else circle.setRadius(ovalSize / 3) // 圆角
        bgCircle.setRadius(circle.getRadius() + margin)
        // Read once and reused below to color the extra icon.
        val themeMode = WidgetUpdater.getThemeMode(mWidgetId)
        if (themeMode == 0) {
            // 亮色
            bgCircle.setFixedColor(0xfff2f5f9.toInt())
            circle.setFixedColor(0xffffffff.toInt())
            text.setFixedColor(0xff3c424a.toInt())
        } else {
            // 暗色
            bgCircle.setFixedColor(0xff131416.toInt())
            circle.setFixedColor(0xff202124.toInt())
            text.setFixedColor(0xffcccccc.toInt())
        }
        // The main icon follows the accent color in both themes, while the text color is fixed per
        // theme.
        icon.setFixedColor(PopThemeColor.getColor(WidgetUpdater.getColor(mWidgetId)))
        text.text = getSecondaryText()
        val extraIconResId = getExtraIconResId()
        if (extraIconResId != 0) {
            val extraIcon = findViewById<ThemeIcon>(R.id.digital_icon_extra)
            extraIcon.setImageResId(extraIconResId)
            // The extra icon takes the same color as the text in the current theme.
            extraIcon.setFixedColor(when(themeMode) {
                0 -> {0xff3c424a.toInt()}
                else -> {0xffcccccc.toInt()}
            })
        }
    }
}
