package com.veldato.coco.utils.notifications

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import c7.f_2
import channels.NotificationChannels
import com.google.firebase.messaging.FirebaseMessagingService
import com.veldato.mx.R
import z8.q_2
import z8.r_2

class CoCoFirebaseMessagingService : FirebaseMessagingService() {
    override fun c(message: r_2) {
        // Build the notification payload from the message data when it is not set yet
        if (message.o == null && f_2.n(message.n)) {
            message.o = q_2(f_2(message.n))
        }
        message.o?.let {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // From API 26 a notification posts only to an existing channel, so the channel is
            // registered first. Creating an existing channel again does not reset it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannels.prepareDefaultChannel()
                val channel = NotificationChannels.createDefaultChannel()
                notificationManager.createNotificationChannel(channel)
            }
            val notification = NotificationCompat.Builder(this, "default_channel")
                .setContentTitle(it.a)
                .setContentText(it.b)
                .setSmallIcon(R.drawable.ic_logo_solo_new)
                .build()
            // The current millisecond truncated to Int gives a new id per call, so notifications
            // stack instead of replacing each other.
            notificationManager.notify(System.currentTimeMillis().toInt(), notification)
        }
    }

    override fun d(token: String) {
        println("FCM token received")
    }
}
