/*
 * Reacts to broadcasts. When the exact-alarm permission state change arrives and that permission
 * is granted, it re-arms an enabled cycle limit alert and then opens the app's launch screen.
 * Every broadcast this receiver gets is logged as a permission event.
 */
package com.veldato.coco.mvvm.data.datasource.local.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.util.CoroutineUtils;

import app.prefs.AlertSettings;

import app.permission.AppPermission;

import analytics.AnalyticsTracker;

import analytics.EventType;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intrinsics.areEqual(intent.getAction(), "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED") && CoroutineUtils.isGranted(AppPermission.EXACT_ALARM)) {
            // An enabled cycle limit alert is switched off and on again.
            if (AlertSettings.getCycleLimitAlert2()) {
                AlertSettings.setCycleLimitAlert(false);
                AlertSettings.setCycleLimitAlert(true);
            }
            PackageManager packageManager = context.getPackageManager();
            context.startActivity(packageManager != null ? packageManager.getLaunchIntentForPackage(context.getPackageName()) : null);
        }
        // This runs for any action and whether or not the permission check passed, so a denied or
        // unrelated broadcast is logged too.
        AnalyticsTracker.logEvent(EventType.PERMISSION, AppPermission.EXACT_ALARM.getName());
    }
}
