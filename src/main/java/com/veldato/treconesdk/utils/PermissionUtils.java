/*
 * Checks what the calling app may access: fine or coarse location, phone state, and usage-stats
 * access. Usage-stats access is read from AppOpsManager for the app's own uid and package rather
 * than as a runtime permission. getPermissionStatus folds location and usage access into a single
 * PermissionType.
 */
package com.veldato.treconesdk.utils;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import androidx.annotation.Keep;

import app.permission2.PermissionType;

@Keep
public class PermissionUtils {

    /**
     * Location adds 1 and usage access adds 2, so the index runs 0 to 3, with both giving 3.
     * PermissionType must declare at least four constants, in that order.
     */
    public static PermissionType getPermissionStatus(Context context) {
        int index = 0;
        if (isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            index++;
        }
        if (hasPermissionToReadNetworkHistory(context)) {
            index = index + 2;
        }

        return PermissionType.values()[index];
    }

    public static boolean hasLocationPermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
                isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasPermissionToReadNetworkHistory(Context context) {
        final AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // From Q on, the check goes through unsafeCheckOpNoThrow. Earlier levels use checkOpNoThrow, which
        // returns a mode instead of throwing.
        int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) :
                appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), context.getPackageName());
        // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not granted.
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    public static boolean hasPhonePermission(Context context) {
        return isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // A permission that is not granted, whatever the reason, returns false.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
