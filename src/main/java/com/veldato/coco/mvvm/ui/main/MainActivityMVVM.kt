/*
 * Hosts the app's navigation graph, bottom bar and side drawer, and coordinates permission
 * requests for the screens shown inside it. onCreate builds the views, swaps the start destination
 * for the usage flavour and creates keyed ViewModels in the activity's store. onResume rebuilds
 * usageRepository and then runs either the pending overlay check or handleEntryPoint.
 * handleEntryPoint and requestNotificationPermission record the asking fragment in
 * permissionRequesterFragment, so that onRequestPermissionsResult and onResume can update that
 * fragment's switches after the system answers. Back presses pass through backCallback into
 * onBackPressed, which closes the drawer, pops the stack or asks before exiting.
 */
package com.veldato.coco.mvvm.ui.main

import app.navigation.NavigationMenuAdapter
import app.crmsync.NotificationType
import analytics.EventType
import analytics.AnalyticsTracker
import analytics.Analytics
import analytics.AlertOption
import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.util.Pair
import androidx.core.view.GravityCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.play.core.review.ReviewManagerFactory
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.NavigationMenuItemMVVM
import com.veldato.coco.mvvm.data.model.usage.UsageRepository
import com.veldato.coco.mvvm.ui.screens.profile.ProfileSettingsFragmentMVVM
import com.veldato.coco.mvvm.ui.screens.usage.UsageTabFragmentMVVM
import com.veldato.coco.mvvm.ui.screens.usage.apps.UsageAppStatsFragmentMVVM
import com.veldato.mx.R
import consumption.ConsumptionViewModel
import com.veldato.mx.databinding.DialogConfirmationBinding
import com.veldato.mx.databinding.MvvmActivityMainBinding
import extensions.navigateFromTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mainscreen.MainDestinationChangedListener
import mainscreen.MainDrawerToggle
import mainscreen.MainFragmentLifecycleCallbacks
import mainscreen.NavigationItemClickListener
import app.alerts.AlertType
import app.consumption.HistoryViewModel
import app.permission.RecurrenceType as PeriodType
import app.permission.AppPermission as PermissionType
import app.prefs.AlertSettings
import app.prefs.DataPlanPrefs
import app.prefs.UsageTargetPrefs
import app.util.CoroutineUtils
import com.veldato.mx.databinding.MvvmAlertDialogNumbersPickerBinding
import com.veldato.coco.utils.notifications.NotificationChannels
import app.receiver.SystemEventReceiver
import app.period.DateRangeValidator
import recycler.RecyclerItemClickListener
import services.AlertService
import services.ServiceManager
import app.sync.UsageFragment as UsageAlertsFragment
import app.sync.UsageViewModel
import ui.profile.UserProfileFragment as UsageUserStatsFragment
import ui.profile.UsageViewModel as UsageUserStatsViewModel
import viewmodel.MainViewModel
import java.util.Calendar

/**
 * DataPlanPrefs.registerListener(this) in onStart makes this activity the preference listener, so
 * onSharedPreferenceChanged reacts to the billing-date, Wi-Fi and data-type keys.
 */
