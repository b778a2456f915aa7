/*
 * Forwards a view click to one of two static handlers on BlockedAppOverlayService: action 0 goes
 * to onDismissClick, and any other value goes to onAppLinkClick, with the stored service and the
 * clicked view.
 */
package com.veldato.coco.mvvm.data.model.usage;

import android.view.View;

public final class BlockedAppOverlayClickListener implements View.OnClickListener {

    public final BlockedAppOverlayService service;
    public final int action;

    public BlockedAppOverlayClickListener(
            BlockedAppOverlayService service,
            int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is special-cased, so every other action value, negative ones included, reaches
        // onAppLinkClick.
        switch (action) {
            case 0:
                BlockedAppOverlayService.onDismissClick(service, view);
                return;
            default:
                BlockedAppOverlayService.onAppLinkClick(service, view);
        }
    }
}
