package com.veldato.coco.utils.notifications

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.veldato.coco.CocoApp
import com.veldato.mx.R

/**
 * The app's notification channels: data alerts, the persistent usage notification, the usage
 * monitor service and push messages ("default_channel"), all in one group.
 */
object NotificationChannels {

    const val GROUP_ID = "com.veldato.coco.group"
    const val ALERT_CHANNEL_ID = "com.veldato.coco.alarms"
    const val PERSISTENT_CHANNEL_ID = "com.veldato.coco.persistent"
    const val SERVICE_CHANNEL_ID = "com.veldato.coco.service"
    const val DEFAULT_CHANNEL_ID = "default_channel"

    private fun manager(): NotificationManager =
        CocoApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Registers the app's channel group; doing it again only renames it. */
    @JvmStatic
    fun createGroup() {
        manager().createNotificationChannelGroup(
            NotificationChannelGroup(GROUP_ID, CocoApp.instance.getString(R.string.notification_group_name))
        )
    }

    @JvmStatic
    fun alertChannel(name: String): NotificationChannel =
        NotificationChannel(ALERT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT).apply { group = GROUP_ID }

    @JvmStatic
    fun persistentChannel(name: String): NotificationChannel =
        NotificationChannel(PERSISTENT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW).apply { group = GROUP_ID }

    /** The usage monitor's channel, registered on first use. */
    @JvmStatic
    fun serviceChannel(name: String): NotificationChannel =
        NotificationChannel(SERVICE_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW).apply { group = GROUP_ID }

    /** The usage monitor's channel as the user left it, or null before it exists. */
    @JvmStatic
    fun findChannel(notificationManager: NotificationManager): NotificationChannel? =
        notificationManager.getNotificationChannel(SERVICE_CHANNEL_ID)

    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) =
        ContextCompat.startForegroundService(context, intent)

    @JvmStatic
    fun prepareDefaultChannel() = createGroup()

    @JvmStatic
    fun createDefaultChannel(): NotificationChannel =
        NotificationChannel(
            DEFAULT_CHANNEL_ID,
            CocoApp.instance.getString(R.string.default_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply { group = GROUP_ID }
}
