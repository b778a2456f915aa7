/*
 * Builds the main screen: a toolbar, a navigation drawer list and a bottom navigation bar bound to
 * the navigation graph, then starts database setup and periodic background work and may ask for an
 * in-app review. Activity results are passed on to the fragments inside the navigation host. The
 * job field is the parent of every coroutine launched from scope, and onDestroy cancels it. The
 * op-change listener uses usageHandled so that it reacts only once, and then relaunches this
 * activity with an extra.
 */
package com.veldato.coco.views.main

import analytics.Analytics
import analytics.TrackingEvent
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import base.BaseMainActivity
import base.DrawerItemClickListener
import base.DrawerToggle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.veldato.coco.CocoApp
import com.veldato.coco.controlers.common.database.MyDatabase
import com.veldato.coco.utils.NetworkReporterWorker
import com.veldato.coco.views.customViews.CustomTextView
import com.veldato.mx.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navdrawer.DrawerAdapter
import navdrawer.RecyclerItemClickListener
import java.util.concurrent.TimeUnit

class MainActivity : BaseMainActivity() {

    companion object {
        /**
         * Passed to DrawerAdapter together with menuItems when the drawer list is built in
         * onCreate.
         */
        const val INITIAL_VALUE = 0
    }

    private val job = Job()
    /**
     * Because the coroutines are children of job, cancelling job in onDestroy also stops any
     * worker setup that is still running.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    var appOpsManager: AppOpsManager? = null
    /**
     * Stays true after the first handled callback, so later onOpChanged calls do not log or
     * relaunch again.
     */
    private var usageHandled = false
    /**
     * Registered as a property initializer because AndroidX requires registration before the
     * activity is started; the result callback is empty, so launched results are ignored.
     */
    var permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    override val layout: Int
        get() = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // drawerLayout and mTxtAppVersion are assigned here, before the toggle, scrim and click
        // listeners below use them.
        drawerLayout = findViewById(R.id.drawer_layout)
        mTxtAppVersion = findViewById<CustomTextView>(R.id.txtAppVersion)
        val toolbar = findViewById<Toolbar>(R.id.activity_main_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        //Drawer
        findViewById<RecyclerView>(R.id.navigation_rv).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.navigation_rv).setHasFixedSize(true)

        val appVersion = getString(R.string.app_name) + " - v 6.5.1"
        mTxtAppVersion.text = appVersion

