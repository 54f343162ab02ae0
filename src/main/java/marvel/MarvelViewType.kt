package marvel

/** This app's own ItemModel view types, apart from com.caldazo.walkr.common.CommonViewType's. */
object MarvelViewType {
    /** data: the title. */
    @JvmStatic fun groupTitle() = 11
    /** data: MarvelConfig.proInfo(). */
    @JvmStatic fun pro() = 12
    @JvmStatic fun floatingWindow() = 13
    /** data: the summed size (Long bytes). */
    @JvmStatic fun storageTotal() = 14
    /** data: a DeviceInfo.Storage. */
    @JvmStatic fun storageItem() = 15
}
