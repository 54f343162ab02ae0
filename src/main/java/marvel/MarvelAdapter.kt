/*
 * Maps each ItemModel's type to a row layout and binds the row from the model's data, whose
 * expected class depends on that type. getItemViewType passes the model's type through,
 * onCreateViewPresenter inflates the matching layout and wraps it in a GroupPresenter holding one
 * RowPresenter, and RowPresenter.bind picks its branch by the same type. Types without a layout,
 * such as the space row, get a blank zero-height View. The floating-window card and both panels
 * leave their binding to FloatingPresenter, keyed "window" or "button", with the settings it
 * should show.
 */
package marvel

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.avengers.R
import com.caldazo.avengers.floating.presenter.FloatingPresenter
import com.caldazo.avengers.manager.DeviceInfo
import com.caldazo.walkr.common.CommonViewType
import com.caldazo.walkr.presenter.GroupPresenter
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.view.WalkrRecyclerView
import common.ItemAdapter
import model.ItemModel

/**
 * Shows the ItemModel rows of this app's settings and storage pages. An ad row (only for the
 * packages a page lists; ads never load here) and a space row are blank gaps.
 */
class MarvelAdapter : WalkrRecyclerView.Adapter<ItemModel>() {

    /**
     * The type is passed through unchanged, so the branches in onCreateViewPresenter and in
     * RowPresenter.bind must list the same type values.
     */
    override fun getItemViewType(position: Int): Int = getData(position).type

    /**
     * A layout of 0 marks a type with no layout of its own.
     */
    override fun onCreateViewPresenter(parent: ViewGroup, viewType: Int): GroupPresenter {
        val layout = when (viewType) {
            MarvelViewType.groupTitle() -> R.layout.list_item_title
            MarvelViewType.pro(), CommonViewType.tip() -> R.layout.list_item_tip
            MarvelViewType.storageTotal(), MarvelViewType.storageItem() -> R.layout.list_item_info
            CommonViewType.switcher(), CommonViewType.iconTitle() -> R.layout.list_item_switch
            MarvelViewType.floatingWindow(), CommonViewType.settingPanel(), CommonViewType.buttonPanel() ->
                R.layout.list_item_card
            else -> 0
        }
        // The blank view is full width and 0 px high; a space row sets its real height later in
        // bind, and other unmatched types stay invisible.
        val view = if (layout != 0) LayoutInflater.from(parent.context).inflate(layout, parent, false)
            else View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0) }
        return GroupPresenter(view).add(RowPresenter())
    }

    /**
     * Each branch casts data to the class its type carries, so a model whose data does not match
     * its type throws ClassCastException here.
     */
    private class RowPresenter : Presenter() {
        override fun bind(model: Any?) {
            val item = model as ItemModel
            when (item.type) {
                // The data's toString is shown; null data leaves the text null.
                MarvelViewType.groupTitle(), CommonViewType.tip() -> (view as TextView).text = item.data?.toString()
                // data is a string resource id, so the Int overload of setText resolves it.
                MarvelViewType.pro() -> (view as TextView).setText(item.data as Int)
                MarvelViewType.storageTotal() -> info(view.resources.getString(R.string.storage_total), item.data as Long)
                MarvelViewType.storageItem() -> (item.data as DeviceInfo.Storage).let { info(it.path, it.size) }
                // data is the switch's on/off state; the label is always the floating-window
                // string.
                CommonViewType.switcher() ->
                    ItemAdapter.bindSwitch(view, 0, R.string.floating_window_switch, 0, item.data as Boolean)
                // Icon-title rows share the switch layout, so its value text and switch are hidden
                // here; the !! calls require those ids in that layout.
                CommonViewType.iconTitle() -> {
                    view.findViewById<ImageView>(R.id.list_icon)!!.setImageResource(item.data as Int)
                    view.findViewById<TextView>(R.id.list_label)!!.text = item.text
                    view.findViewById<View>(R.id.list_value)!!.visibility = View.GONE
                    view.findViewById<View>(R.id.list_switch)!!.visibility = View.GONE
                }
                MarvelViewType.floatingWindow() -> FloatingPresenter(view, "window").bind(FloatingPresenter.TYPE)
                CommonViewType.settingPanel() ->
                    FloatingPresenter(view, "window").bind(FloatingPresenter.SIZE, FloatingPresenter.COLOR)
                CommonViewType.buttonPanel() ->
                    FloatingPresenter(view, "button").bind(FloatingPresenter.SIZE, FloatingPresenter.COLOR)
                // Reassigning layoutParams after changing the height makes the view request a new
                // layout. For example, data 120 gives a 120 px gap.
                CommonViewType.space() -> view.layoutParams = view.layoutParams.also { it.height = item.data as Int }
            }
        }

        /**
         * formatFileSize turns the byte count into a size with a unit, formatted for the view's
         * context.
         */
        private fun info(label: String, bytes: Long) {
            view.findViewById<TextView>(R.id.list_label)!!.text = label
            view.findViewById<TextView>(R.id.list_value)!!.text = Formatter.formatFileSize(view.context, bytes)
        }
    }
}
