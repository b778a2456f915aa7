/*
 * Shows a signal-quality percentage on a progress bar and fills in the operator name from
 * preferences. Once the device's last known location arrives, it calls a REST endpoint for cell
 * usage and swaps the loading layout for the details layout. The setup happens in createView,
 * while the location and network callbacks come back later and only change the visibility of the
 * loading, details and no-data views. Those views must therefore be bound before either request
 * starts. A missing location or a missing location permission leaves the details hidden.
 */
package com.veldato.coco.views.comparator

import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.core.Amplify
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.veldato.coco.views.customViews.CustomTextView
import com.veldato.mx.R
import preferences.PreferenceUtils
import viewmodel.OperatorViewModel

/**
 * Shows the signal quality passed in the arguments and the operator name saved in preferences. With
 * a last location it fetches the details; without one the loading state gives way to the no-data
 * text.
 */
class OperatorComparator : BaseFragment() {

    private lateinit var viewModel: OperatorViewModel

    private lateinit var progressBar4G: TextRoundCornerProgressBar
    private lateinit var signalQualityText: CustomTextView
    private lateinit var operatorText: CustomTextView
    private lateinit var currentOperatorText: CustomTextView

    private lateinit var noDataText: CustomTextView
    private lateinit var detailsLayout: LinearLayout
    private lateinit var loadingLayout: LinearLayout
    private lateinit var recyclerView: RecyclerView

    override fun createView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain every id looked up below, because each lateinit field is
        // assigned here before any callback can read it.
        val view: View =
            inflater!!.inflate(R.layout.fragment_operator_comparator, container, false)

        viewModel = OperatorViewModel()

        progressBar4G = view.findViewById(R.id.progressBar4G)
        signalQualityText = view.findViewById(R.id.txtQualitysignal4)
        operatorText = view.findViewById(R.id.txtOperator)
        currentOperatorText = view.findViewById(R.id.txtOperadorActual)
        noDataText = view.findViewById(R.id.tv_no_data)
        detailsLayout = view.findViewById(R.id.cvDetails)
        loadingLayout = view.findViewById(R.id.llLoading)
        recyclerView = view.findViewById(R.id.rvDetailList)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)

        LocationServices.getFusedLocationProviderClient(requireContext())

        try {
            // A missing location permission shows up as a SecurityException from the lastLocation
            // request and is caught below, so no details request is made in that case.
            val locationClient = FusedLocationProviderClient(context)
            var lastLocation: Location? = null
            // The listener is bound to the activity and runs on the main thread after createView
            // returns, so by then operatorText already holds the name read from preferences.
            locationClient.lastLocation.addOnSuccessListener(context as Activity) { location: Location? ->
                lastLocation = location
                // A null location means the provider has no cached fix, so the spinner is replaced
                // by the no-data text and nothing is fetched.
                if (lastLocation == null) {
                    loadingLayout.visibility = View.GONE
                    noDataText.visibility = View.VISIBLE
                } else {
                    fetchCellUsageRatio(operatorText.text.toString())
                }
            }
        } catch (e: SecurityException) {
            // Location permission not granted
            Log.e("CocoLogDebug", e.message, e)
            val message = e.message!!
            requireActivity().runOnUiThread {
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }

        try {
            // getFloat gives 0 when the key is absent. With no arguments at all the value is null:
            // showSignalPercent writes "null" into the text, then throws on the non-null
            // assertion, and the catch redraws both views with 0.
            showSignalPercent(arguments?.getFloat("percentValue"))
        } catch (e: Exception) {
            showSignalPercent(0F)
        }

        operatorText.text = PreferenceUtils.getString(requireContext(), "com.veldato.coco.OPERATOR_NAME")

        return view
    }

    /**
     * Sends the given name as the state query parameter, with operator fixed to ALL. The response
     * body is not read: success only hides the loading layout and shows the details, and an error
     * is only logged, which leaves the loading layout on screen.
     */
    fun fetchCellUsageRatio(operator: String) {
        val options: RestOptions = RestOptions.builder()
            .addPath("/prod/get_cell_usage_ratio")
            .addQueryParameters(mapOf(
                "operator" to "ALL",
                "state" to operator)
            )
            .build()
        Amplify.API.get(options, { _ ->
            requireActivity().runOnUiThread {
                loadingLayout.visibility = View.GONE
                detailsLayout.visibility = View.VISIBLE
            }
        }, { error ->
            Log.e("CocoLogDebug", error.message, error)
        })

    }


    /**
     * The text is built from the main_activity_percent string and the float's toString, and only
     * then is the value applied to the progress bar, so a null value throws after the text is
     * already set.
     */
    private fun showSignalPercent(value: Float?) {
        signalQualityText.text = requireContext().getString(
            R.string.main_activity_percent, value.toString()
        )
        progressBar4G.progress = value!!
    }

    override fun getTitleRes() = R.string.menu_option_comparator

    override fun hasBackNavigation() = true

    companion object {
        private const val ZERO = 0
    }
}
