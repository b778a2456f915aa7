/*
 * Builds the screen that lists installed apps next to the apps that have usage targets, with a
 * search box over the suggested list. onCreateView binds the layout by hand. onViewCreated then
 * takes the activity's UsageViewModel, attaches observers and builds both adapters. onStart fills
 * the view model with one usage entity per installed app and asks it to load today's usage. That
 * order matters: onStart reads viewModel, which is only assigned in onViewCreated, and
 * setupDataLists needs both adapters to exist already. Observer and adapter callbacks go through
 * TargetAppsCallback and TargetAppToggleFunction instances, each given this fragment and an
 * integer selector.
 */
package app.usagestats

import analytics.AnalyticsTracker
import analytics.ComponentType
import analytics.EventType
import analytics.ParamKey
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.period.DateUtils
import app.permission.DateRangeType
import app.sync.AppListAdapter
import app.sync.UsageViewModel
import com.veldato.mx.databinding.MvvmFragmentUsageAppsBinding
import com.veldato.coco.mvvm.data.model.AppEntity
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity
import com.veldato.coco.mvvm.ui.custom.CustomTextView
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import consumption.ObserverFunctionWrapper
import java.util.Calendar

class UsageAppsFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MvvmFragmentUsageAppsBinding
    /**
     * The activity's usageAppsViewModel, assigned in onViewCreated; onStart relies on that having
     * already run.
     */
    lateinit var viewModel: UsageViewModel
    /**
     * Built in onViewCreated before setupDataLists attaches it to the suggested apps list.
     */
    lateinit var appsAdapter: AppListAdapter
    /**
     * Built in onViewCreated with three TargetAppsCallback selectors and a toggle function, then
     * attached to the target apps recycler.
     */
    lateinit var targetAppsAdapter: TargetAppsAdapter

    /**
     * Inflates without attaching to container, then looks up each required child in turn. Before
     * each lookup, the ID about to be searched is stored in missingId, so when a lookup returns
     * null the exception names that view. For example, if no_data_label is absent, missingId was
     * just set to it and the message reports its resource name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mvvm_fragment_usage_apps, container, false)
        // Tracks the first required child view that could not be found
        var missingId = R.id.apps_searcher
        val appsSearcher = ViewBindings.findChildViewById<EditText>(view, R.id.apps_searcher)
        if (appsSearcher != null) {
            missingId = R.id.empty_state_container
            val emptyStateContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.empty_state_container)
            if (emptyStateContainer != null) {
                missingId = R.id.loading_container
                val loadingContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.loading_container)
                if (loadingContainer != null) {
                    missingId = R.id.loading_label
                    val loadingLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.loading_label)
                    if (loadingLabel != null) {
                        missingId = R.id.loading_progress
                        val loadingProgress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading_progress)
                        if (loadingProgress != null) {
                            missingId = R.id.no_data_label
                            val noDataLabel = ViewBindings.findChildViewById<CustomTextView>(view, R.id.no_data_label)
                            if (noDataLabel != null) {
                                missingId = R.id.suggested_apps_container
                                val suggestedAppsContainer =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.suggested_apps_container)
                                if (suggestedAppsContainer != null) {
                                    missingId = R.id.target_apps_list_container
                                    val targetAppsListContainer =
                                        ViewBindings.findChildViewById<LinearLayout>(view, R.id.target_apps_list_container)
                                    if (targetAppsListContainer != null) {
                                        missingId = R.id.target_apps_list_recycler
                                        val targetAppsListRecycler =
                                            ViewBindings.findChildViewById<RecyclerView>(view, R.id.target_apps_list_recycler)
                                        if (targetAppsListRecycler != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // with any other root type throws ClassCastException
                                            // here.
                                            binding = MvvmFragmentUsageAppsBinding(
                                                view as ConstraintLayout,
                                                appsSearcher,
                                                emptyStateContainer,
                                                loadingContainer,
                                                loadingLabel,
                                                loadingProgress,
                                                noDataLabel,
                                                suggestedAppsContainer,
                                                targetAppsListContainer,
                                                targetAppsListRecycler
                                            )
                                            return binding.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the integer ID into a
        // readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Runs on every start, including a return from the background, so the entity list is rebuilt
     * and today's usage reloaded each time.
     */
    override fun onStart() {
        super.onStart()
        val installedApps = viewModel.appRepository.appsDao.getInstalledApps()
        val targetApps = viewModel.usageRepository.getAllAppUsageTargets()
        val usageEntitiesList = installedApps.map {
            // The timestamp is read per app inside the loop, so entities built in one pass can
            // carry slightly different times.
            val monitoringTimeSelected = Calendar.getInstance().timeInMillis
            val appUsageEntity = AppUsageEntity(it, monitoringTimeSelected)
            // Only the first target with the same package name is attached. Example: with
            // installed apps A and B and a target only for B, A keeps AppUsageEntity's default
            // target and B gets its match.
            val appUsageTargetEntity = targetApps.firstOrNull { targetApp ->
                targetApp.packageName == it.packageName
            }
            appUsageTargetEntity?.let {
                appUsageEntity.appUsageTargetEntity = appUsageTargetEntity
            }
            appUsageEntity
        }
        // Setting value is synchronous and must happen on the main thread, where onStart runs;
        // observers registered in onViewCreated receive the list at once.
        viewModel.usageEntitiesLiveData.value = usageEntitiesList
        // Today's range comes from DateUtils and is passed to the view model's loader after the
        // entity list is in place.
        viewModel.loadUsage(DateUtils.rangeFor(DateRangeType.TODAY))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing true as the force flag lets the style's attributes override ones the theme
        // already defines.
        requireContext().theme.applyStyle(R.style.AppThemePreferences, true)

        // Throws ClassCastException if the host activity is not MainActivityMVVM.
        viewModel = (requireActivity() as MainActivityMVVM).usageAppsViewModel
        // Bound to viewLifecycleOwner, so the observers are removed with the view and added again
        // when the view is recreated.
        viewModel.usageListLiveData.observe(viewLifecycleOwner, ObserverFunctionWrapper(8, TargetAppsCallback(this, 0)))
        viewModel.usageEntitiesLiveData.observe(viewLifecycleOwner, ObserverFunctionWrapper(8, TargetAppsCallback(this, 1)))

        val appList = viewModel.getAppsWithTargets()
        val selectedAppPackage = viewModel.selectedPackage
        // The same appList instance is later handed to the search watcher, so the adapter and the
        // watcher start from one list.
        appsAdapter = AppListAdapter(appList, selectedAppPackage, TargetAppsCallback(this, 2))
        val usedAppList = viewModel.getUsedAppsWithTarget()
        targetAppsAdapter = TargetAppsAdapter(usedAppList, TargetAppsCallback(this, 3), TargetAppsCallback(this, 4), TargetAppsCallback(this, 5), TargetAppToggleFunction(0, this))

        // Must follow adapter creation, since setupDataLists reads both lateinit adapters.
        setupDataLists(appList)
    }

    private fun setupDataLists(appList: ArrayList<AppEntity>) {
        binding.apply {
            // Each recycler gets its own vertical LinearLayoutManager; a layout manager cannot be
            // shared between RecyclerViews.
            suggestedAppsContainer.layoutManager = LinearLayoutManager(requireContext())
            suggestedAppsContainer.adapter = appsAdapter
            targetAppsListRecycler.layoutManager = LinearLayoutManager(requireContext())
            targetAppsListRecycler.adapter = targetAppsAdapter

            // The watcher receives the binding, this fragment and the unfiltered appList.
            appsSearcher.addTextChangedListener(SearchTextWatcher(this@apply, this@UsageAppsFragment, appList))
        }
        // Logged once per view creation, with the class name as screen class and the bottom tab as
        // source.
        AnalyticsTracker.logEvent(
            EventType.SCREEN,
            "USAGE_APPS",
            mapOf(
                "screen_class" to UsageAppsFragment::class.java.simpleName,
                ParamKey.SOURCE.getName() to ComponentType.BOTTOM_TAB.getName()
            )
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
