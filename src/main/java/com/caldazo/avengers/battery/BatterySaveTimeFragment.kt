/*
 * Shows a 24-hour time picker seeded from the fragment's arguments. When a time is set, it stores
 * the hour and minute in its fields and in Config under the same keys it reads from the arguments.
 */
package com.caldazo.avengers.battery

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import com.caldazo.avengers.config.Config

class BatterySaveTimeFragment: DialogFragment(), TimePickerDialog.OnTimeSetListener {
    // 保存时间
    var hour: Int = 0
    var minute: Int = 0

    /**
     * onCreate runs before this, so the picker opens at the time from the arguments.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return TimePickerDialog(
            requireActivity(), android.R.style.Theme_Material_Light_Dialog_Alert,
            this, hour, minute, true
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The arguments must be set before the fragment is created; absent keys read as 0.
        hour = arguments!!.getInt("time_hour")
        minute = arguments!!.getInt("time_minute")
    }

    override fun onTimeSet(view: TimePicker, hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
        val config = Config(requireContext())
        config.putInt("time_hour", hour)
        config.putInt("time_minute", minute)
    }
}
