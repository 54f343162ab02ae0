package com.caldazo.walkr.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import model.ItemModel

/** A vertical list of ItemModel rows shown by a WAdapter. */
open class WRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /** Holds the rows; subclasses make and bind one view per view type. */
    abstract class WAdapter : RecyclerView.Adapter<Holder>() {
        protected val items = ArrayList<ItemModel>()

        open fun setData(list: List<ItemModel>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = items[position].type
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
