package common

import android.hardware.Sensor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.avengers.R
import com.caldazo.avengers.manager.CpuManager
import com.caldazo.avengers.manager.DeviceInfo
import dividers.DividerTypes
import model.ListItem
import spacing.ItemSpacing

/**
 * Shows ListItem rows, one view kind per row type (ItemTypes, DividerTypes). mode is the caller's
 * page kind (0 = list screens). A row type without a view of its own shows as an empty gap.
 */
open class ItemAdapter(val mode: Int) : RecyclerView.Adapter<ItemAdapter.Holder>() {
    private val items = ArrayList<ListItem>()

    fun setItems(list: List<ListItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ListItem? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = when (viewType) {
            ItemTypes.TITLE -> R.layout.list_item_title
            ItemTypes.INFO -> R.layout.list_item_info
            ItemTypes.INFO_LONG -> R.layout.list_item_info_long
            ItemTypes.SENSOR -> R.layout.list_item_sensor
            ItemTypes.monitorCard, ItemTypes.usageCard, ItemTypes.statusCard -> R.layout.list_item_card
            else -> 0
        }
        if (layout == 0) {
            val gap = View(parent.context)
            gap.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            return Holder(gap)
        }
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        when (item.type) {
            ItemTypes.TITLE -> (view as TextView).text = item.data?.toString()
            ItemTypes.INFO, ItemTypes.INFO_LONG ->
                bindInfo(view, item.data?.toString(), item.valueText?.toString(), item.colorMode)
            ItemTypes.SENSOR -> {
                val sensor = item.data as Sensor
                (view.findViewById<View>(R.id.sensor_name) as TextView).text = sensor.name
                (view.findViewById<View>(R.id.sensor_vendor) as TextView).text = sensor.vendor
                (view.findViewById<View>(R.id.sensor_type) as TextView).text = sensor.stringType
            }
            ItemTypes.monitorCard, ItemTypes.usageCard, ItemTypes.statusCard -> bindCard(view, item.type)
            DividerTypes.DIVIDER -> {
                val spacing = item.data as? ItemSpacing
                val params = view.layoutParams as RecyclerView.LayoutParams
                params.height = spacing?.h ?: 0
                params.marginStart = spacing?.start ?: 0
                params.marginEnd = spacing?.end ?: 0
                view.layoutParams = params
            }
        }
    }

    private fun bindInfo(view: View, label: String?, value: String?, colorMode: Int) {
        (view.findViewById<View>(R.id.list_label) as TextView).text = label
        val valueView = (view.findViewById<View>(R.id.list_value) as TextView)
        valueView.text = value
        val color = when (colorMode) {
            2 -> R.color.list_accent
            5 -> R.color.list_muted
            else -> R.color.list_text
        }
        valueView.setTextColor(view.resources.getColor(color, null))
    }

    /** The game page's cards: live CPU, usage and battery readings. */
    private fun bindCard(view: View, type: Int) {
        val res = view.resources
        val rows = when (type) {
            ItemTypes.monitorCard -> listOf(
                R.string.game_cpu_frequency to "${CpuManager.getCurFrequency() / 1000} MHz",
                R.string.game_cpu_temperature to celsius(DeviceInfo.getCpuTemperature()))
            ItemTypes.usageCard -> listOf(
                R.string.game_cpu_usage to "${DeviceInfo.getCpuUsage()}%",
                R.string.game_ram_usage to "${DeviceInfo.getRamPercent()}%",
                R.string.game_storage_usage to
                    "${DeviceInfo.getRomUsed() * 100 / maxOf(1L, DeviceInfo.getRomTotal())}%")
            else -> listOf(
                R.string.game_battery_level to "${DeviceInfo.batteryInfo.level}%",
                R.string.game_battery_temperature to celsius(DeviceInfo.batteryInfo.temperature))
        }
        val container = view.findViewById<View>(R.id.list_card_rows) as LinearLayout
        container.removeAllViews()
        for ((label, value) in rows) {
            val row = LayoutInflater.from(view.context).inflate(R.layout.list_item_info, container, false)
            bindInfo(row, res.getString(label), value, -1)
            container.addView(row)
        }
    }

    private fun celsius(temperature: Int): String =
        if (temperature == CpuManager.NO_TEMPERATURE) "-" else "$temperature°C"

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
