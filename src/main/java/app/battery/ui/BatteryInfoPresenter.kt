/*
 * Fills a battery details card from the shared state in BatteryHub and keeps it current. Binding
 * draws the card once, then registers the presenter as an update listener and its windowListener
 * lambda as a window listener. Both routes lead to refreshViews, and unregister removes those same
 * two objects. Each refresh reads level, health, temperature, status, plugged source, voltage and
 * cycle count from BatteryHub.info, maps BatteryManager constants to string resources, and reads
 * the design capacity through reflection on a hidden platform class.
 */
package app.battery.ui

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import android.view.View
import com.caldazo.avengers.R
import com.caldazo.avengers.manager.BatteryHub
import com.caldazo.avengers.manager.BatteryUpdateListener
import com.caldazo.walkr.presenter.BasePresenter
import com.caldazo.walkr.view.WaveView
import A0.TemperatureUtils
import S0.ItemData

class BatteryInfoPresenter : BasePresenter(), BatteryUpdateListener {

    /**
     * Kept in a field so that the exact lambda instance passed to addWindowListener is the one
     * later passed to removeWindowListener.
     */
    val windowListener: () -> Unit = { refreshViews() }

    override fun onUpdate() {
        refreshViews()
    }

    override fun bind(data: ItemData?) {
        // Drawn before registering, so the card shows current values even if no update ever
        // arrives.
        refreshViews()
        BatteryHub.addListener(this)
        BatteryHub.addWindowListener(windowListener)
    }

    override fun unregister() {
        BatteryHub.removeListener(this)
        BatteryHub.removeWindowListener(windowListener)
    }

    fun refreshViews() {
        // The level is shown as stored, so 85 becomes "85%"; the same value drives the wave view
        // at the end.
        rootView().findViewById<android.widget.TextView>(R.id.battery_level).text = BatteryHub.info.level.toString() + "%"
        // Health codes without a case here, such as the unknown code, show the empty string
        // resource.
        rootView().findViewById<android.widget.TextView>(R.id.battery_health).text = when (BatteryHub.info.health) {
            BatteryManager.BATTERY_HEALTH_GOOD -> host().context().getString(R.string.battery_good)
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> host().context().getString(R.string.battery_overheat)
            BatteryManager.BATTERY_HEALTH_DEAD -> host().context().getString(R.string.battery_dead)
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> host().context().getString(R.string.battery_overVoltage)
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> host().context().getString(R.string.battery_failure)
            BatteryManager.BATTERY_HEALTH_COLD -> host().context().getString(R.string.battery_cold)
            else -> host().context().getString(R.string.empty)
        }
        // The temperature is used as stored, and -1000 is shown as a dash with the unit instead of
        // a number.
        rootView().findViewById<android.widget.TextView>(R.id.battery_temp).text = BatteryHub.info.temperature.let {
            when {
                TemperatureUtils.isCelsius() -> return@let when (it) {
                    -1000 -> "-\u00B0C"
                    else -> "$it\u00B0C"
                }
                else -> return@let when (it) {
                    -1000 -> "-\u00B0F"
                    else -> {
                        // Fahrenheit is computed from the stored value and truncated by toLong: 30
                        // gives 86, and 37 gives 98.6, which shows as 98.
                        val fahrenheit = ((it * 1.8) + 32).toLong()
                        "$fahrenheit\u00B0F"
                    }
                }
            }
        }
        // Status codes without a case here fall through to the empty string.
        rootView().findViewById<android.widget.TextView>(R.id.battery_status).text = when (BatteryHub.info.status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> host().context().getString(R.string.battery_charging)
            BatteryManager.BATTERY_STATUS_DISCHARGING -> host().context().getString(R.string.battery_disCharging)
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> host().context().getString(R.string.battery_notCharging)
            BatteryManager.BATTERY_STATUS_FULL -> host().context().getString(R.string.battery_full)
            else -> host().context().getString(R.string.empty)
        }
        // Any other plugged value, including 0 when on battery, shows the none text.
        rootView().findViewById<android.widget.TextView>(R.id.battery_plugged).text = when (BatteryHub.info.plugged) {
            BatteryManager.BATTERY_PLUGGED_AC -> host().context().getString(R.string.battery_plugged_ac)
            BatteryManager.BATTERY_PLUGGED_USB -> host().context().getString(R.string.battery_plugged_usb)
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> host().context().getString(R.string.battery_plugged_wireless)
            else -> host().context().getString(R.string.battery_plugged_none)
        }
        rootView().findViewById<android.widget.TextView>(R.id.battery_voltage).text = BatteryHub.info.voltage.toString() + " mv"
        // The cycle row appears only on API 34 and above, where the platform reports a cycle
        // count; below that the row is removed from the layout.
        if (Build.VERSION.SDK_INT >= 34) {
            rootView().findViewById<View>(R.id.battery_cycle).visibility = View.VISIBLE
            rootView().findViewById<android.widget.TextView>(R.id.battery_cycle_value).text = BatteryHub.info.cycleCount.toString()
        } else {
            rootView().findViewById<View>(R.id.battery_cycle).visibility = View.GONE
        }
        
        // Battery capacity (mAh)
        rootView().findViewById<android.widget.TextView>(R.id.battery_capacity).text = try {
            // Capacity comes from a hidden platform class via reflection; any failure, such as the
            // class or method being unavailable, is caught, logged and shown as "unknown".
            val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val powerProfile = powerProfileClass.getConstructor(Context::class.java).newInstance(host().context())
            // The result is cast to Double and truncated, so 4500.7 becomes "4500 mAh".
            val batteryCapacity = Class.forName("com.android.internal.os.PowerProfile").getMethod("getBatteryCapacity").invoke(powerProfile) as Double
            "${batteryCapacity.toInt()} mAh"
        } catch (e: Exception) {
            e.printStackTrace()
            "unknown"
        }
        
        // Runs last, so the wave shows the same level as the text above.
        rootView().findViewById<WaveView>(R.id.wave_view).setProgress(BatteryHub.info.level)
    }
}
