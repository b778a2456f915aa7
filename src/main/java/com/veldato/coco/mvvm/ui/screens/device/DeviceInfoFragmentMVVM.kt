/*
 * Shows the phone's SIM, network, model, OS and Wi-Fi details. onCreateView checks that every view
 * in the layout exists, in a fixed order, and builds the binding from the eight value labels only.
 * onViewCreated obtains NetworkInfoViewModel, sets the toolbar title and fills each label once
 * from the view model's properties. It then keeps the current-technology label in step with the
 * view model's LiveData for as long as the view exists, and logs a screen event.
 */
package com.veldato.coco.mvvm.ui.screens.device

import analytics.AnalyticsTracker
import analytics.EventType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.mx.databinding.MvvmFragmentDeviceInfoBinding
import app.telephony.NetworkInfoViewModel

class DeviceInfoFragmentMVVM : Fragment() {

    /**
     * Assigned in onViewCreated; it is only valid after that call.
     */
    lateinit var viewModel: NetworkInfoViewModel
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    lateinit var binding: MvvmFragmentDeviceInfoBinding

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mvvm_fragment_device_info, viewGroup, false)
        // Every view of the layout must be present; the first missing id ends up in the exception
        var id = R.id.constraintLayout14
        // The body of this do-while(false) runs once, and the label lets any failed lookup jump
        // out of it. Because id is updated just before each lookup, it holds the id that failed at
        // a break; for example, a missing imgPhone leaves id equal to R.id.imgPhone. Reaching the
        // return skips the throw below.
        missingId@ do {
            // This is a presence check only: the view is looked up and not kept.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout14) == null) break@missingId
            id = R.id.constraintLayout7
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout7) == null) break@missingId
            id = R.id.constraintLayout8
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout8) == null) break@missingId
            id = R.id.current_tech_value_label
            // The value labels, unlike the presence checks, are kept because they become fields of
            // the binding.
            val currentTechValueLabel =
                ViewBindings.findChildViewById<CustomTextView>(view, R.id.current_tech_value_label) ?: break@missingId
            id = R.id.imageView9
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView9) == null) break@missingId
            id = R.id.imgPhone
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imgPhone) == null) break@missingId
            id = R.id.layActualTech
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layActualTech) == null) break@missingId
            id = R.id.layNetwork
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layNetwork) == null) break@missingId
            id = R.id.laySimOperator
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.laySimOperator) == null) break@missingId
            id = R.id.layWifiIP
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layWifiIP) == null) break@missingId
            id = R.id.layWifiSSID
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.layWifiSSID) == null) break@missingId
            id = R.id.model_brand_value_label
            val modelBrandValueLabel =
                ViewBindings.findChildViewById<CustomTextView>(view, R.id.model_brand_value_label) ?: break@missingId
            id = R.id.network_value_label
            val networkValueLabel =
                ViewBindings.findChildViewById<CustomTextView>(view, R.id.network_value_label) ?: break@missingId
            id = R.id.sim_operator_value_label
            val simOperatorValueLabel =
                ViewBindings.findChildViewById<CustomTextView>(view, R.id.sim_operator_value_label) ?: break@missingId
            id = R.id.system_version_value_label
            val systemVersionValueLabel =
                ViewBindings.findChildViewById<CustomTextView>(view, R.id.system_version_value_label) ?: break@missingId
            id = R.id.txtActualTech
            if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.txtActualTech) == null) break@missingId
            id = R.id.txtMobileTitle
            if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.txtMobileTitle) == null) break@missingId
            id = R.id.txtNetwork
            if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.txtNetwork) == null) break@missingId
            id = R.id.txtSimOperator
            if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.txtSimOperator) == null) break@missingId
            id = R.id.txtWifiIP
            if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.txtWifiIP) == null) break@missingId
            id = R.id.txtWifiSSID
            if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.txtWifiSSID) == null) break@missingId
            id = R.id.txtWifiTitle
            if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.txtWifiTitle) == null) break@missingId
            id = R.id.wifi_ip_value_label
            val wifiIpValueLabel =
                ViewBindings.findChildViewById<CustomTextView>(view, R.id.wifi_ip_value_label) ?: break@missingId
            id = R.id.wifi_ssid_value_label
            val wifiSsidValueLabel =
                ViewBindings.findChildViewById<CustomTextView>(view, R.id.wifi_ssid_value_label) ?: break@missingId
            // The cast assumes the layout's root is a ConstraintLayout; any other root throws
            // ClassCastException.
            val root = view as ConstraintLayout
            // Only the eight value labels go into the binding; the titles, icons and row layouts
            // are checked above but not stored.
            binding = MvvmFragmentDeviceInfoBinding(root, currentTechValueLabel, modelBrandValueLabel, networkValueLabel,
                simOperatorValueLabel, systemVersionValueLabel, wifiIpValueLabel, wifiSsidValueLabel)
            return root
        } while (false)
        // This line is reached only through a break, so id names the first view that was not
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment. The same instance is
        // therefore returned each time the view is recreated while the fragment lives.
        viewModel = ViewModelProvider(this).get(NetworkInfoViewModel::class.java)
        val activity = requireActivity() as MainActivityMVVM
        activity.setToolbarTitle(R.string.fragment_my_device)
        // The SIM operator label takes simOperator, and the network label takes simOperatorName.
        binding.simOperatorValueLabel.text = viewModel.simOperator
        binding.networkValueLabel.text = viewModel.simOperatorName
        // This is the LiveData's value at this moment, which may be null if nothing has been
        // posted yet; the observer below overwrites it whenever the value changes.
        binding.currentTechValueLabel.text = viewModel.networkTypeLiveData.value
        binding.modelBrandValueLabel.text = viewModel.deviceModel
        binding.systemVersionValueLabel.text = viewModel.osVersion
        binding.wifiSsidValueLabel.text = viewModel.ssid ?: "-"
        binding.wifiIpValueLabel.text = viewModel.ipAddress ?: "0.0.0.0"
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // callback does not touch a binding from an old view.
        viewModel.networkTypeLiveData.observe(viewLifecycleOwner) { networkType ->
            binding.currentTechValueLabel.text = networkType
        }
        // The screen event is logged each time the view is created, so returning to this screen
        // logs it again.
        AnalyticsTracker.logEvent(EventType.SCREEN, "DEVICE_INFO",
            mapOf(Pair("screen_class", "DeviceInfoFragmentMVVM")))
    }

}
