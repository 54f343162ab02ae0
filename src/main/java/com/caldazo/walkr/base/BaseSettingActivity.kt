/*
 * Builds the page in onCreate: a WalkrRecyclerView goes into rootView, gets the subclass's
 * adapter, then receives the subclass's items once.
 */
package com.caldazo.walkr.base

import android.os.Bundle
import com.caldazo.walkr.view.WalkrRecyclerView
import model.ItemModel

/** A themed settings page: createItems() shown by createAdapter() in one WalkrRecyclerView. */
abstract class BaseSettingActivity : ThemeActivity() {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: WalkrRecyclerView

    open fun createItems(): List<ItemModel> = emptyList()

    abstract fun createAdapter(): WalkrRecyclerView.Adapter<ItemModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recyclerView = WalkrRecyclerView(this)
        rootView.addView(recyclerView)
        val adapter = createAdapter()
        recyclerView.adapter = adapter
        // createItems() runs only here, once per onCreate, so a recreated activity rebuilds its
        // rows.
        adapter.setData(createItems())
    }
}
