/*
 * Inflates the rating layout and binds its four required child views by hand into
 * AlertDialogBinding, throwing if any of them is missing. onViewCreated sets the host toolbar
 * title, hides the navigation view, and gives each of the two buttons a RatingClickListener with
 * its own index. It then logs a screen event. The host activity must be MainActivityMVVM.
 */
package com.veldato.coco.mvvm.ui.screens.rating

import analytics.AnalyticsTracker
import analytics.EventType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.binding.AlertDialogBinding
import com.veldato.coco.mvvm.ui.custom.ButtonFont
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import rating.RatingClickListener
import androidx.viewbinding.ViewBindings

class RatingFragmentMVVM : Fragment() {

    private lateinit var binding: AlertDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, s: Bundle?): View {
        val view = inflater.inflate(R.layout.mvvm_fragment_rating, container, false)
        // Tracks the view being looked up so a missing one can be reported
        var missingId = R.id.message_label
        // The lookups run in a fixed order, and missingId is moved forward before each one. For
        // example, if the two buttons are found but title_label is not, the exception names
        // title_label.
        val messageLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.message_label)
        if (messageLabel != null) {
            missingId = R.id.negative_button
            val negativeButton = ViewBindings.findChildViewById<ButtonFont>(view, R.id.negative_button)
            if (negativeButton != null) {
                missingId = R.id.positive_button
                val positiveButton = ViewBindings.findChildViewById<ButtonFont>(view, R.id.positive_button)
                if (positiveButton != null) {
                    missingId = R.id.title_label
                    val titleLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.title_label)
                    if (titleLabel != null) {
                        // The layout's root must be a ConstraintLayout, or this cast throws.
                        val layout = view as ConstraintLayout
                        binding = AlertDialogBinding(layout, messageLabel, negativeButton, positiveButton, titleLabel, 1)
                        // Returns the same root that the binding holds, so the fragment's view and
                        // the binding stay in step.
                        return layout
                    }
                }
            }
        }
        // Reaching this line means one lookup returned null; the message carries the full resource
        // name of that view.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreated(view: View, s: Bundle?) {
        super.onViewCreated(view, s)

        (requireActivity() as MainActivityMVVM).run {
            setToolbarTitle(R.string.fragment_valorar_title)
            hideNavigationView()
        }
        // The second argument selects the action run on click
        binding.secondaryButton.setOnClickListener(
            RatingClickListener(
                this,
                1
            )
        )
        // The primary button gets index 0 and the secondary button gets index 1, so the two
        // buttons run different actions.
        binding.primaryButton.setOnClickListener(
            RatingClickListener(
                this,
                0
            )
        )

        // Logs the screen view once per view creation, tagged with this class name.
        AnalyticsTracker.logEvent(
            EventType.SCREEN, "RATING", hashMapOf(
                Pair(
                    "screen_class",
                    "RatingFragmentMVVM"
                )
            )
        )
    }
}
