/*
 * Holds typed references to an inflated alert dialog layout: a title, a message and two buttons
 * under a ConstraintLayout root. The static inflate method builds the view tree and looks up each
 * required child by id before calling the constructor, so a binding returned from inflate has
 * every view field non-null, while a direct constructor call performs no such check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

import androidx.viewbinding.ViewBindings;

public final class AlertDialogBinding {
    public final ConstraintLayout rootView;

    public final CustomTextView messageLabel;

    public final ButtonFont primaryButton;

    public final ButtonFont secondaryButton;

    public final CustomTextView titleLabel;

    public AlertDialogBinding(ConstraintLayout rootView, CustomTextView messageLabel, ButtonFont primaryButton,
            ButtonFont secondaryButton, CustomTextView titleLabel, int variant) {
        this.rootView = rootView;
        this.messageLabel = messageLabel;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleLabel = titleLabel;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    public static AlertDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root view, not yet
        // attached to any hierarchy.
        View rootView = inflater.inflate(R.layout.mvvm_alert_dialog, null, false);
        int id;
        // Each step writes its id before searching, so after a break out of this block id still
        // names the first missing view, checked in the order message, primary, secondary, title.
        missingId: {
            id = R.id.message_label;
            CustomTextView messageLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageLabel == null) {
                break missingId;
            }

            id = R.id.primary_button;
            ButtonFont primaryButton = (ButtonFont) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            ButtonFont secondaryButton = (ButtonFont) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.title_label;
            CustomTextView titleLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new AlertDialogBinding((ConstraintLayout) rootView, messageLabel, primaryButton,
                    secondaryButton, titleLabel, 0);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
