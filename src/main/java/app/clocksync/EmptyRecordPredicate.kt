package app.clocksync

import java.util.function.Predicate

/**
 * Filters for the data SDK's records; kind 0 matches usage records with nothing counted.
 */
class EmptyRecordPredicate(private val kind: Int) : Predicate<Any?> {
    override fun test(t: Any?): Boolean = when (kind) {
        0 -> (t as DataUsage).bytes == 0L
        else -> false
    }
}
