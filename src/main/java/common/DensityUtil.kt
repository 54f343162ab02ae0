package common

import android.content.res.Resources
import android.util.TypedValue

object DensityUtil {
    /** A size in the given TypedValue unit (1 = dp) as whole pixels, rounded. */
    @JvmStatic
    fun applyDimension(unit: Int, value: Float): Int =
        Math.round(TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics))
}
