package com.veldato.coco.mvvm.data.datasource.local.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldato.coco.CocoApp;

import app.di.RemoteConfigLoader;

import util.Checks;

public final class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
       // Any other action is ignored; nothing runs outside boot completion.
       if (Checks.areEqual(intent.getAction(), "android.intent.action.BOOT_COMPLETED") ) {
           RemoteConfigLoader.getInstance().initializer.initialize();
           RemoteConfigLoader.getInstance();
           // The usage service is started only when enabled, and only after the loader's
           // initializer has run.
           if (CocoApp.isUsageServiceEnabled()) {
               RemoteConfigLoader.getInstance().startUsageService();
           }
       }
    }
}