class MainActivityMVVM : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    lateinit var binding: MvvmActivityMainBinding
    lateinit var navController: NavController
    lateinit var connectivityBroadcastReceiver: SystemEventReceiver
    /**
     * Assigned only in onResume, and only for the usage flavour. The HOME and ALERT branches of
     * handleEntryPoint read it, so they need that onResume to have run first; otherwise the
     * lateinit access throws.
     */
    lateinit var usageRepository: UsageRepository
    /**
     * Set to true by onSharedPreferenceChanged when either billing-date key changes.
     */
    var preferencesChanged = false
    var currentFragment: Fragment? = null
    /**
     * This and consumptionCalculatorViewModel are two separate instances of the same class, kept
     * apart by their store keys; both are refreshed when the data type preference changes.
     */
    lateinit var consumptionViewModel: ConsumptionViewModel
    lateinit var consumptionCalculatorViewModel: ConsumptionViewModel
    lateinit var mainViewModel: MainViewModel
    lateinit var usageViewModel: UsageViewModel
    lateinit var usageAppsViewModel: UsageViewModel
    lateinit var usageUserStatsViewModel: UsageUserStatsViewModel
    lateinit var consumptionHistoryViewModel: HistoryViewModel
    /**
     * Set by handleEntryPoint when it is given a fragment, and by requestNotificationPermission.
     * Read after the system answers, in onRequestPermissionsResult and in onResume's overlay
     * check. The COARSE_LOCATION branch casts it with a hard cast, so there it must be a
     * UsageUserStatsFragment.
     */
    lateinit var permissionRequesterFragment: Fragment
    /**
     * Set to true when the overlay settings screen is opened from the BLOCK dialog. The next
     * onResume clears it and runs the overlay check instead of the HOME entry point.
     */
    var pendingOverlayCheck: Boolean = false
    var pendingPermissionResult = false

    /**
     * The drawer list given to NavigationMenuAdapter. The first title depends on the flavour. The
     * fifth entry is a divider with no icon and an empty title.
     */
    val navigationMenuItems: ArrayList<NavigationMenuItemMVVM> = arrayListOf(
        NavigationMenuItemMVVM(
            R.drawable.ic_settings_outlined,
            if (CocoApp.hasUsagePackageName()) R.string.menu_option_settings else R.string.title_your_location
        ),
        NavigationMenuItemMVVM(
            R.drawable.ic_info,
            R.string.menu_option_about
        ),
        NavigationMenuItemMVVM(
            R.drawable.ic_mail,
            R.string.menu_option_doubts
        ),
        NavigationMenuItemMVVM(
            R.drawable.ic_start,
            R.string.menu_option_feedback
        ),
        NavigationMenuItemMVVM(
            icon = null,
            title = R.string.empty,
            isDivider = true
        ),
        NavigationMenuItemMVVM(
            icon = null,
            title = R.string.menu_option_terms_conditions
        ),
        NavigationMenuItemMVVM(
            icon = null,
            title = R.string.menu_option_privacy
        )
    )

    /**
     * registerReceiver below is called without an exported or not-exported flag, which this lint
     * check reports.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing true keeps the content laid out inside the system bars rather than drawn behind
        // them.
        WindowCompat.setDecorFitsSystemWindows(window, true)

        super.onCreate(savedInstanceState)
        binding = MvvmActivityMainBinding.inflate(layoutInflater)
        // With force set to true, the style's attributes replace any of the same name already in
        // the theme.
        theme.applyStyle(R.style.AppThemePreferences, true)
        setContentView(binding.root)

        with(window) {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(context, R.color.color_fondo_main)
            navigationBarColor = ContextCompat.getColor(context, R.color.color_fondo_main)
        }
        // Light status bar appearance asks the system for dark status bar icons against the
        // background colour set above.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        setSupportActionBar(binding.header.activityMainToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        val drawerToggle = MainDrawerToggle(
            this,
            binding.drawerLayout,
            binding.header.activityMainToolbar
        )
        drawerToggle.isDrawerIndicatorEnabled = false
        drawerToggle.toolbarNavigationClickListener = View.OnClickListener {
            onBackPressed()
        }
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu)
        drawerToggle.syncState()

        val itemClickListener = RecyclerItemClickListener(this, NavigationItemClickListener(this))
        binding.navigationRecycler.addOnItemTouchListener(itemClickListener)
        binding.navigationRecycler.addOnChildAttachStateChangeListener(itemClickListener)
        binding.navigationRecycler.adapter = NavigationMenuAdapter(navigationMenuItems)
        binding.navigationRecycler.layoutManager = LinearLayoutManager(this)
        // The menu list is fixed once set, so RecyclerView can skip re-measuring itself when
        // adapter content changes.
        binding.navigationRecycler.setHasFixedSize(true)
        binding.appVersionLabel.text = getString(R.string.app_name) + " - v 7.4.5"
        binding.drawerLayout.addDrawerListener(drawerToggle)
        binding.drawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.background_light_white_trans))

        // handleBackNavigation chooses what the toolbar icon does: it closes an open drawer, goes
        // back when the bottom bar is hidden, and otherwise opens the drawer.
        binding.header.activityMainToolbar.setNavigationOnClickListener {
            handleBackNavigation()
        }

        binding.closeDrawerImage.setOnClickListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }

        // The hard cast throws if the container holds anything other than a NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        val navGraph = navHostFragment.navController.navInflater.inflate(R.navigation.mvvm_nav_graph)
        // The usage flavour has its own tabs; its first tab takes the start destination `home`.
        if (CocoApp.hasUsagePackageName()) {
            (navGraph.findNode(R.id.home) as FragmentNavigator.Destination)
                .setClassName(UsageTabFragmentMVVM::class.java.name)
            // The bottom menu is replaced before setupWithNavController below, which links menu
            // item ids to graph destinations.
            binding.navView.menu.clear()
            binding.navView.inflateMenu(R.menu.mvvm_bottom_nav_menu_usage)
        }
        // setGraph creates the start destination from the edited graph, so the class swap above
        // has to come before this call.
        navHostFragment.navController.setGraph(navGraph, null)
        navController = navHostFragment.findNavController()

        // Selecting a bottom item navigates to the destination with the same id, and destination
        // changes update the selected item.
        binding.navView.setupWithNavController(navHostFragment.findNavController())

        // Keyed lookups let several instances of one ViewModel class live side by side in the
        // activity's store. A later lookup with the same key returns the stored instance,
        // including after the activity is recreated.
        consumptionViewModel = ViewModelProvider(this)[
            ConsumptionViewModel::class.java.simpleName + "_consumptionViewModel",
            ConsumptionViewModel::class.java
        ]
        consumptionCalculatorViewModel = ViewModelProvider(this)[
            ConsumptionViewModel::class.java.simpleName + "_consumptionCalculatorViewModel",
            ConsumptionViewModel::class.java
        ]
        usageViewModel = ViewModelProvider(this)[
            UsageViewModel::class.java.simpleName + "_usageViewModel",
            UsageViewModel::class.java
        ]
        // viewModelScope belongs to the ViewModel, so the load is not cancelled when the activity
        // is recreated, and each onCreate starts another load.
        usageViewModel.viewModelScope.launch {
            usageViewModel.loadUsage()
        }
        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        consumptionHistoryViewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        // The result is not kept in a field; the call creates the instance and stores it under
        // this key, so any later lookup with the same key receives it.
        ViewModelProvider(this)[
            UsageViewModel::class.java.simpleName + "_usageHistoryViewModel",
            UsageViewModel::class.java
        ]
        usageAppsViewModel = ViewModelProvider(this)[
            UsageViewModel::class.java.simpleName + "_usageAppsViewModel",
            UsageViewModel::class.java
        ]
        usageUserStatsViewModel = ViewModelProvider(this)[
            UsageUserStatsViewModel::class.java.simpleName + "_usageUserStatsViewModel",
            UsageUserStatsViewModel::class.java
        ]

        // Runs on every destination change, including the start destination set by setGraph above.
        navController.addOnDestinationChangedListener(MainDestinationChangedListener(this))

        supportFragmentManager.run {
            // With true, fragments nested in the nav host (and the tabs' child screens) are
            // reported too, so currentFragment can be the screen the user sees.
            registerFragmentLifecycleCallbacks(MainFragmentLifecycleCallbacks(this@MainActivityMVVM), true)
        }

        ReviewManagerFactory.create(this)

        connectivityBroadcastReceiver = SystemEventReceiver(0)
        // Registered in onCreate and unregistered in onDestroy, so it receives broadcasts for the
        // activity's whole life, including while the activity is stopped.
        registerReceiver(connectivityBroadcastReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))

        // Back gestures and keys reach onBackPressed through this callback too (the served
        // activity library dispatches back to callbacks, not to the overridden method).
        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    /**
     * The initializer runs when the activity is constructed, so the callback exists before
     * onCreate registers it, even though it is declared below onCreate. Because it is created
     * enabled, it takes every back dispatch that no later-added callback takes.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    /**
     * The default back: the screens' own callbacks, the navigation pop, or finishing the activity,
     * without passing through onBackPressed again.
     */
    fun defaultBack() {
        // Disabling the callback first makes the dispatcher skip it; otherwise onBackPressed would
        // call itself again through it. Re-enabling it right afterwards restores interception for
        // the next back.
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the first fragment of the activity is checked; if it is not a NavHostFragment this
        // is null, and unknown request codes are forwarded nowhere.
        val navHostFragment =
            supportFragmentManager.fragments.firstOrNull() as? NavHostFragment

        when (requestCode) {
            PermissionType.BATTERY.getRequestCode() -> {
                AnalyticsTracker.logEvent(
                    EventType.PERMISSION,
                    PermissionType.BATTERY.getName()
                )

                // The actual exemption state is read after returning from settings. It replaces
                // the true that requestBatteryOptimizationExemption wrote before opening the
                // screen.
                val isIgnoringBattery = CoroutineUtils.isGranted(PermissionType.BATTERY)

                DataPlanPrefs.isUnrestrictedBatteryUtilisation = isIgnoringBattery
            }

            PermissionType.OVERLAY.getRequestCode() -> {
                AnalyticsTracker.logEvent(
                    EventType.PERMISSION,
                    PermissionType.OVERLAY.getName()
                )
                // The service is started whether or not the overlay permission was granted.
                CocoApp.instance.startUsageService()
            }

            else -> {
                // Only the nav host's direct children get the result; fragments nested deeper are
                // not reached from here.
                navHostFragment?.childFragmentManager?.fragments?.forEach { f ->
                    f.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // showAccessibilityPermission hides the header, so leaving that screen with back shows it
        // again.
        if (CocoApp.hasUsagePackageName() &&
            navController.currentDestination?.id == R.id.accessibility_permission
        ) {
            binding.header.root.visibility = View.VISIBLE
        }

        // Any exception thrown while handling back finishes the activity.
        try {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                // currentBackStack holds the graph entry below the start destination, so 2 means only the
                // start screen is left. For example graph + home = 2 shows the exit dialog, and
                // graph + home + detail = 3 pops.
                if (navController.currentBackStack.value.size > 2) {
                    // On the screen whose toolbar shows this title, defaultBack lets the screen's
                    // own back callbacks run instead of a plain pop.
                    if (binding.header.mainTitle.text == getString(R.string.fragment_consumo_configure)) {
                        defaultBack()
                    } else {
                        navController.popBackStack()
                    }
                } else {
                    // The drawer is unlocked before the exit question, in case a screen locked it.
                    binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                    // Passing R.id.home means the dialog appears only while the home tab is
                    // selected; on any other tab, back at the root does nothing visible.
                    showConfirmDialog(
                        R.string.exit_title,
                        R.string.exit_message,
                        R.string.yes,
                        R.string.no,
                        R.id.home
                    ) {
                        // With only the start screen left, this goes through the dispatcher's
                        // remaining handlers as described on defaultBack.
                        defaultBack()
                    }
                }
            }
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PermissionType.NOTIFICATIONS.getRequestCode() -> {
                // The grant state is read again here rather than taken from grantResults.
                val isNotificationsGranted = CoroutineUtils.isGranted(PermissionType.NOTIFICATIONS)

                // If granted, the usage flavour starts its service; the other flavour schedules
                // the persistent notification alarm.
                if (isNotificationsGranted) {
                    when {
                        CocoApp.hasUsagePackageName() -> {
                            CocoApp.instance.startUsageService()
                        }

                        else -> {
                            app.alerts.AlertAlarms.setAlarm(AlertType.PERSISTENT_NOTIFICATION)
                        }
                    }
                } else {
                    // If denied, the persistent notification preference is turned off, and the
                    // switch on the fragment that asked is unchecked so it matches.
                    AlertSettings.setPersistentNotification(false)

                    when {
                        CocoApp.hasUsagePackageName() -> {
                            (permissionRequesterFragment as? UsageAppStatsFragmentMVVM)
                                ?.let { fragment ->
                                    fragment.viewModel.setNotified(false)

                                    // The switch is set from the current grant state together with
                                    // the flag cleared just above.
                                    fragment.binding.notificationSwitch.isChecked =
                                        CoroutineUtils.isGranted(PermissionType.NOTIFICATIONS) &&
                                                fragment.viewModel.isNotified()
                                }

                            (permissionRequesterFragment as? UsageAlertsFragment)?.let { fragment ->
                                fragment.binding.circularChart.targetSwitch.isChecked = false
                            }
                        }

                        else -> {
                            (permissionRequesterFragment as? ProfileSettingsFragmentMVVM)?.let { fragment ->
                                (fragment.persistentNotificationPreference as SwitchPreference).isChecked =
                                    false
                            }
                        }
                    }
                }

                // Logged whether the permission was granted or denied.
                AnalyticsTracker.logEvent(
                    EventType.PERMISSION,
                    PermissionType.NOTIFICATIONS.getName()
                )
            }

            // The fragment's lifecycleScope cancels the job when that fragment is destroyed. The
            // job is kept in locationJob, and the update runs whatever the grant result was.
            PermissionType.COARSE_LOCATION.getRequestCode() -> {
                val fragment = permissionRequesterFragment as UsageUserStatsFragment
                fragment.locationJob = fragment.lifecycleScope.launch {
                    fragment.updateLocation()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, before the flavour check, so it applies to both flavours.
        ServiceManager.checkServices()

        CocoApp.instance.let { application ->
            if (CocoApp.hasUsagePackageName()) {
                // The repository is rebuilt from the app database on each resume in the usage
                // flavour; the other flavour never assigns it.
                usageRepository = UsageRepository(
                    application
                        .localDB
                        .usageDao()
                )

                if (pendingOverlayCheck) {
                    pendingOverlayCheck = false

                    if (!Settings.canDrawOverlays(this)) {
                        // User returned from settings without granting overlay permission
                        (permissionRequesterFragment as? UsageAppStatsFragmentMVVM)?.updateOverlaySwitch()
                    } else if (!CoroutineUtils.isGranted(PermissionType.ACCESSIBILITY)) {
                        // User returned and overlay is granted, check accessibility
                        showAccessibilityPermission()
                    }
                } else {
                    // A null requester keeps the last permissionRequesterFragment, so this resume
                    // does not clear it.
                    handleEntryPoint(NotificationType.HOME, true, null)
                }
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Callbacks with a null preferences object or a null key are ignored.
        sharedPreferences?.let { pref ->
            key?.let { key ->
                when (key) {
                    "com.veldato.coco.START_BILLING_DATE",
                    "com.veldato.coco.END_BILLING_DATE" -> {
                        preferencesChanged = true
                    }

                    "com.veldato.coco.CONNECTED_BY_WIFI" -> {
                        // The network usage update runs on the IO dispatcher only when connected
                        // by Wi-Fi. The monitor refresh and the service restart happen in either
                        // case.
                        if (DataPlanPrefs.connectedByWifi) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                CocoApp.instance.updateNetworkUsage()
                            }
                        }
                        CocoApp.instance.connectionMonitor.refresh()

                        CocoApp.instance.let {
                            if (CocoApp.hasUsagePackageName()) {
                                it.startUsageService()
                            }
                        }
                    }

                    "consumption.data.type" -> {
                        consumptionViewModel.refresh()
                        consumptionCalculatorViewModel.refresh()
                    }
                }
            }
        }
    }

    /**
     * Applies the permission rules for one entry point. Each of HOME, ALERT and BLOCK checks the
     * current grants and then starts or stops services, clears blocks or alerts, or asks the user.
     * A null permissionRequester leaves the stored fragment unchanged, and any other entry type
     * does nothing.
     */
    fun handleEntryPoint(
        entryPoint: NotificationType,
        showRequestMessage: Boolean,
        permissionRequester: Fragment?
    ) {
        permissionRequester?.let {
            permissionRequesterFragment = it
        }

        when (entryPoint) {
            NotificationType.HOME -> {
                if (CoroutineUtils.isGranted(PermissionType.NOTIFICATIONS)) {
                    // Check if the notification channel is enabled
                    val isChannelEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channel = CocoApp.instance
                            .getSystemService(Context.NOTIFICATION_SERVICE)
                            .let { service ->
                                NotificationChannels.findChannel(service as NotificationManager)
                            }

                        // A missing channel gives a null importance, and null differs from
                        // IMPORTANCE_NONE, so a missing channel also counts as enabled.
                        channel?.importance != NotificationManager.IMPORTANCE_NONE
                    } else {
                        true
                    }

                    // With a usable channel, no blocked apps, no alerted apps and no
                    // accessibility, leftover blocks are cleared. In every other case, including a
                    // disabled channel, the usage service is started.
                    if (isChannelEnabled &&
                        usageRepository.getNumOfBlockedApps() == 0 &&
                        usageRepository.getNumOfAlertedApps() == 0 &&
                        !CoroutineUtils.isGranted(PermissionType.ACCESSIBILITY)
                    ) {
                        usageRepository.removeAllBlocks()
                    } else {
                        CocoApp.instance.startUsageService()
                    }
                } else {
                    // Without notification permission the target time is turned off and all alerts
                    // are removed. Blocks are kept only while accessibility is granted.
                    UsageTargetPrefs.targetTimeEnabled = false
                    usageRepository.removeAllAlerts()

                    if (CoroutineUtils.isGranted(PermissionType.ACCESSIBILITY)) {
                        AnalyticsTracker.logEvent(
                            EventType.PERMISSION,
                            PermissionType.ACCESSIBILITY.getName()
                        )
                    } else {
                        usageRepository.removeAllBlocks()
                    }
                }
            }

            NotificationType.ALERT -> {
                // showRequestMessage true means the user asked for alerts: permission is requested
                // if missing, otherwise the service is started. With false and no alerted apps
                // left, the alert service is stopped.
                if (showRequestMessage) {
                    if (!CoroutineUtils.isGranted(PermissionType.NOTIFICATIONS)) {
                        requestNotificationPermission(permissionRequesterFragment)
                    } else {
                        CocoApp.instance.startUsageService()
                    }
                } else if (usageRepository.getNumOfAlertedApps() == 0) {
                    val context = CocoApp.instance
                    context.stopService(Intent(context, AlertService::class.java))

                    if (!CoroutineUtils.isGranted(PermissionType.ACCESSIBILITY)) {
                        usageRepository.removeAllBlocks()
                    }
                }
            }

            NotificationType.BLOCK -> {
                // If the overlay is granted but accessibility is missing, the accessibility screen
                // opens. If the overlay is missing, the user is asked to open the system overlay
                // settings.
                if (CoroutineUtils.isGranted(PermissionType.OVERLAY)) {
                    // If overlay is granted but accessibility is not, show the accessibility permission screen.
                    if (!CoroutineUtils.isGranted(PermissionType.ACCESSIBILITY)) {
                        showAccessibilityPermission()
                    }
                    AnalyticsTracker.logEvent(
                        EventType.PERMISSION,
                        PermissionType.OVERLAY.getName()
                    )
                } else if (!Settings.canDrawOverlays(this@MainActivityMVVM)) {
                    // currentMenuItemId is the selected item itself, so the selection check in
                    // showConfirmDialog always passes and the dialog is always shown. With a null
                    // negative button, only the accept button is added.
                    showConfirmDialog(
                        R.string.required_permission_title,
                        R.string.required_permission_overload,
                        R.string.onboarding_button_accept,
                        null,
                        binding.navView.selectedItemId
                    ) {
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            "package:$packageName".toUri()
                        )
                        startActivity(intent)

                        // Checked again in onResume
                        pendingOverlayCheck = true
                    }
                }
            }

            else -> {}
        }
    }

    fun showAccessibilityPermission() {
        // onBackPressed shows the header again when back is pressed on this destination.
        binding.header.root.visibility = View.GONE
        navController.navigateFromTo(R.id.action_accessibility_permission)
    }

    @Suppress("DEPRECATION")
    fun requestBatteryOptimizationExemption() {
        val intent = Intent()
        intent.action = "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
        intent.data = Uri.fromParts("package", packageName, null)

        // Written as true before the user answers; onActivityResult replaces it with the real
        // state.
        DataPlanPrefs.isUnrestrictedBatteryUtilisation = true
        AnalyticsTracker.logEvent(
            EventType.PERMISSION,
            PermissionType.BATTERY.name
        )
        // The request code matches the BATTERY branch of onActivityResult, which reads the result.
        startActivityForResult(intent, PermissionType.BATTERY.getRequestCode())
    }

    fun requestNotificationPermission(permissionRequester: Fragment) {
        permissionRequesterFragment = permissionRequester

        // An in-app explanation comes first; the system request happens only after the user
        // approves it.
        showPermissionDialog(
            PermissionType.NOTIFICATIONS
        ) {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13, so on older
            // versions approving does nothing more here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                with(CoroutineUtils.isGranted(PermissionType.NOTIFICATIONS)) {
                    when {
                        !this -> ActivityCompat.requestPermissions(
                            this@MainActivityMVVM,
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            PermissionType.NOTIFICATIONS.getRequestCode()
                        )

                        else -> AnalyticsTracker.logEvent(
                            EventType.PERMISSION,
                            PermissionType.NOTIFICATIONS.getName()
                        )
                    }
                }
            }
        }
    }

    fun logEvent(eventType: AlertOption, name: String?, type: String?) {
        // When type is null, the activity name is used as the screen class.
        Analytics.trackScreen(type ?: "MainActivityMVVM", name)
        Analytics.trackEvent(eventType.type)
    }

    fun setToolbarTitle(titleResId: Int) {
        binding.header.mainTitle.text = getString(titleResId)
    }

    /**
     * Together with hideNavigationView, this controls the bottom bar visibility that
     * handleBackNavigation reads to choose between opening the drawer and going back.
     */
    fun updateNavigationVisibility() {
        binding.navView.apply {
            visibility = View.VISIBLE
            supportActionBar?.let { res ->
                res.setHomeAsUpIndicator(R.drawable.ic_menu)
            }
        }
    }

    fun hideNavigationView() {
        binding.navView.visibility = View.GONE
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_chevron_left)
    }

    @Suppress("DEPRECATION")
    fun handleBackNavigation() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START))
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        else if (binding.navView.visibility != View.VISIBLE) {
            // The base method hands back to the dispatcher, where the most recently added enabled
            // callback handles it; that is backCallback unless a screen added its own later.
            super.onBackPressed()
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    fun applyNavigationColors() {
        // State lists use the first matching entry, so the checked state must come before the
        // unchecked one; a checked item gets colorAccent.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), // Checked state
            intArrayOf(-android.R.attr.state_checked) // Unchecked state
        )

        val colors = intArrayOf(
            ContextCompat.getColor(this, R.color.colorAccent), // Active color
            ContextCompat.getColor(this, R.color.background_light)  // Inactive color
        )

        val colorStateList = ColorStateList(states, colors)

        // Apply text and icon colors
        binding.navView.apply {
            itemTextColor = colorStateList
            itemIconTintList = colorStateList
        }
    }

    /**
     * Builds a dialog that is 90 percent of the screen width, for example 972 px on a 1080 px
     * screen. It is shown only if the bottom bar's selected item equals currentMenuItemId;
     * otherwise it is built and dropped. A null negativeButton leaves the secondary button as the
     * layout defines it.
     */
    fun showConfirmDialog(
        title: Int,
        message: Int,
        positiveButton: Int,
        negativeButton: Int?,
        currentMenuItemId: Int,
        onPositiveClick: () -> Unit
    ) {
        val dialog = Dialog(this)
        val dialogView = DialogConfirmationBinding.inflate(layoutInflater)

        dialog.setContentView(dialogView.root)

        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                ((CocoApp.instance.resources.displayMetrics.widthPixels * 0.9).toInt()),
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        dialogView.apply {
            titleText.setText(title)
            messageText.setText(message)
            primaryButton.apply {
                setText(positiveButton)
                setOnClickListener {
                    // The dialog is dismissed before the callback runs, so a callback that opens
                    // another dialog or screen does not leave this one on top.
                    dialog.dismiss()
                    onPositiveClick()
                }
            }
            negativeButton?.let {
                secondaryButton.apply {
                    visibility = View.VISIBLE
                    setText(it)
                    setOnClickListener { dialog.dismiss() }
                }
            }
        }

        // Only shown while the user is still on the screen that asked for it
        if (binding.navView.selectedItemId == currentMenuItemId) {
            dialog.show()
        }
    }

    /**
     * The notification layout is used for NOTIFICATIONS and the location layout for every other
     * permission, so both layouts need a button with id primary_button. The dialog cannot be
     * cancelled, so only the primary button closes it.
     */
    fun showPermissionDialog(
        permission: PermissionType,
        onApprove: () -> Unit,
    ) {
        val dialog = Dialog(this)
        val dialogView = LayoutInflater.from(this).inflate(
            when (permission) {
                PermissionType.NOTIFICATIONS -> R.layout.mvvm_alert_dialog_notifications
                else -> R.layout.mvvm_alert_dialog_location
            },
            null
        )

        val approveButton = dialogView.findViewById<Button>(R.id.primary_button)

        dialog.setContentView(dialogView)

        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setLayout(
                ((CocoApp.instance.resources.displayMetrics.widthPixels * 0.9).toInt()),
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        }

        approveButton.setOnClickListener {
            dialog.dismiss()
            onApprove()
        }

        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Reads time as milliseconds and keeps hours modulo 24 and minutes modulo 60. For 5,430,000
     * ms, hours is 1 and minutes is 30, which is index 6 in the twelve five-minute steps.
     */
    fun showTimePicker(
        time: Long,
        onTimeSelected: (Int, Int) -> Unit
    ) {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val timePickerBinding = MvvmAlertDialogNumbersPickerBinding.inflate(inflater)

        // Minutes offered in steps of five
        val minutes = (0..59 step 5).toList().toIntArray()

        val displayedMinutes = minutes.map { "%02d".format(it) }.toTypedArray()

        // Initialize time values
        val hours = (time / 3600000L).toInt() % 24
        val selectedMinutes = ((time / 60000L).toInt() % 60)
        // Rounds up to the next step: 32 minutes picks 35, index 7. Above 55 nothing matches, so
        // -1 falls back to index 0 (00) without changing the hour.
        val minuteIndex = minutes.indexOfFirst { it >= selectedMinutes }

        // Configure pickers
        timePickerBinding.hoursNumberPicker.apply {
            minValue = 0
            maxValue = 23
            value = hours
            wrapSelectorWheel = true
        }

        timePickerBinding.minutesNumberPicker.apply {
            minValue = 0
            maxValue = minutes.size - 1
            displayedValues = displayedMinutes
            value = if (minuteIndex != -1) minuteIndex else 0
            wrapSelectorWheel = true
        }

        // Configure dialog
        dialogBuilder.apply {
            setTitle(R.string.select_target_time)
            setView(timePickerBinding.root)
            setPositiveButton(R.string.ok) { _, _ ->
                onTimeSelected(
                    timePickerBinding.hoursNumberPicker.value,
                    minutes[timePickerBinding.minutesNumberPicker.value]
                )
            }
            setNegativeButton(R.string.dialog_cancel) { _, _ -> }
        }.show()
    }

    fun showDateRangePicker(
        stringResId: Int,
        imageView: ImageView,
        toolbarTitle: Spinner,
        viewModel: UsageViewModel
    ) {
        val startDate = viewModel.getStartDateMillis()
        val endDate = Calendar.getInstance().timeInMillis
        // The calendar is limited to the range from the view model's start date up to now, and the
        // validator also rejects days outside that range.
        val constraintsBuilder = CalendarConstraints.Builder().apply {
            setStart(startDate)
            setEnd(endDate)
            setValidator(DateRangeValidator(startDate, endDate))
        }

        val builder = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(getString(R.string.select_date_range))
            .setCalendarConstraints(constraintsBuilder.build())

        (if (viewModel.getSelectedPeriod().periodicity == PeriodType.RANGE) Pair(
            viewModel.getSelectedPeriod().startDate.time,
            viewModel.getSelectedPeriod().endDate.time
        ) else null)?.let {
            builder.setSelection(it)
        }
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener { selection ->
            viewModel.setDateRange(selection)
        }
        // Runs on every close, including after a positive click, so the periodicity check sees
        // whatever setDateRange has left.
        picker.addOnDismissListener {
            imageView.isSelected = false
            if (viewModel.getSelectedPeriod().periodicity != PeriodType.RANGE) {
                toolbarTitle.setSelection(stringResId)
            }
        }
        picker.show(supportFragmentManager, "date_range_picker")
    }

    fun showNavigationView() = updateNavigationVisibility()

    fun openMenu() = binding.drawerLayout.openDrawer(GravityCompat.START)

    fun goBatterySettings() = requestBatteryOptimizationExemption()

    override fun onStart() {
        super.onStart()
        // Registers this activity so its onSharedPreferenceChanged receives DataPlanPrefs changes.
        DataPlanPrefs.registerListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(connectivityBroadcastReceiver)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * JvmStatic lets Java callers reach this as a static method. It forwards unchanged to the
         * instance method, as showInfoDialog below also does.
         */
        @JvmStatic
        fun showConfirmDialog(
            activity: MainActivityMVVM,
            title: Int,
            message: Int,
            positiveButton: Int,
            negativeButton: Int?,
            currentMenuItemId: Int,
            onPositiveClick: () -> Unit
        ) = activity.showConfirmDialog(
            title, message, positiveButton, negativeButton, currentMenuItemId, onPositiveClick
        )

        @JvmStatic
        fun showInfoDialog(
            activity: MainActivityMVVM,
            title: Int,
            message: Int,
            positiveButton: Int,
            negativeButton: Int?,
            currentMenuItemId: Int,
            onPositiveClick: () -> Unit
        ) = activity.showConfirmDialog(
            title, message, positiveButton, negativeButton, currentMenuItemId, onPositiveClick
        )
    }
}
