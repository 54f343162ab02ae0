/*
 * Styles a 2x1 widget layout with an accent-filled square tile, an icon, a primary value text and
 * a secondary label. The styling follows the size, shape, theme and color settings stored for
 * mWidgetId. Subclasses give the icon, the two strings and optionally an extra icon. applyLayout
 * reads the sizes, works out the corner radii, sizes the views and then colors them. The label and
 * the tile share the accent color, while the value text follows the theme.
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

abstract class WidgetDigital2x1NameActivity : WidgetCommonActivity() {

    final override fun getLayoutId(): Int = R.layout.widget_config_digital_2x1_name

    // 图标名称
    @DrawableRes
    abstract fun getIconResId(): Int

    // 文字（电池容量 100% , CPU占用 100%）
    abstract fun getPrimaryText(): String

    /**
     * Shown in the label view, which is tinted with the accent color.
     */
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
        val label = findViewById<ThemeTextView>(R.id.digital_label)

        // Five entries: tile side, margin, icon size, value text size and label size. Mode 0 picks
        // small, 2 large and anything else normal, which is 48, 6, 22, 16 and 14 dp.
        val sizes = when (WidgetUpdater.getSizeMode(mWidgetId)) {
            0 -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f)
            )
            2 -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f)
            )
            else -> listOf(
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f),
                DensityUtil.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f)
            )
        }
        val radiusSize = sizes[0]
        val margin = sizes[1]
        val iconSize = sizes[2]
        val textSize = sizes[3]
        val labelSize = sizes[4]

        // Half the side for a circle and a third for a rounded square, by integer division; the
        // background radius adds the margin. A 96 px side with a 12 px margin gives 48 and 60, or
        // 32 and 44.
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
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize.toFloat())
        val themeMode = WidgetUpdater.getThemeMode(mWidgetId)
        // In each theme the icon shares the outer background's fixed color; only the value text
        // switches to a theme text color.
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
        // Looked up once and applied to both the tile and the label, so the two match.
        val themeColor = PopThemeColor.getColor(WidgetUpdater.getColor(mWidgetId))
        rect.setFixedColor(themeColor)
        label.setFixedColor(themeColor)
        text.text = getPrimaryText()
        label.text = getSecondaryText()
        val extraIconResId = getExtraIconResId()
        // Skipped for the default 0; otherwise the extra icon takes the theme's text color.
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
