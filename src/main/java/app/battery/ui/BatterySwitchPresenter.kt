/*
 * Binds one row of a switch list to the notification setting in BatteryMonitor, which holds a
 * single selected key and an on flag. Binding fills the title, summary and icon, shows the current
 * state, wires the click and adds the presenter to BatteryMonitor.listeners; unregister removes it
 * again.
 */
package app.battery.ui

import com.caldazo.avengers.R
import com.caldazo.avengers.battery.BatteryMonitor
import com.caldazo.walkr.presenter.BasePresenter
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeSwitch
import S0.ItemData
import android.view.View
import android.widget.TextView

class BatterySwitchPresenter(val key: String) : BasePresenter() {

    val clickListener =
        View.OnClickListener {
            // Flips the switch as shown: on, unless this key is the selected one and already on.
            BatteryMonitor.setNotifyOn(
                rootView().context,
                key,
                !(BatteryMonitor.selectedKey == key && BatteryMonitor.isOn)
            )
        }

    override fun bind(data: ItemData?) {
        // Requires non-null data whose title, summary and icon fields hold Int resource ids,
        // otherwise these casts throw.
        rootView().findViewById<TextView>(R.id.key).setText(data?.titleRes as Int)
        rootView().findViewById<TextView>(R.id.value).setText(data!!.summaryRes as Int)
        rootView().findViewById<ThemeIcon>(R.id.text).setImageResId(data.iconRes as Int)
        refreshSwitch()
        rootView().findViewById<View>(R.id.switcher).setOnClickListener(clickListener)
        // Added on every bind and removed only in unregister, so each bind needs a matching
        // unregister.
        BatteryMonitor.listeners.add(this)
    }

    override fun unregister() {
        BatteryMonitor.listeners.remove(this)
    }

    fun refreshSwitch() {
        when {
            // Only the row whose key is the selected key can appear checked; every other row shows
            // off even while the setting is on.
            BatteryMonitor.selectedKey == key -> rootView().findViewById<ThemeSwitch>(R.id.switcher).setChecked(
                BatteryMonitor.isOn
            )
            else -> rootView().findViewById<ThemeSwitch>(R.id.switcher).setChecked(false)
        }
    }
}
