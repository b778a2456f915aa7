/*
 * Hosts a WebView that loads the URL passed in the fragment arguments and shows its loading
 * progress in a progress bar. onCreateView builds the view binding by hand: it looks up each
 * required child view in turn and throws, naming the first missing one, if any lookup fails.
 * onViewCreated relies on that binding to set up the WebView, the host toolbar and a screen
 * analytics event. The pause, resume and destroy callbacks pass the fragment lifecycle on to the
 * WebView.
 */
package com.veldato.coco.mvvm.ui.web

import analytics.AnalyticsTracker
import analytics.EventType
import analytics.ParamKey
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.webview.LoadingWebViewClient
import app.webview.ProgressWebChromeClient
import app.webview.WebFragmentArgs
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.mx.databinding.MvvmFragmentWebBinding
import androidx.viewbinding.ViewBindings

/**
 * A Fragment showing a WebView with a progress bar. The title and the URL come from the fragment arguments.
 */
class WebFragmentMVVM : Fragment() {
    /**
     * Assigned only in onCreateView, so every later callback must run after it or the lateinit
     * access throws.
     */
    lateinit var binding: MvvmFragmentWebBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mvvm_fragment_web, container, false)
        // Id of the view reported when it is missing from the layout
        var missingId = R.id.container
        val layout = ViewBindings.findChildViewById<View>(view, R.id.container) as ConstraintLayout?
        if (layout != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.webView
                val webView = ViewBindings.findChildViewById<View>(view, R.id.webView) as WebView?
                if (webView != null) {
                    // The layout root must be a ScrollView, or this cast throws
                    // ClassCastException.
                    binding = MvvmFragmentWebBinding(view as ScrollView, layout, progressBar, webView)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // title is a string resource id; it goes to setToolbarTitle and is resolved through
        // getString for analytics.
        val title = WebFragmentArgs.fromBundle(requireArguments()).title
        val url = WebFragmentArgs.fromBundle(requireArguments()).url
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        binding.webView.webViewClient = LoadingWebViewClient(binding.progressBar)
        binding.webView.webChromeClient = ProgressWebChromeClient(binding.progressBar)
        binding.webView.loadUrl(url)
        val activity = requireActivity()
        // Any other host activity leaves the toolbar and navigation view unchanged.
        if (activity is MainActivityMVVM) {
            activity.setToolbarTitle(title)
            activity.hideNavigationView()
        }
        AnalyticsTracker.logEvent(
            EventType.SCREEN, "WEBVIEW",
            mapOf(
                "screen_class" to WebFragmentMVVM::class.java.simpleName,
                ParamKey.TITLE.getName() to getString(title),
                ParamKey.URL.getName() to url
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding.webView.parent as ViewGroup).removeView(binding.webView)
        binding.webView.removeAllViews()
        binding.webView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView while the fragment is paused; onResume below resumes it.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
