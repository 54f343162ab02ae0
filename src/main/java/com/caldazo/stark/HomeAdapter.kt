/*
 * Supplies the home screen pager with one fragment, title and icon per tab, all keyed by position
 * in the Tabs enum. The pager and the scroll tab layout both read their count from Tabs.entries,
 * so the two stay in step. Each lookup turns a position into an enum constant before choosing its
 * branch, so reordering the constants reorders pages, titles and icons together.
 */
package com.caldazo.stark

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.caldazo.avengers.MarvelApplication
import com.caldazo.avengers.floating.FloatingHomeFragment
import com.caldazo.avengers.sensor.SensorFragment
import com.caldazo.avengers.system.SystemFragment
import com.caldazo.stark.fragment.CurrentFragment
import com.caldazo.walkr.view.tab.ScrollTabLayout

class HomeAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm), ScrollTabLayout.TabProvider {
    enum class Tabs {
        CPU, CLEAN, SYSTEM, FLOATING, SENSOR
    }

    override fun getCount(): Int {
        return Tabs.entries.size
    }

    override fun getTabCount(): Int {
        return Tabs.entries.size
    }

    override fun getItem(position: Int): Fragment {
        // A position outside 0 until the count throws ArrayIndexOutOfBoundsException. Because the
        // when is exhaustive, a new constant must get a branch here and in the two methods below.
        return when (Tabs.values()[position]) {
            Tabs.CPU -> CurrentFragment()
            Tabs.CLEAN -> MemoryFragment()
            Tabs.SYSTEM -> SystemFragment()
            Tabs.FLOATING -> FloatingHomeFragment()
            Tabs.SENSOR -> SensorFragment()
        }
    }

    override fun getTabTitle(position: Int): String {
        return when (Tabs.values()[position]) {
            Tabs.CPU -> MarvelApplication.getInstance().getString(R.string.tab_cpu)
            Tabs.CLEAN -> MarvelApplication.getInstance().getString(R.string.tab_clean)
            Tabs.SYSTEM -> MarvelApplication.getInstance().getString(R.string.tab_system)
            Tabs.FLOATING -> MarvelApplication.getInstance().getString(R.string.tab_floating)
            Tabs.SENSOR -> MarvelApplication.getInstance().getString(R.string.tab_sensor)
        }
    }

    override fun getTabIcon(position: Int): Int {
        return when (Tabs.values()[position]) {
            Tabs.CPU -> R.drawable.tab_cpu
            Tabs.CLEAN -> R.drawable.tab_clean
            Tabs.SYSTEM -> R.drawable.tab_system
            Tabs.FLOATING -> R.drawable.tab_floating
            Tabs.SENSOR -> R.drawable.tab_sensor
        }
    }
}
