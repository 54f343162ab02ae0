package com.caldazo.avengers.floating.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.caldazo.avengers.R
import com.caldazo.avengers.config.Config
import com.caldazo.avengers.popup.PopClockType
import com.caldazo.avengers.popup.PopColor
import com.caldazo.avengers.popup.PopSize
import com.caldazo.walkr.popup.PopBase
import com.caldazo.walkr.popup.ThemeSetting

/**
 * Fills a list card (layout list_item_card) with rows of one floating window kind ("clock", "home",
 * "window", "button"): each row shows a stored choice (TYPE, SIZE or COLOR) and opens its popup. The
 * choice is kept in Config under "floating_<kind>_<choice>" and the rows show it at once.
 */
class FloatingPresenter(private val card: View, private val kind: String) : (Int) -> Unit {
    private val context = card.context
    private val config = Config(context)
    private var rows = IntArray(0)
    private var pop: PopBase? = null

    fun bind(vararg rows: Int) {
        this.rows = rows
        val container = card as ViewGroup
        container.removeAllViews()
        for (row in rows) {
            val view = LayoutInflater.from(context).inflate(R.layout.list_item_info, container, false)
            val (label, value) = when (row) {
                TYPE -> R.string.floating_clock_type to
                    if (isAnalog()) R.string.msg_clock_analog else R.string.msg_clock_digital
                SIZE -> R.string.floating_size to SIZES[getSize()]
                else -> R.string.floating_color to COLORS[getColor()]
            }
            view.findViewById<TextView>(R.id.list_label).setText(label)
            view.findViewById<TextView>(R.id.list_value).setText(value)
            view.setOnClickListener { open(row, view) }
            container.addView(view)
        }
    }

    private fun open(row: Int, anchor: View) {
        val popup = when (row) {
            TYPE -> PopClockType(context, isAnalog()) { updateClockType(it) }
            SIZE -> PopSize(context, context.resources.getResourceEntryName(SIZES[getSize()]), this)
            else -> PopColor(context, object : ThemeSetting {
                override fun invoke(color: Int) = updateColor(color)
            })
        }
        pop = popup
        popup.show(anchor)
    }

    fun isAnalog(): Boolean = config.getBoolean(key("analog"), true)

    fun getSize(): Int = config.getInt(key("size"), PopSize.DEFAULT_VALUE).coerceIn(0, SIZES.size - 1)

    fun getColor(): Int = config.getInt(key("color"), PopColor.DEFAULT_VALUE).coerceIn(0, COLORS.size - 1)

    fun updateClockType(analog: Boolean) {
        config.putBoolean(key("analog"), analog)
        chosen()
    }

    fun updateSize(size: Int) {
        config.putInt(key("size"), size)
        chosen()
    }

    fun updateColor(color: Int) {
        config.putInt(key("color"), color)
        chosen()
    }

    /** PopSize reports the chosen size index here. */
    override fun invoke(size: Int) = updateSize(size)

    private fun chosen() {
        pop?.dismiss()
        bind(*rows)
    }

    private fun key(choice: String) = "floating_${kind}_$choice"

    companion object {
        const val TYPE = 0
        const val SIZE = 1
        const val COLOR = 2

        /** PopSize's indices; the entry names are PopSize's size names. */
        private val SIZES = intArrayOf(R.string.floating_size_small, R.string.floating_size_normal,
            R.string.floating_size_large, R.string.floating_size_x_large, R.string.floating_size_xx_large)

        /** PopColor's theme codes: yellow 0, purple 1, black 2, white 3, green 4, blue 5. */
        private val COLORS = intArrayOf(R.string.floating_color_yellow, R.string.floating_color_purple,
            R.string.floating_color_black, R.string.floating_color_white, R.string.floating_color_green,
            R.string.floating_color_blue)
    }
}