        val drawerToggle = DrawerToggle(this, drawerLayout, findViewById(R.id.activity_main_toolbar))
        // With the indicator off, the toolbar shows ic_menu, and clicks go to
        // toolbarNavigationClickListener, which opens the drawer from the start edge.
        drawerToggle.isDrawerIndicatorEnabled = false
        drawerToggle.toolbarNavigationClickListener = View.OnClickListener {
            drawerLayout?.openDrawer(GravityCompat.START)
        }
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_menu)
        drawerLayout?.addDrawerListener(drawerToggle)
        drawerLayout?.setScrimColor(
            ContextCompat.getColor(this, R.color.background_light_white_trans)
        )
        // Called after the listener is added so the indicator matches the drawer's current open or
        // closed state.
        drawerToggle.syncState()

        findViewById<RecyclerView>(R.id.navigation_rv).addOnItemTouchListener(
            RecyclerItemClickListener(
                this,
                DrawerItemClickListener(this)
            )
        )
        // adapter and menuItems are not declared in this class, so they must come from the base
        // activity; the list is refreshed after the adapter is attached.
        adapter = DrawerAdapter(menuItems, INITIAL_VALUE)
        findViewById<RecyclerView>(R.id.navigation_rv).adapter = adapter
        adapter.notifyDataSetChanged()
        findViewById<Toolbar>(R.id.activity_main_toolbar).setNavigationOnClickListener {
            drawerLayout?.openDrawer(GravityCompat.START)
        }
        findViewById<ImageView>(R.id.imgCloseDrawer).setOnClickListener {
            drawerLayout?.closeDrawer(GravityCompat.START)
        }

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.nav_view)

        // The layout must contain a NavHostFragment with this id; otherwise the non-null cast
        // throws.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            as NavHostFragment
        val navController = navHostFragment.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_graph)
        // The graph is set with no start arguments before the bottom bar is bound, so
        // setupWithNavController can match menu items to its destinations.
        navHostFragment.navController.setGraph(graph, null)

        bottomNavigationView.setupWithNavController(findNavController(R.id.nav_host_fragment))

        startDataConsumptionWorker() // Enqueues the network reporter worker, repeated every 15 minutes.

        val sharedPreferences = getSharedPreferences("CocoSharedData", Context.MODE_PRIVATE)
        // Returns 0 when the key has never been stored; this class reads the count but never
        // writes it.
        val appLaunches: Int = sharedPreferences.getInt("com.veldato.coco.LAUNCHES", 0)
        // The review is requested only when the count is exactly 2; any other value, including the
        // default 0, skips it.
        if (appLaunches == 2) {
            // Ask for app review in the second launch.
            val manager = ReviewManagerFactory.create(this)

            val request = manager.requestReviewFlow()
            // If the request fails, nothing happens, and the empty completion callback means the
            // review outcome never changes the activity.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(this@MainActivity, reviewInfo)
                    flow.addOnCompleteListener {
                        // The flow has finished.
                    }
                }
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the last fragment in the manager is checked. If it is not a NavHostFragment,
        // nothing is forwarded, and an empty list makes last() throw. Every child gets the same
        // result, so each child must filter by requestCode.
        val navHostFragment = supportFragmentManager.fragments.last() as? NavHostFragment
        navHostFragment?.childFragmentManager?.fragments?.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    val opChangedListener = object : AppOpsManager.OnOpChangedListener {
        override fun onOpChanged(op: String, packageName: String) {
            // Watching stops on the first callback, whatever op or package is reported;
            // appOpsManager must be set before the listener is registered, or !! throws.
            appOpsManager!!.stopWatchingMode(this)
            if (!usageHandled) {
                usageHandled = true
                CocoApp.getInstance().onUsagePermissionGranted()
                println("Permission management mOnOpChangedListener: usage permission granted")

                Analytics.logEvent(
                    "MainActivity - ConsumptionPermissionPesult",
                    "6_USAGE_PERMISSION_ALLOWED",
                )
                Analytics.trackEvent(TrackingEvent.TRE_PERMISSION_USAGE_GRANTED.type)

                // Restart the activity so that it opens on the consumption screen.
                val intent = Intent(this@MainActivity, MainActivity::class.java)
                // Clearing the task leaves the new instance as the only activity, and finish()
                // ends this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("LOAD_CONSUMPTION", true)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Runs the startup database task and enqueues the network reporter worker,
     * repeated every 15 minutes.
     */
    private fun startDataConsumptionWorker() {
        scope.launch {
            // Database initialization finishes before the work is enqueued; if initData throws,
            // the enqueue is skipped.
            withContext(Dispatchers.IO) {
                val db = MyDatabase.getInstance(CocoApp.getInstance(), GlobalScope)
                db.getDao().initData()
            }

            val packageName = this@MainActivity.packageName
            // Work is scheduled only when the package name contains this substring; otherwise only
            // the database step runs.
            if (packageName.contains("coco")) {
                val workManager = WorkManager.getInstance(this@MainActivity)
                // 900000 ms is 15 × 60 × 1000, which is fifteen minutes.
                val myWorkRequest = PeriodicWorkRequest.Builder(
                    NetworkReporterWorker::class.java,
                    900000L,
                    TimeUnit.MILLISECONDS
                ).build()
                // With a unique name and REPLACE, each onCreate cancels the existing periodic
                // request and puts the new one in its place rather than adding a duplicate.
                workManager.enqueueUniquePeriodicWork(
                    "NetworkReporterWorker",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    myWorkRequest
                )
            }
        }
    }
}
