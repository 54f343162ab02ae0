package com.caldazo.walkr.growth

import android.app.Activity
import android.view.View
import com.caldazo.market.util.MarketUtils

/** The growth sheet's button: opens the app's store page. */
class SheetClickListener(private val app: GrowthAppBean, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        MarketUtils.openAppPage(activity, app.packageName)
    }
}
