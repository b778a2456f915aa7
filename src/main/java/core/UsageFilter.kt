package core

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity

/**
 * Filters for lists of per-app usage, used with removeIf: an entry the filter matches is dropped.
 */
enum class UsageFilter : (AppUsageEntity) -> Boolean {
    /** Drops the "total" pseudo-entry and apps with no foreground time in the range. */
    ELIGIBLE {
        override fun invoke(entity: AppUsageEntity): Boolean =
            entity.appEntity.packageName == "total" || entity.totalForegroundTime <= 0L
    };
}
