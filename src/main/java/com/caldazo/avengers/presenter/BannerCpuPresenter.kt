/*
 * Shows live CPU status in a banner: a scrolling usage curve, a temperature curve, a temperature
 * label, a usage percentage and a progress bar. bind registers this presenter with RefreshManager
 * and a listener with CpuInfoManager, seeds the usage window, configures the views and loads first
 * values in a coroutine. After that, frequency callbacks push a new average usage value into the
 * window, and temperature callbacks add points to the temperature curve. update refreshes the icon
 * and the temperature text, and unbind removes both registrations made in bind.
 */
package com.caldazo.avengers.presenter

import android.widget.TextView
import com.caldazo.avengers.R
import com.caldazo.avengers.helper.cpuIconRes
import com.caldazo.avengers.helper.formatTemperature
import com.caldazo.boat.manager.CpuInfoManager
import com.caldazo.boat.manager.RefreshManager
import com.caldazo.walkr.math.MathCurveView
import com.caldazo.walkr.math.MathItemView
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeProgressbar
import java.math.BigDecimal
import kotlinx.coroutines.launch
import model.PresenterModel
import presenter.DataBindPresenter

class BannerCpuPresenter : DataBindPresenter(), RefreshManager.InfoCallback {
    private lateinit var usageCurveView: MathItemView
    private lateinit var tempCurveView: MathCurveView
    private lateinit var temperatureView: TextView
    private lateinit var usagePercentView: TextView
    private lateinit var usageProgressView: ThemeProgressbar

    /**
     * Rolling window of usage percentages that usageCurveView draws; it needs its slots filled
     * before anything indexes or shifts it.
     */
    private val usagePoints = ArrayList<Int>()
    private val freqPoints = ArrayList<Int>()

    override fun bind(data: PresenterModel) {
        RefreshManager.register(this@BannerCpuPresenter)
        CpuInfoManager.registerListener(cpuInfoListener)

        // Seeds ten zero slots so the indexed writes below and the removeAt(0) in the frequency
        // listener always have slots to work on.
        for (i in 0 until 10) {
            usagePoints.add(0)
            freqPoints.add(0)
        }

        tempCurveView = rootView.findViewById(R.id.temp_curve)
        usageCurveView = rootView.findViewById(R.id.math_item)
        temperatureView = rootView.findViewById(R.id.cpu_temperature)
        usagePercentView = rootView.findViewById(R.id.cpu_usage_percent)
        usageProgressView = rootView.findViewById(R.id.cpu_usage_progress)

        // The temperature curve hides its axis, keeps up to 20 points, uses 5 y divisions and
        // scales to a top value of 100.
        tempCurveView.showAxis = false
        tempCurveView.maxCounts = 20
        tempCurveView.yNum = 5
        tempCurveView.maxPoint = BigDecimal(100)
        tempCurveView.isShowSecondary = false

        scope.coroutineScope().launch {
            CpuInfoManager.getLoad().let {
                if (it.isNotEmpty()) {
                    // Copies at most ten load values; if getLoad returns four, slots 0..3 take
                    // them and slots 4..9 stay 0.
                    for (i in 0 until 10) {
                        if (i < it.size) {
                            usagePoints[i] = it[i]
                        }
                    }
                    usageCurveView.setPoints(usagePoints)
                }
            }


            // Starts the temperature curve with a single point; later points come from
            // onTemperatureChanged.
            val temp = CpuInfoManager.getTemperature()
            val tempPoints = java.util.ArrayList<BigDecimal>()
            tempPoints.add(BigDecimal(temp))
            tempCurveView.setPrimaryPoints(tempPoints)

            temperatureView.text = temp.formatTemperature()
        }
    }

    private val cpuInfoListener = object : CpuInfoManager.InfoCallback {
        override fun onFrequencyChanged(freqCurs: List<Int>) {
            scope.coroutineScope().launch {
                // Averages each core's current frequency as a whole percent of its maximum; e.g.
                // 1200/2400 gives 50 and 1800/1800 gives 100, so two cores give 150 / 2 = 75.
                // Integer division truncates each step.
                var total = 0
                val cpuNum = CpuInfoManager.getCpuNum()
                for (i in 0 until cpuNum) {
                    val p = freqCurs[i] * 100
                    total += p / CpuInfoManager.getFreqMax(i)
                }
                total /= cpuNum
                val value = total.coerceAtMost(100)

                // Drops the oldest slot, so the curve scrolls and the list size never changes.
                usagePoints.removeAt(0)
                usagePoints.add(value)

                // 更新 CPU 频率
                usageCurveView.setPoints(usagePoints)

                usagePercentView.text = value.toString()
                usageProgressView.updateProgress(value.toLong(), true)
            }
        }

        // Updates the curve and label directly, without launching in scope as the frequency
        // callback does.
        override fun onTemperatureChanged(temp: Int) {
            tempCurveView.addPoint(BigDecimal(temp))
            temperatureView.text = temp.formatTemperature()
        }
    }

    /**
     * Undoes both registrations from bind so neither manager keeps calling into this presenter.
     */
    override fun unbind() {
        RefreshManager.unregister(this@BannerCpuPresenter)
        CpuInfoManager.unregisterListener(cpuInfoListener)
    }

    /**
     * Ignores slow; each refresh reloads the CPU icon resource and the temperature text.
     */
    override fun update(slow: Boolean) {
        scope.coroutineScope().launch {
            val theme = rootView.findViewById<ThemeIcon>(R.id.cpu_icon)
            theme.setImageResId(cpuIconRes())

            val temp = CpuInfoManager.getTemperature()
            temperatureView.text = temp.formatTemperature()
        }
    }
}
