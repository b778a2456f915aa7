/*
 * Shows the about screen. onCreateView inflates the layout and builds its view binding by hand.
 * onViewCreated then sets the toolbar title, hides the navigation view and logs a screen event.
 * The cast in onViewCreated throws unless the host activity is MainActivityMVVM.
 */
package com.veldato.coco.mvvm.ui.screens.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsTracker
import analytics.EventType
import com.veldato.mx.databinding.MvvmFragmentAboutBinding

class AboutFragmentMVVM : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root : View = inflater.inflate(R.layout.mvvm_fragment_about, container, false)
        // Each lookup throws a NullPointerException naming the resource when the layout lacks the
        // view, so a layout change that drops it fails at inflation.
        val txtDescAcercaDe : CustomTextView =
            ViewBindings.findChildViewById<CustomTextView>(root, R.id.txtDescriptionAcercaDe)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.txtDescriptionAcercaDe)}")
        val txtTitle : CustomTextView =
            ViewBindings.findChildViewById<CustomTextView>(root, R.id.txtTitle)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.txtTitle)}")
        // The cast assumes the layout's top-level view is a ConstraintLayout.
        val binding = MvvmFragmentAboutBinding(root as ConstraintLayout, txtDescAcercaDe, txtTitle)




        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as MainActivityMVVM).let{

            it.setToolbarTitle(R.string.fragment_acerca_de)
            it.hideNavigationView()
        }

        // Runs on each view creation, so coming back to the screen logs the event again.
        AnalyticsTracker.logEvent(
            EventType.SCREEN,
            "ABOUT_US",
            mapOf(Pair("screen_class", "AboutFragmentMVVM"))
        )
    }


}
