package com.veldato.coco.mvvm.ui.screens.consumption.plan

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.data.model.AppEntity
import com.veldato.coco.mvvm.data.model.ExcludedAppEntity
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.databinding.MvvmFragmentExcludedAppsBinding
import consumption.AppsListAdapter
import excluded.ExcludeAppListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Excluded apps (destination `excluded_apps`): the installed apps as a checklist (AppsListAdapter
 * mode 1), checked as stored in the excluded-apps table. Saving replaces the table with the
 * checked apps, whose consumption the consumption figures then leave out.
 */
class ExcludedAppsFragmentMVVM : Fragment(), ExcludeAppListener {

    lateinit var binding: MvvmFragmentExcludedAppsBinding

    /** The apps checked so far; the adapter reads it, ExcludedAppCheckListener replaces it. */
    @JvmField
    var filteredApps: ArrayList<ExcludedAppEntity> = ArrayList()

    /** Rows of the checklist. */
    val appItems = ArrayList<AppEntity>()

    lateinit var adapter: AppsListAdapter

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MvvmFragmentExcludedAppsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AppsListAdapter(appItems, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.actionButton.setOnClickListener { save() }
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            val excluded = CocoApp.instance.localDB.excludedAppDao().getExcludedApps()
            val apps = withContext(Dispatchers.IO) { installedApps(context) }
            filteredApps = ArrayList(excluded)
            appItems.clear()
            appItems.addAll(apps)
            binding.progressLayout.visibility = View.GONE
            if (appItems.isEmpty()) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.actionButton.visibility = View.VISIBLE
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** Stores the checked apps in place of the previous ones and goes back. */
    fun save() {
        val chosen = filteredApps.map { ExcludedAppEntity(0, it.packageName, it.dataQuantity, 1) }
        val activity = requireActivity() as MainActivityMVVM
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val dao = CocoApp.instance.localDB.excludedAppDao()
                dao.deleteAll()
                chosen.forEach { dao.insert(it) }
            }
            // The consumption screens reload on return, without the excluded apps.
            activity.preferencesChanged = true
            findNavController().popBackStack()
        }
    }

    /** Installed apps other than this one that the user has or can open, by name. */
    private fun installedApps(context: Context): List<AppEntity> {
        val packageManager = context.packageManager
        return packageManager.getInstalledPackages(0).mapNotNull { info ->
            val application = info.applicationInfo ?: return@mapNotNull null
            val userApp = application.flags and ApplicationInfo.FLAG_SYSTEM == 0 ||
                packageManager.getLaunchIntentForPackage(info.packageName) != null
            if (info.packageName == context.packageName || !userApp) return@mapNotNull null
            AppEntity(
                0, application.uid, info.packageName,
                packageManager.getApplicationLabel(application).toString(),
                info.firstInstallTime, 0, PackageInfoCompat.getLongVersionCode(info), info.versionName ?: ""
            )
        }.sortedBy { it.name.lowercase() }
    }
}
