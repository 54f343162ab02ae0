/*
 * Styles a 2x1 widget layout with a square tile filled with the accent color, an icon, a text view
 * and an optional extra icon. Sizes come from the size mode stored for mWidgetId. Both the tile's
 * corner radius and the background's radius are worked out before either is applied. Subclasses
 * provide the icon, the text and, if they want, the extra icon.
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

abstract class WidgetDigital2x1Activity : WidgetCommonActivity() {

    final override fun getLayoutId(): Int = R.layout.widget_config_digital_2x1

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
        val bgRect = findViewById<ThemeRectRelativeLayout>(R.id.widget_bg)
        val rect = findViewById<ThemeRectRelativeLayout>(R.id.rect)
        val icon = findViewById<ThemeIcon>(R.id.digital_icon)
        val text = findViewById<ThemeTextView>(R.id.digital_text)

        // The entries are tile side, margin, icon size and text size, with mode 0 small, 2 large
        // and any other value normal. The first entry, named radiusSize, is the side length, not a
        // radius.
        val sizes = when (WidgetUpdater.getSizeMode(mWidgetId)) {
            0 -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f)
            )
            2 -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f)
            )
            else -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f)
            )
        }
        val radiusSize = sizes[0]
        val margin = sizes[1]
        val iconSize = sizes[2]
        val textSize = sizes[3]

        // A circle takes half the side and a rounded square a third. A 96 px side gives 48 or 32,
        // and with a 12 px margin the background radius becomes 60 or 44.
        val realRadius = if (WidgetUpdater.getShapeMode(mWidgetId) == 0) radiusSize / 2 else radiusSize / 3
        val bgRectRadius = realRadius + margin

        val rectParams = rect.layoutParams as ViewGroup.MarginLayoutParams
        rectParams.width = radiusSize
        rectParams.height = radiusSize
        rectParams.setMargins(margin, margin, margin, margin)
        rect.layoutParams = rectParams
        rect.setRadius(realRadius)
        bgRect.setRadius(bgRectRadius)

        val rectIconParams = icon.layoutParams
        rectIconParams.width = iconSize
        rectIconParams.height = iconSize
        icon.layoutParams = rectIconParams
        icon.setImageResId(getIconResId())

        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        val themeMode = WidgetUpdater.getThemeMode(mWidgetId)
        // In each theme the icon gets the same fixed color as the outer background, while the tile
        // carries the accent color.
        if (themeMode == 0) {
            // 亮色
            bgRect.setFixedColor(0xffffffff.toInt())
            text.setFixedColor(0xff3c424a.toInt())
            icon.setFixedColor(0xffffffff.toInt())
        } else {
            // 暗色
            bgRect.setFixedColor(0xff202124.toInt())
            text.setFixedColor(0xffcccccc.toInt())
            icon.setFixedColor(0xff202124.toInt())
        }
        // The tile is the only view in this layout that takes the accent color.
        rect.setFixedColor(PopThemeColor.getColor(WidgetUpdater.getColor(mWidgetId)))
        text.text = getSecondaryText()
        val extraIconResId = getExtraIconResId()
        // The default id of 0 skips the extra icon; any other id gets the text's color for the
        // current theme.
        if (extraIconResId != 0) {
            val extraIcon = findViewById<ThemeIcon>(R.id.digital_icon_extra)
            extraIcon.setImageResId(extraIconResId)
            extraIcon.setFixedColor(when(themeMode) {
                0 -> {0xff3c424a.toInt()}
                else -> {0xffcccccc.toInt()}
            })
        }
    }
}
