/*
 * Lists every sensor the SensorManager reports, under a title that counts them. Spacer dividers
 * sit above the title, between the title and the sensor rows, and at the bottom.
 */
package com.caldazo.avengers.sensor

import common.DensityUtil
import common.ItemAdapter
import common.ItemTypes
import dividers.DividerTypes
import spacing.ItemSpacing
import model.ListItem
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.caldazo.avengers.R
import com.caldazo.walkr.base.BaseListFragment

open class SensorFragment : BaseListFragment() {
    /**
     * Computed once per fragment instance at construction and used only for the bottom spacer.
     */
    private val spacing: Int = DensityUtil.applyDimension(1, 30f)

    override fun createAdapter(): ItemAdapter {
        return ItemAdapter(0)
    }

    override fun loadItems() {
        // Must run while attached, because requireContext throws otherwise.
        val sensorManager: SensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensors: MutableList<Sensor> = sensorManager.getSensorList(Sensor.TYPE_ALL)
        val list: MutableList<ListItem> = ArrayList()
        val spacingNone: ItemSpacing = ItemSpacing(0)
        list.add(ListItem(DividerTypes.DIVIDER, spacingNone))
        // With 12 sensors the title reads "12 " followed by the msg_sensors string. An empty
        // sensor list still yields a title with 0 and all three dividers.
        list.add(
            ListItem(ItemTypes.TITLE, "" + sensors.size + " " + getString(R.string.msg_sensors))
        )
        val spacingGroup: ItemSpacing = ItemSpacing(DensityUtil.applyDimension(1, 16f))
        list.add(ListItem(DividerTypes.DIVIDER, spacingGroup))
        for (sensor: Sensor in sensors) list.add(ListItem(ItemTypes.SENSOR, sensor))
        val spacingBottom: ItemSpacing = ItemSpacing(spacing)
        list.add(ListItem(DividerTypes.DIVIDER, spacingBottom))

        adapter.setItems(list)
    }
}
