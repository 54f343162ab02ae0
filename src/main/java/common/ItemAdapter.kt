/*
 * Turns a list of ListItem rows into RecyclerView rows. getItemViewType returns each item's type,
 * onCreateViewHolder picks a layout or builds a card for that type, and onBindViewHolder fills the
 * view from the item's data, valueText, iconRes and colorMode. Cards of live device readings are
 * rebuilt row by row in bindCard on each bind. The two RAM cards keep a GroupPresenter in the
 * view's tag, which onViewRecycled unbinds. bindSwitch is static, so other code can bind any view
 * that uses the switch row layout.
 */
package common

import android.hardware.Sensor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.avengers.R
import com.caldazo.avengers.config.Config
import com.caldazo.avengers.floating.presenter.FloatingPresenter
import com.caldazo.avengers.manager.CpuManager
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.avengers.manager.MemInfoManager
import com.caldazo.avengers.model.MarvelModel
import com.caldazo.avengers.presenter.RamAvailsPresenter
import com.caldazo.avengers.presenter.RamSummaryPresenter
import com.caldazo.walkr.presenter.GroupPresenter
import com.caldazo.walkr.util.ViewUtils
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

    /**
     * Returns null instead of throwing when the position is outside the list.
     */
    fun getItem(position: Int): ListItem? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    /**
     * The view type is the item's own type, so the viewType in onCreateViewHolder and the
     * item.type switched on in onBindViewHolder always agree.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The tag must hold a GroupPresenter: onBindViewHolder casts it with as and would throw
        // ClassCastException otherwise, and onViewRecycled unbinds it.
        if (viewType == ItemTypes.MEMORY_SUMMARY || viewType == ItemTypes.MEMORY_DETAIL) {
            // The RAM cards of the monitor page, bound by their presenters (kept as the view's tag).
            val summary = viewType == ItemTypes.MEMORY_SUMMARY
            val card = ViewUtils.inflate(parent, if (summary) R.layout.card_summary_ram else R.layout.card_curve_normal)
            card.tag = GroupPresenter(card).add(if (summary) RamSummaryPresenter() else RamAvailsPresenter())
            return Holder(card)
        }
        val layout = when (viewType) {
            ItemTypes.TITLE -> R.layout.list_item_title
            ItemTypes.INFO -> R.layout.list_item_info
            ItemTypes.INFO_LONG -> R.layout.list_item_info_long
            ItemTypes.SENSOR -> R.layout.list_item_sensor
            // These card types share one layout whose rows container is filled in bindCard or, for
            // the clock and home types, by a FloatingPresenter.
            ItemTypes.monitorCard, ItemTypes.usageCard, ItemTypes.statusCard, ItemTypes.cpuHeader, ItemTypes.cpuUsage,
            ItemTypes.cpuInfo, ItemTypes.cpuCore, ItemTypes.clockStyle, ItemTypes.clockSetting,
            ItemTypes.homeStyle, ItemTypes.homeSetting -> R.layout.list_item_card
            ItemTypes.HEADER_SPACE -> R.layout.list_item_space
            ItemTypes.SAVE_MODE_FLASH, ItemTypes.SAVE_MODE_BLUETOOTH, ItemTypes.SAVE_MODE_NOTIFICATION -> R.layout.list_item_switch
            else -> 0
        }
        // Any type not listed gets a zero-height plain View, so it takes no space.
        // DividerTypes.DIVIDER rows are sized on this gap in onBindViewHolder.
        if (layout == 0) {
            val gap = View(parent.context)
            // A freshly built View has no layout params, and the divider branch casts them to
            // RecyclerView.LayoutParams, so they are set here.
            gap.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            return Holder(gap)
        }
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the root's layout params are resolved from it.
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        when (item.type) {
            // The title layout's root must itself be a TextView. Null data leaves the title empty.
            ItemTypes.TITLE -> (view as TextView).text = item.data?.toString()
            ItemTypes.INFO, ItemTypes.INFO_LONG ->
                bindInfo(view, item.data?.toString(), item.valueText?.toString(), item.colorMode)
            ItemTypes.SENSOR -> {
                // data must be a Sensor for this type, otherwise the cast throws
                // ClassCastException.
                val sensor = item.data as Sensor
                view.findViewById<TextView>(R.id.sensor_name).text = sensor.name
                view.findViewById<TextView>(R.id.sensor_vendor).text = sensor.vendor
                view.findViewById<TextView>(R.id.sensor_type).text = sensor.stringType
            }
            // For switch rows, data carries the title string resource and valueText the
            // description resource, both cast to Int. The stored default is off.
            ItemTypes.SAVE_MODE_FLASH, ItemTypes.SAVE_MODE_BLUETOOTH, ItemTypes.SAVE_MODE_NOTIFICATION ->
                bindSwitch(view, item.iconRes, item.data as Int, item.valueText as Int, false)
            // A new FloatingPresenter is built on every bind with the kind string and the options
            // it should show.
            ItemTypes.clockStyle -> FloatingPresenter(view, "clock").bind(FloatingPresenter.TYPE)
            ItemTypes.clockSetting -> FloatingPresenter(view, "clock").bind(FloatingPresenter.SIZE, FloatingPresenter.COLOR)
            ItemTypes.homeStyle -> FloatingPresenter(view, "home").bind(FloatingPresenter.COLOR)
            ItemTypes.homeSetting -> FloatingPresenter(view, "home").bind(FloatingPresenter.SIZE)
            // Each bind builds a new MarvelModel carrying a fresh memory snapshot from memInfo and
            // hands it to the presenter stored in the tag when the card was created.
            ItemTypes.MEMORY_SUMMARY, ItemTypes.MEMORY_DETAIL -> (view.tag as GroupPresenter).bind(
                MarvelModel(if (item.type == ItemTypes.MEMORY_SUMMARY) MarvelModel.ModelType.RAM_SUMMARY
                    else MarvelModel.ModelType.RAM_AVAILS).apply { memInfo = memInfo(view) })
            ItemTypes.monitorCard, ItemTypes.usageCard, ItemTypes.statusCard, ItemTypes.cpuHeader,
            ItemTypes.cpuUsage, ItemTypes.cpuInfo, ItemTypes.cpuCore -> bindCard(view, item.type, item.data)
            DividerTypes.DIVIDER -> {
                val spacing = item.data as? ItemSpacing
                val params = view.layoutParams as RecyclerView.LayoutParams
                // Data that is null or not an ItemSpacing gives height 0 and no margins.
                params.height = spacing?.h ?: 0
                params.marginStart = spacing?.start ?: 0
                params.marginEnd = spacing?.end ?: 0
                // Assigning the params back requests a new layout, which changing the object's
                // fields alone does not do.
                view.layoutParams = params
            }
        }
    }

    private fun bindInfo(view: View, label: String?, value: String?, colorMode: Int) {
        view.findViewById<TextView>(R.id.list_label).text = label
        val valueView = view.findViewById<TextView>(R.id.list_value)
        valueView.text = value
        // Mode 2 picks the accent colour, 5 the muted colour, and anything else, including the -1
        // passed by bindCard, the normal text colour.
        val color = when (colorMode) {
            2 -> R.color.list_accent
            5 -> R.color.list_muted
            else -> R.color.list_text
        }
        valueView.setTextColor(view.resources.getColor(color, null))
    }

    /** Cards of live readings: the game page's CPU, usage and battery; the swipe pages' CPU and RAM. */
    private fun bindCard(view: View, type: Int, data: Any?) {
        val res = view.resources
        // Each row pairs a label with a value string. The label is either an Int string resource
        // or, as for cpuCore, an already formatted String. statusCard, the only type bindCard
        // receives that is not matched above, falls through to the battery rows.
        val rows: List<Pair<Any, String>> = when (type) {
            // Integer division by 1000 truncates, so a reading of 1804800 shows as 1804 MHz.
            ItemTypes.monitorCard -> listOf(
                R.string.game_cpu_frequency to "${CpuManager.getCurFrequency() / 1000} MHz",
                R.string.game_cpu_temperature to celsius(DeviceInfo.getCpuTemperature()))
            // Multiplying before dividing keeps whole percents, and maxOf(1L, …) avoids dividing
            // by zero when the total is 0: 32 used of 64 gives 50%.
            ItemTypes.usageCard -> listOf(
                R.string.game_cpu_usage to "${DeviceInfo.getCpuUsage()}%",
                R.string.game_ram_usage to "${DeviceInfo.getRamPercent()}%",
                R.string.game_storage_usage to
                    "${DeviceInfo.getRomUsed() * 100 / maxOf(1L, DeviceInfo.getRomTotal())}%")
            ItemTypes.cpuHeader -> listOf(
                R.string.cpu_name to DeviceInfo.cpuName,
                R.string.cpu_cores to DeviceInfo.cpuCores,
                R.string.game_cpu_temperature to celsius(DeviceInfo.getCpuTemperature()))
            ItemTypes.cpuUsage -> listOf(
                R.string.game_cpu_usage to "${DeviceInfo.getCpuUsage()}%",
                R.string.game_cpu_frequency to "${CpuManager.getCurFrequency() / 1000} MHz")
            ItemTypes.cpuInfo -> listOf(
                R.string.cpu_arch to DeviceInfo.cpuArch,
                R.string.cpu_range to "${CpuManager.getMinFrequency() / 1000} - ${CpuManager.getMaxFrequency() / 1000} MHz")
            // data is the core index. getOrElse shows 0 MHz when no frequency exists at that
            // index.
            ItemTypes.cpuCore -> listOf(res.getString(R.string.cpu_core, data as Int) to
                "${CpuManager.getCpuFrequencies().getOrElse(data) { 0 } / 1000} MHz")
            else -> listOf(
                R.string.game_battery_level to "${DeviceInfo.batteryInfo.level}%",
                R.string.game_battery_temperature to celsius(DeviceInfo.batteryInfo.temperature))
        }
        val container = view.findViewById<LinearLayout>(R.id.list_card_rows)
        // Card views are reused across binds, so the old rows are cleared before new ones are
        // inflated; otherwise rows would pile up.
        container.removeAllViews()
        for ((label, value) in rows) {
            val row = LayoutInflater.from(view.context).inflate(R.layout.list_item_info, container, false)
            bindInfo(row, if (label is Int) res.getString(label) else label.toString(), value, -1)
            container.addView(row)
        }
    }

    /**
     * Reads RAM and storage totals and free amounts at bind time, so each bind shows the values of
     * that moment.
     */
    private fun memInfo(view: View) = MarvelModel.MemInfo().apply {
        ramTotal = MemInfoManager.getTotalRam()
        ramAvail = MemInfoManager.getAvailRam(view.context)
        romTotal = MemInfoManager.getTotalRom()
        romAvail = MemInfoManager.getAvailRom()
    }

    /** Stops a RAM card's live updates. */
    override fun onViewRecycled(holder: Holder) {
        (holder.itemView.tag as? GroupPresenter)?.unBind()
    }

    /**
     * The NO_TEMPERATURE sentinel is shown as "-" instead of a number.
     */
    private fun celsius(temperature: Int): String =
        if (temperature == CpuManager.NO_TEMPERATURE) "-" else "$temperature°C"

    companion object {
        /**
         * A switch row (layout list_item_switch): icon, title and description (0 hides them). The
         * switch keeps its state in Config under the title's resource name; def is the unset state.
         */
        @JvmStatic
        fun bindSwitch(view: View, iconRes: Int, titleRes: Int, descRes: Int, def: Boolean) {
            val icon = view.findViewById<ImageView>(R.id.list_icon)
            // A resource id of 0 hides the icon, and the description below, instead of loading an
            // image.
            icon.visibility = if (iconRes == 0) View.GONE else View.VISIBLE
            if (iconRes != 0) icon.setImageResource(iconRes)
            view.findViewById<TextView>(R.id.list_label).setText(titleRes)
            val desc = view.findViewById<TextView>(R.id.list_value)
            desc.visibility = if (descRes == 0) View.GONE else View.VISIBLE
            if (descRes != 0) desc.setText(descRes)
            val config = Config(view.context)
            // The Config key is the entry name of the title resource, so two switch rows with the
            // same title share one stored state.
            val key = view.resources.getResourceEntryName(titleRes)
            val switch = view.findViewById<CompoundButton>(R.id.list_switch)
            // The old listener, possibly left from the row's previous binding, is removed first so
            // that restoring the checked state does not write back to Config.
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = config.getBoolean(key, def)
            switch.setOnCheckedChangeListener { _, checked -> config.putBoolean(key, checked) }
            // Tapping anywhere on the row toggles the switch, which fires the listener above and
            // saves the new state.
            view.setOnClickListener { switch.toggle() }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
