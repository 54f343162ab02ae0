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
import com.caldazo.walkr.view.WRecyclerView
import common.ItemAdapter

/**
 * Shows the ItemModel rows of this app's settings and storage pages. An ad row (only for the
 * packages a page lists; ads never load here) and a space row are blank gaps.
 */
class MarvelAdapter : WRecyclerView.WAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WRecyclerView.Holder {
        val layout = when (viewType) {
            MarvelViewType.groupTitle() -> R.layout.list_item_title
            MarvelViewType.pro(), CommonViewType.tip() -> R.layout.list_item_tip
            MarvelViewType.storageTotal(), MarvelViewType.storageItem() -> R.layout.list_item_info
            CommonViewType.switcher(), CommonViewType.iconTitle() -> R.layout.list_item_switch
            MarvelViewType.floatingWindow(), CommonViewType.settingPanel(), CommonViewType.buttonPanel() ->
                R.layout.list_item_card
            else -> 0
        }
        if (layout == 0) {
            val gap = View(parent.context)
            gap.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            return WRecyclerView.Holder(gap)
        }
        return WRecyclerView.Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: WRecyclerView.Holder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        when (item.type) {
            MarvelViewType.groupTitle(), CommonViewType.tip() -> (view as TextView).text = item.data?.toString()
            MarvelViewType.pro() -> (view as TextView).setText(item.data as Int)
            MarvelViewType.storageTotal() -> info(view, view.resources.getString(R.string.storage_total), item.data as Long)
            MarvelViewType.storageItem() -> (item.data as DeviceInfo.Storage).let { info(view, it.path, it.size) }
            CommonViewType.switcher() ->
                ItemAdapter.bindSwitch(view, 0, R.string.floating_window_switch, 0, item.data as Boolean)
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
            CommonViewType.space() -> {
                view.layoutParams = view.layoutParams.also { it.height = item.data as Int }
            }
        }
    }

    private fun info(view: View, label: String, bytes: Long) {
        view.findViewById<TextView>(R.id.list_label)!!.text = label
        view.findViewById<TextView>(R.id.list_value)!!.text = Formatter.formatFileSize(view.context, bytes)
    }
}
