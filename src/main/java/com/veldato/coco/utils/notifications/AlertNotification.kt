package com.veldato.coco.utils.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alerts.alertNotifyCoroutine
import com.veldato.coco.CocoApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import repository.ExcludedAppRepository

/**
 * Receives the data-alert alarms armed by the scheduler and posts the matching notification.
 */
class AlertNotification : BroadcastReceiver() {

    val store: ExcludedAppRepository by lazy { ExcludedAppRepository(CocoApp.instance.localDB.excludedAppDao()) }

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the receiver alive until the coroutine has read usage and posted.
        val pending = goAsync()
        GlobalScope.launch(Dispatchers.Default) {
            try {
                alertNotifyCoroutine(context, this@AlertNotification, intent)
            } finally {
                pending.finish()
            }
        }
    }
}
