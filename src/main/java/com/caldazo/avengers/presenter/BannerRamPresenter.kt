/*
 * Shows RAM and swap usage as progress bars, percentages and formatted sizes. bind looks up the
 * views, then reads totals and available amounts in a coroutine, with used taken as total minus
 * available. After the coroutine is launched, bind registers a memory listener. The listener
 * recomputes only the RAM figures, from the cached total, and unbind removes it.
 */
package com.caldazo.avengers.presenter

import android.widget.TextView
import com.caldazo.avengers.R
import com.caldazo.avengers.helper.formatSize
import com.caldazo.boat.manager.MemInfoManager
import com.caldazo.walkr.theme.ThemeProgressbar
import kotlinx.coroutines.launch
import model.PresenterModel
import presenter.DataBindPresenter

class BannerRamPresenter : DataBindPresenter() {

    private lateinit var ramUsageProgressView: ThemeProgressbar
    private lateinit var ramUsagePercentView: TextView
    private lateinit var ramUsageView: TextView
    private lateinit var ramTotalView: TextView

    /**
     * Total RAM cached by the bind coroutine; the memory listener derives used and percent from it
     * and does nothing while it is still 0.
     */
    private var memTotal = 0L

    override fun bind(data: PresenterModel) {
        ramUsageProgressView = rootView.findViewById(R.id.ram_usage_progress)
        ramUsagePercentView = rootView.findViewById(R.id.ram_usage_percent)
        ramUsageView = rootView.findViewById(R.id.ram_usage)
        ramTotalView = rootView.findViewById(R.id.ram_total)

        scope.coroutineScope().launch {
            memTotal = MemInfoManager.getTotal()
            val free = MemInfoManager.getAvailable()
            val used = memTotal - free
            // Percent of RAM in use, truncated; e.g. total 8 GiB with 2 GiB available gives used 6
            // GiB and 6 / 8 * 100 = 75.
            val percent = ((used.toFloat() / memTotal) * 100).toLong()
            ramUsageProgressView.setProgress(percent)
            ramUsagePercentView.text = percent.toString()
            ramUsageView.text = used.formatSize()
            ramTotalView.text = memTotal.formatSize()

            // Swap figures are read only here; the memory listener never refreshes them.
            val swapTotal = MemInfoManager.getSwapTotal()
            val swapFree = MemInfoManager.getSwapFree()
            val swapUsed = swapTotal - swapFree
            val swapPercent = ((swapUsed.toFloat() / swapTotal) * 100).toLong()
            rootView.findViewById<ThemeProgressbar>(R.id.swap_usage_progress).setProgress(swapPercent)
            rootView.findViewById<TextView>(R.id.swap_usage_percent).text = swapPercent.toString()
            rootView.findViewById<TextView>(R.id.swap_usage).text = swapUsed.formatSize()
            rootView.findViewById<TextView>(R.id.swap_total).text = swapTotal.formatSize()
        }
        // The listener is registered right after the coroutine is launched, so callbacks can
        // arrive before memTotal is set.
        MemInfoManager.registerMemoryListener(memInfoListener)
    }

    private val memInfoListener = object : MemInfoManager.MemoryCallback {
        override fun onMemoryChanged(memFree: Long) {
            // Skips updates until bind's coroutine has stored the total.
            if (memTotal == 0L) {
                return
            }
            val memUsed = memTotal - memFree
            // Kept as a float, then truncated with toLong for both the bar and the text.
            var memPercent = memUsed.toFloat() / memTotal.toFloat() * 100
            ramUsageProgressView.updateProgress(memPercent.toLong(), true)
            ramUsagePercentView.text = memPercent.toLong().toString()
            ramUsageView.text = memUsed.formatSize()
        }
    }

    /**
     * Undoes the memory listener registration from bind.
     */
    override fun unbind() {
        MemInfoManager.unregisterMemoryListener(memInfoListener)
    }
}
