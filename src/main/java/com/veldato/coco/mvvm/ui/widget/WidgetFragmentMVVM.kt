/*
 * Shows a static help screen about widgets. onCreateView checks that nine required views exist and
 * returns the inflated root; it keeps no binding and no references to them. onViewCreated then
 * sets the host toolbar title, hides the navigation view and logs a screen event.
 */
package com.veldato.coco.mvvm.ui.widget

import analytics.AnalyticsTracker
import analytics.EventType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import androidx.viewbinding.ViewBindings

/**
 * A simple [Fragment] subclass to present the information of the widgets.
 */
class WidgetFragmentMVVM : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.mvvm_fragment_widget, container, false)
        // Id of the view reported when it is missing from the layout
        var missingId = R.id.instructions
        // The checks nest in a fixed order, and missingId is set before each lookup, so the
        // exception names the first absent view. Each found view is used only for the null check
        // and is not kept.
        if (ViewBindings.findChildViewById<View>(view, R.id.instructions) as ConstraintLayout? != null) {
            missingId = R.id.instructions_description
            if (ViewBindings.findChildViewById<View>(view, R.id.instructions_description) as CustomTextView? != null) {
                missingId = R.id.instructions_title
                if (ViewBindings.findChildViewById<View>(view, R.id.instructions_title) as CustomTextView? != null) {
                    missingId = R.id.introduction
                    if (ViewBindings.findChildViewById<View>(view, R.id.introduction) as ConstraintLayout? != null) {
                        missingId = R.id.introduction_description
                        if (ViewBindings.findChildViewById<View>(view, R.id.introduction_description) as CustomTextView? != null) {
                            missingId = R.id.introduction_title
                            if (ViewBindings.findChildViewById<View>(view, R.id.introduction_title) as CustomTextView? != null) {
                                missingId = R.id.light_mode
                                if (ViewBindings.findChildViewById<View>(view, R.id.light_mode) as LinearLayout? != null) {
                                    missingId = R.id.several_models
                                    if (ViewBindings.findChildViewById<View>(view, R.id.several_models) as ConstraintLayout? != null) {
                                        missingId = R.id.several_models_title
                                        if (ViewBindings.findChildViewById<View>(view, R.id.several_models_title) as CustomTextView? != null) {
                                            // The root of mvvm_fragment_widget must be a
                                            // ConstraintLayout, or this cast throws
                                            // ClassCastException.
                                            return view as ConstraintLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivityMVVM).apply {
            setToolbarTitle(R.string.profile_widget_title)
            hideNavigationView()
        }
        // The event name is fixed and carries only the screen class, with no further parameters.
        AnalyticsTracker.logEvent(
            EventType.SCREEN, "WIDGETS_HELP",
            mapOf("screen_class" to WidgetFragmentMVVM::class.java.simpleName)
        )
    }
}
