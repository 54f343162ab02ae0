package com.caldazo.walkr.growth

import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.caldazo.walkr.R
import com.caldazo.walkr.util.ViewUtils
import common.ItemAdapter

/**
 * The growth list: a header row, one row per app (icon, title, text; a tap opens
 * GrowthSheetActivity with the "growth_app_bean" extra), then ItemAdapter's own rows (the footer gap).
 */
class GrowthAdapter : ItemAdapter(3) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = when (viewType) {
        HEADER -> Holder(ViewUtils.inflate(parent, R.layout.growth_item_header))
        APP -> Holder(ViewUtils.inflate(parent, R.layout.growth_item_app))
        else -> super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = getItem(position)?.data as? GrowthAppBean
        if (getItemViewType(position) != APP || app == null) {
            if (getItemViewType(position) != HEADER) super.onBindViewHolder(holder, position)
            return
        }
        val view = holder.itemView
        view.findViewById<ImageView>(R.id.growth_item_icon).setImageResource(app.icon)
        view.findViewById<TextView>(R.id.growth_item_title).setText(app.title)
        view.findViewById<TextView>(R.id.growth_item_content).setText(app.content)
        view.setOnClickListener {
            it.context.startActivity(Intent(it.context, GrowthSheetActivity::class.java).putExtra("growth_app_bean", app))
        }
    }

    companion object {
        const val HEADER = 200
        const val APP = 201
    }
}
