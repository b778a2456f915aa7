/*
 * Shows the user's profile as four spinners for age range, gender, occupation and region, plus a
 * save button, preselected from values stored in UserInfoPrefs. onCreateView binds the views and
 * creates the location client. onViewCreated then fills each spinner so that adapter positions
 * match enum ordinals, and attaches listeners. Regions come from the stored locations.
 * requestLocation either asks once for coarse location permission or launches a reverse-geocode
 * job that can add the current region. The binding and location client must exist before
 * requestLocation or populateRegions run.
 */
package ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.viewbinding.ViewBindings
import com.veldato.mx.databinding.MvvmFragmentUsageUserProfileBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.permission.AgeRange
import app.permission.AgeRangeLabels
import app.permission.AppPermission
import app.permission.Gender
import app.permission.GenderLabels
import app.permission.Occupation
import app.prefs.UserInfoPrefs
import app.crmsync.PermissionCallback
import analytics.AnalyticsTracker
import analytics.ComponentType
import analytics.EventType
import analytics.ParamKey
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.action.ActionClickListener

class UserProfileFragment : Fragment() {

    lateinit var binding: MvvmFragmentUsageUserProfileBinding
    @JvmField
    var ageIndex = AgeRange.entries.first { it.name == UserInfoPrefs.getUserInfoAge2() }.ordinal
    @JvmField
    var genreIndex = Gender.entries.first { it.name == UserInfoPrefs.getUserInfoGenre2() }.ordinal
    @JvmField
    var occupationIndex = Occupation.entries.first { it.name == UserInfoPrefs.getUserInfoOccupation() }.ordinal

    @JvmField
    var savedRegion = UserInfoPrefs.getUserInfoLocation2()
    @JvmField
    var regionOptions = java.util.ArrayList<String>()
    var locationJob: Job? = null
    /**
     * Once set, requestLocation does nothing more. It stays false while the permission is already
     * granted, so each call then launches a new lookup.
     */
    var permissionRequested = false
    lateinit var fusedLocationClient: FusedLocationProviderClient

    fun requestLocation() {
        if (!permissionRequested) {
            val permission = AppPermission.COARSE_LOCATION
            // Without the permission, the activity is told which fragment asked and shows its
            // dialog; this call then returns without launching a lookup.
            if (!permission.isGranted()) {
                val activity = requireActivity() as MainActivityMVVM
                activity.permissionRequesterFragment = this
                activity.showPermissionDialog(
                    permission,
                    PermissionCallback(activity, 1)
                )
                permissionRequested = true
                return
            }
            locationJob = lifecycleScope.launch { ReverseGeocodeCoroutine() }
        }
    }

    /**
     * Called by MainActivityMVVM once coarse location is granted.
     */
    suspend fun updateLocation() = ReverseGeocodeCoroutine()

