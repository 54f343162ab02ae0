/*
 * Shows the detail sheet for one app. The app arrives as a GrowthAppBean in the "growth_app_bean"
 * intent extra. initViews fills the cover, icon, title and content from its resource ids and hands
 * the bean to the action button's SheetClickListener.
 */
package com.caldazo.walkr.growth

import android.view.ViewGroup
import com.caldazo.walkr.R
import com.caldazo.walkr.base.SwipeActivity
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.RoundImageView

class GrowthSheetActivity : SwipeActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_growth_sheet
    }

    override fun getToolbarLayoutId(): Int {
        return R.layout.activity_growth_sheet_toolbar
    }

    override fun initViews() {
        // If the extra is absent, casting null to the non-null type throws, so callers must always
        // supply it.
        val growthApp = intent.getSerializableExtra("growth_app_bean") as GrowthAppBean
        // Margins are zeroed on the params object, then set back so the layout applies the change.
        val params = rootLayout.value.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        rootLayout.value.layoutParams = params
        findViewById<RoundImageView>(R.id.growth_sheet_cover).setImageResource(growthApp.cover)
        findViewById<RoundImageView>(R.id.growth_sheet_icon).setImageResource(growthApp.icon)
        findViewById<ThemeTextView>(R.id.growth_sheet_title).setText(growthApp.title)
        findViewById<ThemeTextView>(R.id.growth_sheet_content).setText(growthApp.content)
        actionButton.value.setOnClickListener(SheetClickListener(growthApp, this))
    }

    companion object {
        const val defaultFlags = 0
    }

}
