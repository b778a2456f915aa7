package com.veldato.mx

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.veldato.coco.utils.notifications.CoCoFirebaseMessagingService
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The push-message service posts a message's notification and keeps a new token. */
@RunWith(FlavourRunner::class)
class PushTest {
    @Test
    fun messageWithTitleAndBodyIsPostedOnTheDefaultChannelAndANewTokenIsKept() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(CoCoFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(notificationMessage("Nuevo paquete", "Tienes 1 GB extra"))
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("default_channel", posted[0].channelId)
        assertEquals("Nuevo paquete", posted[0].extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Tienes 1 GB extra", posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        service.onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", AppConfig.getToken())
    }
}

/** A notification message as Firebase hands it over: the payload's keys in the message bundle. */
internal fun notificationMessage(title: String, body: String) = RemoteMessage(Bundle().apply {
    putString("gcm.n.e", "1")
    putString("gcm.notification.title", title)
    putString("gcm.notification.body", body)
})
