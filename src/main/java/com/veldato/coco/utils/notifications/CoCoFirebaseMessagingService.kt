/*
 * Posts a system notification for each incoming FCM message that has a notification payload.
 * Messages without one produce nothing. New registration tokens are stored through AppConfig.
 */
package com.veldato.coco.utils.notifications

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.veldato.mx.R
import config.AppConfig

class CoCoFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // getNotification builds the payload from the message data when it carries one
        message.notification?.let {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from Android O onward; the channel is registered
            // before posting so the builder's channel id resolves.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.prepareDefaultChannel()
                val channel = NotificationChannels.createDefaultChannel()
                notificationManager.createNotificationChannel(channel)
            }
            val notification = NotificationCompat.Builder(this, "default_channel")
                .setContentTitle(it.title)
                .setContentText(it.body)
                .setSmallIcon(R.drawable.ic_logo_solo_new)
                .build()
            // The id is the current time in milliseconds cut to an Int, so later messages usually
            // get new ids and do not replace earlier notifications.
            notificationManager.notify(System.currentTimeMillis().toInt(), notification)
        }
    }

    override fun onNewToken(token: String) {
        println("FCM token received")
        AppConfig.setToken(token)
    }
}
