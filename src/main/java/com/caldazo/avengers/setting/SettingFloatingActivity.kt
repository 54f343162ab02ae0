/*
 * Builds the item list for a floating-window settings screen and hands it to a MarvelAdapter for
 * display. createItems fills an ordered list of ItemModel rows, each pairing a view type with its
 * payload, and the order of the rows is the order on screen. An ad row is put first only when the
 * running package maps to an ad unit id, and the pro row is left out for the pro package. Pixel
 * sizes come from dp values converted with the system display metrics.
 */
package com.caldazo.avengers.setting

import android.content.res.Resources
import android.util.TypedValue
import com.caldazo.avengers.R
import com.caldazo.walkr.base.BaseSettingActivity
import com.caldazo.walkr.common.ADProvider
import com.caldazo.walkr.common.CommonViewType
import com.caldazo.walkr.view.WalkrRecyclerView
import marvel.MarvelAdapter
import marvel.MarvelConfig
import marvel.MarvelViewType
import model.ItemModel
import kotlin.math.roundToInt

open class SettingFloatingActivity : BaseSettingActivity() {
    /**
     * Maps the running package name to its ad unit id. Any other package, the pro package
     * included, gets null and so gets no ad row.
     */
    private fun getAdUnitId(): String? {
        return when (packageName) {
            "com.caldazo.floating.clock.timer" -> "ca-app-pub-0000000000000000/0000000001"
            "com.caldazo.floating.apps.assistive.touch" -> "ca-app-pub-0000000000000000/0000000002"
            "com.caldazo.floating.cpu.ram.monitor" -> "ca-app-pub-0000000000000000/0000000003"
            else -> null
        }
    }

    override fun createItems(): List<ItemModel> {
        val data = ArrayList<ItemModel>()
        getAdUnitId()?.let {
            // Margin in dp. At a system density of 2.0, 16dp converts to 32px and the 8f value to
            // 16px after rounding.
            val margin = 16f
            data.add(
                ItemModel(
                    CommonViewType.ad(),
                    ADProvider(
                        1,
                        it,
                        R.layout.ad_native,
                        false,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, Resources.getSystem().displayMetrics).roundToInt(),
                        0,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, Resources.getSystem().displayMetrics).roundToInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).roundToInt()
                    )
                )
            )
        }
        data.add(ItemModel(MarvelViewType.groupTitle(), getString(R.string.title_floating_window)))
        // Only this exact pro package name skips the upgrade row, so every other package shows it,
        // even one with no ad unit.
        if (packageName != "com.caldazo.floating.apps.assistive.touch.pro") {
            data.add(ItemModel(MarvelViewType.pro(), MarvelConfig.proInfo()))
        }
        data.add(ItemModel(MarvelViewType.floatingWindow()))
        data.add(ItemModel(CommonViewType.switcher(), false))
        data.add(ItemModel(CommonViewType.settingPanel()))
        // Space row height in pixels, converted from 16dp the same way as the ad margins.
        data.add(
            ItemModel(
                CommonViewType.space(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).roundToInt()
            )
        )
        data.add(ItemModel(MarvelViewType.groupTitle(), getString(R.string.title_floating_button)))
        data.add(
            ItemModel(
                CommonViewType.iconTitle(),
                R.drawable.test_icon,
                getString(R.string.drawable_test)
            )
        )
        data.add(ItemModel(CommonViewType.tip(), getString(R.string.inner_margin)))
        data.add(ItemModel(CommonViewType.buttonPanel()))
        data.add(ItemModel(CommonViewType.space(), MarvelConfig.bottomSpace()))
        return data
    }

    override fun createAdapter(): WalkrRecyclerView.Adapter<ItemModel> {
        return MarvelAdapter()
    }
}
