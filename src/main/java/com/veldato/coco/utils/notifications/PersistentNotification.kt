package com.veldato.coco.utils.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.alerts.persistentNotifyCoroutine
import com.veldato.coco.CocoApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import repository.ExcludedAppRepository

/**
 * Receives the half-hour alarm of the persistent usage notification (id 1337) and refreshes it.
 */
class PersistentNotification : BroadcastReceiver() {

    val store: ExcludedAppRepository by lazy { ExcludedAppRepository(CocoApp.instance.localDB.excludedAppDao()) }

    // The custom view of the last posted notification.
    var remoteViews: RemoteViews? = null

    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        GlobalScope.launch(Dispatchers.Default) {
            try {
                persistentNotifyCoroutine(context, this@PersistentNotification)
            } finally {
                pending.finish()
            }
        }
    }
}
