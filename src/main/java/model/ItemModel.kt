package model

/** One row of a WalkrRecyclerView.Adapter (marvel.MarvelAdapter): its view type (CommonViewType/MarvelViewType), data and text. */
class ItemModel @JvmOverloads constructor(
    @JvmField val type: Int,
    @JvmField val data: Any? = null,
    @JvmField val text: String? = null
)
