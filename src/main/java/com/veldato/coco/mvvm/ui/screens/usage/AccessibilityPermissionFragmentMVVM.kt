package com.veldato.coco.mvvm.ui.screens.usage

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import analytics.EventType
import app.permission.AppPermission
import app.util.CoroutineUtils
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.mx.databinding.MvvmFragmentAccessibilityPermissionBinding

/**
 * Explains why blocking needs the accessibility service and opens the system accessibility
 * settings. Coming back with the service on returns to the previous screen.
 */
class AccessibilityPermissionFragmentMVVM : Fragment() {
    lateinit var binding: MvvmFragmentAccessibilityPermissionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MvvmFragmentAccessibilityPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as MainActivityMVVM
        activity.hideNavigationView()
        binding.accessibilitySettingsButton.setOnClickListener {
            // The stats screen re-reads the permission on its next resume.
            activity.pendingPermissionResult = true
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        }
        AnalyticsTracker.logEvent(
            EventType.SCREEN,
            "ACCESSIBILITY_PERMISSION",
            mapOf("screen_class" to AccessibilityPermissionFragmentMVVM::class.java.simpleName)
        )
    }

    override fun onResume() {
        super.onResume()
        if (CoroutineUtils.isGranted(AppPermission.ACCESSIBILITY)) {
            AnalyticsTracker.logEvent(EventType.PERMISSION, AppPermission.ACCESSIBILITY.getName())
            @Suppress("DEPRECATION")
            requireActivity().onBackPressed()
        }
    }
}
