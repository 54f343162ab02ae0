package util

import com.caldazo.avengers.MarvelApplication
import com.caldazo.avengers.config.Config

/**
 * Settings of each home-screen widget, kept in Config under the widget id. Every setting defaults
 * to 0: small size, circle shape, light theme, the first accent colour.
 */
object WidgetUpdater {

    private const val KEY_SIZE = "KEY_WIDGET_SIZE_"
    private const val KEY_SHAPE = "KEY_WIDGET_SHAPE_"
    private const val KEY_THEME = "KEY_WIDGET_THEME_"
    private const val KEY_COLOR = "KEY_WIDGET_COLOR_"

    private fun config() = Config(MarvelApplication.getInstance())

    /** 0 small, 2 large, anything else normal. */
    @JvmStatic
    fun getSizeMode(widgetId: Int): Int = config().getInt(KEY_SIZE + widgetId, 0)

    @JvmStatic
    fun setSizeMode(widgetId: Int, mode: Int) = config().putInt(KEY_SIZE + widgetId, mode)

    /** 0 circle, anything else rounded corners. */
    @JvmStatic
    fun getShapeMode(widgetId: Int): Int = config().getInt(KEY_SHAPE + widgetId, 0)

    @JvmStatic
    fun setShapeMode(widgetId: Int, mode: Int) = config().putInt(KEY_SHAPE + widgetId, mode)

    /** 0 light, 1 dark. */
    @JvmStatic
    fun getThemeMode(widgetId: Int): Int = config().getInt(KEY_THEME + widgetId, 0)

    @JvmStatic
    fun setThemeMode(widgetId: Int, mode: Int) = config().putInt(KEY_THEME + widgetId, mode)

    /** Accent index 0..5, turned into a colour by PopThemeColor.getColor. */
    @JvmStatic
    fun getColor(widgetId: Int): Int = config().getInt(KEY_COLOR + widgetId, 0)

    @JvmStatic
    fun setColor(widgetId: Int, index: Int) = config().putInt(KEY_COLOR + widgetId, index)

    @JvmStatic
    fun isCelsius(): Boolean = config().getBoolean(Config.KEY_TEMP_CELSIUS, true)
}
