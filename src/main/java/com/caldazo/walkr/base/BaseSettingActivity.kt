package com.caldazo.walkr.base

import android.os.Bundle
import com.caldazo.walkr.view.WRecyclerView
import model.ItemModel

/** A themed settings page: createItems() shown by createAdapter() in one WRecyclerView. */
abstract class BaseSettingActivity : ThemeActivity() {

    lateinit var recyclerView: WRecyclerView

    open fun createItems(): List<ItemModel> = emptyList()

    abstract fun createAdapter(): WRecyclerView.WAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = WRecyclerView(this)
        rootView.addView(recyclerView)
        val adapter = createAdapter()
        recyclerView.adapter = adapter
        adapter.setData(createItems())
    }
}
