package com.caldazo.stark

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.m_2
import com.caldazo.avengers.MarvelApp
import com.caldazo.avengers.cpu.CpuFragment
import com.caldazo.avengers.floating.FloatingFragment
import com.caldazo.walkr.view.tab.ScrollTabLayout
import sensor.SensorFragment
import system.SystemFragment

class HomeAdapter(fm: FragmentManager) : m_2(fm), ScrollTabLayout.TabProvider {
    /**
     * The declaration order sets each tab's position. Fragment, title and icon all look up the
     * same index, so reordering entries moves all three together.
     */
    enum class Tabs {
        CPU, CLEAN, SYSTEM, FLOATING, SENSOR
    }

    override fun c(): Int {
        return Tabs.entries.size
    }

    override fun h(): Int {
        return Tabs.entries.size
    }

    override fun x(position: Int): Fragment {
        // A position outside 0 until the entry count throws ArrayIndexOutOfBoundsException. Each
        // when is exhaustive, so adding an entry forces all three mappings to be updated.
        return when (Tabs.entries.toTypedArray()[position]) {
            Tabs.CPU -> CpuFragment()
            Tabs.CLEAN -> MemoryFragment()
            Tabs.SYSTEM -> SystemFragment()
            Tabs.FLOATING -> FloatingFragment()
            Tabs.SENSOR -> SensorFragment()
        }
    }

    override fun getTabTitle(position: Int): String {
        return when (Tabs.entries.toTypedArray()[position]) {
            Tabs.CPU -> MarvelApp.getInstance().getString(R.string.tab_cpu)
            Tabs.CLEAN -> MarvelApp.getInstance().getString(R.string.tab_clean)
            Tabs.SYSTEM -> MarvelApp.getInstance().getString(R.string.tab_system)
            Tabs.FLOATING -> MarvelApp.getInstance().getString(R.string.tab_floating)
            Tabs.SENSOR -> MarvelApp.getInstance().getString(R.string.tab_sensor)
        }
    }

    override fun getTabIcon(position: Int): Int {
        return when (Tabs.entries.toTypedArray()[position]) {
            Tabs.CPU -> R.drawable.tab_cpu
            Tabs.CLEAN -> R.drawable.tab_clean
            Tabs.SYSTEM -> R.drawable.tab_system
            Tabs.FLOATING -> R.drawable.tab_floating
            Tabs.SENSOR -> R.drawable.tab_sensor
        }
    }
}
