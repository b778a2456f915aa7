package com.veldato.mx

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Traffic fed to the device for the SDK stand-in (the `netstats` verb): per app, network, bytes and
 * time span. NetworkStatsManager (shadowed below) answers its summaries from these entries; an entry
 * counts in a query with the share of its span that falls in the queried one.
 */
object NetStatsFeed {
    class Entry(val uid: Int, val networkType: Int, val bytes: Long, val start: Long, val end: Long)

    val entries = ArrayList<Entry>()
    private var nextUid = 10_500
    private var app: Context? = null

    /** type: "mobile" or "wifi"; an unknown package is installed (label = its last name part). */
    fun add(context: Context, packageName: String, type: String, bytes: Long, start: Long, end: Long) {
        install(context)
        val networkType = if (type == "wifi") ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
        entries.add(Entry(uidOf(context, packageName), networkType, bytes, start, end))
    }

    /** Robolectric publishes no "netstats" service: the application context gets a shadowed manager. */
    fun install(context: Context) {
        // a new application (the next test) starts with no traffic
        if (app !== context.applicationContext) {
            app = context.applicationContext
            entries.clear()
        }
        val base = (context.applicationContext as ContextWrapper).baseContext
        if (base.getSystemService(Context.NETWORK_STATS_SERVICE) == null) {
            Shadow.extract<ShadowContextImpl>(base)
                .setSystemService(Context.NETWORK_STATS_SERVICE, Shadow.newInstanceOf(NetworkStatsManager::class.java))
        }
    }

    private fun uidOf(context: Context, packageName: String): Int {
        val pm = context.packageManager
        try {
            return pm.getApplicationInfo(packageName, 0).uid
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val uid = nextUid++
        val info = PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply {
                this.packageName = packageName
                this.uid = uid
                nonLocalizedLabel = packageName.substringAfterLast('.').replaceFirstChar { it.uppercase() }
            }
        }
        shadowOf(pm).installPackage(info)
        shadowOf(pm).setPackagesForUid(uid, packageName)
        // a plain icon, one colour per package
        shadowOf(pm).setApplicationIcon(packageName, ColorDrawable(0xFF000000.toInt() or (packageName.hashCode() and 0xFFFFFF)))
        return uid
    }

    fun matching(networkType: Int, start: Long, end: Long) =
        entries.filter { it.networkType == networkType && it.start < end && it.end > start }

    /** The bytes of [e] that fall in the span, shared out evenly over its time as the device's history does. */
    fun bytesIn(e: Entry, start: Long, end: Long): Long =
        if (e.end <= e.start) e.bytes
        else Math.round(e.bytes.toDouble() * (minOf(e.end, end) - maxOf(e.start, start)) / (e.end - e.start))

    /** A time: epoch ms, "now", an offset from now ("-3d", "-5h", "-30m") or "yyyy-MM-dd[THH:mm]". */
    fun time(text: String, now: Long = System.currentTimeMillis()): Long {
        text.toLongOrNull()?.let { return it }
        if (text == "now") return now
        Regex("([+-]\\d+)([dhm])").matchEntire(text)?.let { m ->
            val n = m.groupValues[1].toLong()
            return now + n * when (m.groupValues[2]) {
                "d" -> 86_400_000L
                "h" -> 3_600_000L
                else -> 60_000L
            }
        }
        val pattern = if (text.contains('T')) "yyyy-MM-dd'T'HH:mm" else "yyyy-MM-dd"
        return SimpleDateFormat(pattern, Locale.ROOT).parse(text)!!.time
    }

    internal fun bucket(uid: Int, bytes: Long, start: Long, end: Long): NetworkStats.Bucket {
        val bucket = NetworkStats.Bucket()
        ReflectionHelpers.setField(bucket, "mUid", uid)
        ReflectionHelpers.setField(bucket, "mRxBytes", bytes)
        ReflectionHelpers.setField(bucket, "mTxBytes", 0L)
        ReflectionHelpers.setField(bucket, "mBeginTimeStamp", start)
        ReflectionHelpers.setField(bucket, "mEndTimeStamp", end)
        return bucket
    }
}

@Implements(NetworkStatsManager::class)
class ShadowFedNetworkStatsManager {
    @Implementation
    fun querySummaryForDevice(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): NetworkStats.Bucket =
        NetStatsFeed.bucket(
            NetworkStats.Bucket.UID_ALL,
            NetStatsFeed.matching(networkType, startTime, endTime).sumOf { NetStatsFeed.bytesIn(it, startTime, endTime) },
            startTime, endTime
        )

    @Implementation
    fun querySummary(networkType: Int, subscriberId: String?, startTime: Long, endTime: Long): NetworkStats {
        val stats = Shadow.newInstanceOf(NetworkStats::class.java)
        Shadow.extract<ShadowFedNetworkStats>(stats).buckets =
            NetStatsFeed.matching(networkType, startTime, endTime).groupBy { it.uid }
                .map { (uid, list) -> NetStatsFeed.bucket(uid, list.sumOf { NetStatsFeed.bytesIn(it, startTime, endTime) }, startTime, endTime) }
        return stats
    }
}

@Implements(NetworkStats::class)
class ShadowFedNetworkStats {
    var buckets: List<NetworkStats.Bucket> = emptyList()
    private var index = 0

    @Implementation
    fun hasNextBucket(): Boolean = index < buckets.size

    @Implementation
    fun getNextBucket(bucket: NetworkStats.Bucket?): Boolean {
        if (bucket == null || index >= buckets.size) return false
        val from = buckets[index++]
        for (field in listOf("mUid", "mRxBytes", "mTxBytes", "mBeginTimeStamp", "mEndTimeStamp")) {
            ReflectionHelpers.setField(bucket, field, ReflectionHelpers.getField<Any>(from, field))
        }
        return true
    }

    @Implementation
    fun close() {
    }
}
