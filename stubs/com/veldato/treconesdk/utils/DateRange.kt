// Stand-in for the Veldato data SDK's DateRange (com.veldato.treconesdk.utils.DateRange), which is
// not served: a span of epoch milliseconds.
package com.veldato.treconesdk.utils

import androidx.annotation.Keep

@Keep
data class DateRange(var start: Long, var end: Long)