    /**
     * Rebuilds the adapter from scratch each time. If the stored regions come out as A then B and
     * B is selected, the options become the add label, A, B, and position 2 is selected. An empty
     * selection leaves the spinner at its default position.
     */
    fun populateRegions(selected: String) {
        regionOptions = ArrayList(listOf(getString(R.string.add_current_region)))
        regionOptions.addAll(UserInfoPrefs.getUserInfoLocations())
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, regionOptions)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.locationSelector.adapter = adapter
        if (selected.length > 0) {
            binding.locationSelector.setSelection(regionOptions.indexOf(selected))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.mvvm_fragment_usage_user_profile, container, false)
        // Bind the layout's views; the first missing one is reported by its resource name
        var missingId = R.id.age_selector
        val ageSelector = ViewBindings.findChildViewById<Spinner>(root, R.id.age_selector)
        if (ageSelector != null) {
            missingId = R.id.genre_selector
            val genreSelector = ViewBindings.findChildViewById<Spinner>(root, R.id.genre_selector)
            if (genreSelector != null) {
                missingId = R.id.location_selector
                val locationSelector = ViewBindings.findChildViewById<Spinner>(root, R.id.location_selector)
                if (locationSelector != null) {
                    missingId = R.id.occupation_selector
                    val occupationSelector = ViewBindings.findChildViewById<Spinner>(root, R.id.occupation_selector)
                    if (occupationSelector != null) {
                        missingId = R.id.save_button
                        val saveButton = ViewBindings.findChildViewById<Button>(root, R.id.save_button)
                        if (saveButton != null) {
                            binding = MvvmFragmentUsageUserProfileBinding(
                                root as ConstraintLayout,
                                ageSelector,
                                genreSelector,
                                locationSelector,
                                occupationSelector,
                                saveButton
                            )
                            // Created here, before any lookup can run, because
                            // LastLocationCoroutine reads fusedLocationClient.
                            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then names the view that was being
        // looked up.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the preference theme's attributes onto the context theme before the spinner
        // adapters below are created.
        requireContext().theme.applyStyle(R.style.AppThemePreferences, true)
        val ageLabels = ArrayList<String>()
        // Adapter positions follow Gender.entries order, so genreIndex, an ordinal, selects the
        // matching label. A blank label shows R.string.other instead.
        Gender.entries.forEach { gender ->
            var label = GenderLabels.labelOf(gender)
            if (label.isBlank()) label = getString(R.string.other)
            ageLabels.add(label)
        }
        val ageAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, ageLabels)
        ageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.genreSelector.adapter = ageAdapter
        // The last argument differs per spinner: 1 for gender, 0 for age, 2 for occupation and 3
        // for region.
        binding.genreSelector.onItemSelectedListener = SpinnerSelectionListener(this, binding, 1)
        binding.genreSelector.setSelection(genreIndex)
        binding.ageSelector.setSelection(ageIndex)

        val rangeLabels = ArrayList<String>()
        AgeRange.entries.forEach { range ->
            var label = AgeRangeLabels.labelOf(range)
            if (label.isBlank()) label = getString(R.string.other)
            rangeLabels.add(label)
        }
        val rangeAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, rangeLabels)
        rangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.ageSelector.adapter = rangeAdapter
        binding.ageSelector.onItemSelectedListener = SpinnerSelectionListener(this, binding, 0)
        binding.ageSelector.setSelection(ageIndex)

        binding.occupationSelector.setSelection(occupationIndex)
        val occupationLabels = ArrayList<String>()
        Occupation.entries.forEach { occupation ->
            val ctx = requireContext()
            var label = ctx.getString(
                when (occupation) {
                    Occupation.STUDENT -> R.string.student
                    Occupation.WORKER -> R.string.worker
                    Occupation.RETIRED -> R.string.retired
                    Occupation.UNEMPLOYED -> R.string.unemployed
                    Occupation.UNKNOWN -> R.string.empty
                }
            )
            // Any blank result, whatever resource produced it, falls back to R.string.other, as
            // for the other spinners.
            if (label.isBlank()) label = getString(R.string.other)
            occupationLabels.add(label)
        }
        val occupationAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, occupationLabels)
        occupationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.occupationSelector.adapter = occupationAdapter
        binding.occupationSelector.onItemSelectedListener = SpinnerSelectionListener(this, binding, 2)
        binding.occupationSelector.setSelection(occupationIndex)

        // Filled without a selection; the saved region is selected a few lines below, once the
        // listener is attached.
        populateRegions("")
        binding.locationSelector.setOnTouchListener(ViewTouchListener(this, view))
        binding.locationSelector.onItemSelectedListener = SpinnerSelectionListener(this, binding, 3)
        // savedRegion was read from prefs at construction, and its index in regionOptions accounts
        // for the leading add label.
        binding.locationSelector.setSelection(regionOptions.indexOf(savedRegion))
        binding.saveButton.setOnClickListener(ActionClickListener(this, 5, binding))
        // Records the screen view with the fragment's class name and the upper tab as source.
        AnalyticsTracker.logEvent(
            EventType.SCREEN, "USER_PROFILE",
            mapOf(
                Pair("screen_class", this.javaClass.getSimpleName()),
                Pair(ParamKey.SOURCE.getName(), ComponentType.UPPER_TAB.getName())
            )
        )
    }
}
