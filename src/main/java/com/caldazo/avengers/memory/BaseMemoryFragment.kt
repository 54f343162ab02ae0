/*
 * A base page whose view is a WalkrRecyclerView bound to this fragment's MarvelAdapter.
 * onViewCreated calls loadData each time the view is created, so subclasses fill rows again after
 * a view is recreated.
 */
package com.caldazo.avengers.memory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caldazo.walkr.view.WalkrRecyclerView
import marvel.MarvelAdapter
import model.ItemModel

/** A storage page: loadData() (run once the view exists) hands its rows to adapter.setData. */
open class BaseMemoryFragment : Fragment() {

    /**
     * Created once per fragment and set on every new view.
     */
    val adapter: WalkrRecyclerView.Adapter<ItemModel> = MarvelAdapter()

    open fun loadData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WalkrRecyclerView(inflater.context).also { it.adapter = adapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }
}
