/*
 * Pairs an app's package name and data amount, both fixed at construction, with a checked flag
 * that can be changed later.
 */
package com.veldato.coco.mvvm.data.model.consumption;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckedAppDTO {
    private boolean checkApp;
    private final long dataQuantity;
    private final String packageName;

    public CheckedAppDTO(String packageName, long dataQuantity, boolean checkApp) {
        this.packageName = packageName;
        this.dataQuantity = dataQuantity;
        this.checkApp = checkApp;
    }

    public final boolean getCheckApp() {
        return this.checkApp;
    }

    public final long getDataQuantity() {
        return this.dataQuantity;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setCheckApp(boolean checkApp) {
        this.checkApp = checkApp;
    }

    // Bit 4 of the mask selects the default value for checkApp.
    public CheckedAppDTO(String packageName, long dataQuantity, boolean checkApp, int mask, DefaultConstructorMarker marker) {
        // A mask with the value-4 bit set, such as 4 or 5, forces checkApp to false whatever was
        // passed. Any other mask keeps the given value, and the marker is ignored.
        this(packageName, dataQuantity, (mask & 4) != 0 ? false : checkApp);
    }
}
