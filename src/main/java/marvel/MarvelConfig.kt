package marvel

import com.caldazo.avengers.R
import common.DensityUtil

object MarvelConfig {
    /** The pro row's text (a string id). */
    @JvmStatic fun proInfo(): Int = R.string.marvel_pro_info

    /** The gap closing a page, px: keeps the last row clear of the home screen's bottom bar. */
    @JvmStatic fun bottomSpace(): Int = DensityUtil.applyDimension(1, 120f)
}
