// Stand-in for the Veldato data SDK's DefaultDateRanges (com.veldato.treconesdk.api.util), which is
// not served: the usual ranges, ending now.
package com.veldato.treconesdk.api.util

import com.veldato.treconesdk.utils.DateRange
import com.veldato.treconesdk.utils.TimeUtils
import java.util.Calendar

object DefaultDateRanges {

    /** From midnight on day 1 of this month until now. */
    @JvmStatic
    fun thisMonth(): DateRange = DateRange(TimeUtils.getActualMonthAtStartDay(), System.currentTimeMillis())

    /** From midnight n - 1 days ago until now, so lastNDays(1) is today. */
    @JvmStatic
    fun lastNDays(days: Int): DateRange {
        val start = TimeUtils.getDateAtStartOfDay(System.currentTimeMillis())
        start.add(Calendar.DAY_OF_YEAR, -(days - 1).coerceAtLeast(0))
        return DateRange(start.timeInMillis, System.currentTimeMillis())
    }

    @JvmStatic
    fun today(): DateRange = lastNDays(1)
}
