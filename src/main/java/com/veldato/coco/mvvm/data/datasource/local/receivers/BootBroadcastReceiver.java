package com.veldato.coco.mvvm.data.datasource.local.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldato.coco.CocoApp;

import app.di.RemoteConfigLoader;

import kotlin.jvm.internal.Intrinsics;

public final class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
       // Any other action is ignored; nothing runs outside boot completion.
       if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") ) {
           RemoteConfigLoader.getInstance().getInitializer().initialize();
           // The usage service runs only in the usage flavour, and only after the loader's
           // initializer has run.
           if (CocoApp.hasUsagePackageName()) {
               RemoteConfigLoader.getInstance().startUsageService();
           }
       }
    }
}
