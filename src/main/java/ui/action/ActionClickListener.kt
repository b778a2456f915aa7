/*
 * Turns a click into one of many screen actions. These include drawer or up navigation, composing
 * a support email, forwarding an app selection, opening time pickers and saving profile answers.
 * Others switch an account tab, step through onboarding and move on after data consent. onClick
 * picks the branch from actionType, and each branch takes the screen's fragment, binding, adapter
 * or dialog from receiver and payload. It then writes preferences, starts a background send, or
 * navigates. The two consent branches run the same steps and differ only in how they check that
 * navigation can proceed.
 */
package ui.action

import analytics.AlertOption
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.NavDestination.Companion.hierarchy
import ui.profile.UsageUserStatsFragment
import ui.profile.UserProfileFragment
import app.permission.AgeRange
import app.permission.AppPermission
import app.permission.Gender
import app.permission.MonthlyUsageLoader
import app.permission.Occupation
import app.prefs.DataPlanPrefs
import app.prefs.UsageTargetPrefs
import app.prefs.UserInfoPrefs
import app.sync.AppListAdapter
import app.sync.TimePickerListener
import app.sync.UsageFragment
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.screens.questions.QuestionsFragmentMVVM
import com.veldato.coco.mvvm.ui.screens.usage.account.UsageAccountTabFragmentMVVM
import com.veldato.coco.mvvm.ui.screens.usage.apps.UsageAppStatsFragmentMVVM
import com.veldato.coco.mvvm.ui.screens.usage.onboarding.UsageOnboardingFragmentMVVM
import com.veldato.coco.mvvm.ui.splash.SplashActivityMVVM
import com.veldato.coco.mvvm.ui.splash.onboarding.DataNoticeFragmentMVVM
import com.veldato.coco.mvvm.ui.splash.onboarding.DeniedDataDialogFragmentMVVM
import com.veldato.mx.R
import app.di.RemoteConfigLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.veldato.mx.databinding.MvvmFragmentUsageOnboardingBinding
import com.veldato.mx.databinding.MvvmFragmentUsageUserProfileBinding
import com.veldato.mx.databinding.MvvmFragmentDataNoticeBinding
import com.veldato.mx.databinding.MvvmFragmentDialogDeniedDataBinding
import com.veldato.mx.databinding.MvvmFragmentQuestionsBinding
import app.util.CoroutineUtils

/**
 * One click listener serves many screens, dispatching on actionType. The receiver and payload are
 * cast per branch (the screen bindings handed on to TimePickerListener stay uncast), so a wrong
 * pairing throws ClassCastException at click time. Any actionType outside 0 and 2–9 falls through
 * to the last branch.
 */
class ActionClickListener(
    val receiver: Any,
    val actionType: Int,
    val payload: Any
) : View.OnClickListener {
    /**
     * The branch is fixed at construction, so one listener instance always performs the same
     * action with the same objects.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> (receiver as NavController).let { navController ->
                val appBarConfiguration = payload as AppBarConfiguration
                // A null currentDestination skips the drawer check and leads to navigateUp.
                val dest = navController.currentDestination
                val openableLayout = appBarConfiguration.openableLayout
                // Top-level destinations open the drawer instead of navigating up
                if (openableLayout != null && dest != null && dest.hierarchy.any {
                        it.id in appBarConfiguration.topLevelDestinations
                    }
                ) {
                    openableLayout.open()
                } else navController.navigateUp()
            }
            2 -> (receiver as MvvmFragmentQuestionsBinding).let { binding ->
                (payload as QuestionsFragmentMVVM).run {
                    // Only an exactly empty string is rejected; whitespace-only text goes on to
                    // the email step.
                    if (binding.suggestionsInput.text.toString() == "") {
                        Toast.makeText(activity, getString(R.string.fragment_queries_no_text), Toast.LENGTH_LONG).show()
                        // The input's background is swapped to mark the empty field alongside the
                        // long toast.
                        binding.suggestionsInput.setBackgroundResource(R.drawable.edit_bg_null)
                    } else {
                        // The subject joins the app name, a fixed label, the help menu title and
                        // the device ID read from RemoteConfigLoader.
                        val subject = getString(R.string.app_name) + " v7.4.5 - " + getString(
                            R.string.menu_option_doubts
                        ) + " - " + RemoteConfigLoader.getInstance().getAppDeviceId()
                        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps;
                        // recipient, subject and body travel as extras.
                        val intent = Intent(
                            Intent.ACTION_SENDTO,
                            Uri.parse("mailto:")
                        )
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("apps@support.example"))
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                        intent.putExtra(Intent.EXTRA_TEXT, this.binding.suggestionsInput.text.toString())
                        // resolveActivity returns null when no installed app handles the intent; a
                        // short toast then replaces startActivity, which would throw
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(requireContext().packageManager) != null)
                            startActivity(intent)
                        else Toast.makeText(activity, getString(R.string.fragment_queries_no_email_clients), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Forwards the clicked entity to the adapter's listener function.
            3 -> (receiver as AppListAdapter).let { adapter ->
                adapter.listener(payload as AppUsageEntity)
            }
            // payload is passed on uncast as the first argument with selector 0 and the fragment
            // last; the picker opens at the stored target time.
            4 -> (receiver as UsageFragment).let { fragment ->
                val binding = payload
                (fragment.requireActivity() as MainActivityMVVM).showTimePicker(
                    time = UsageTargetPrefs.usageTargetTime,
                    onTimeSelected = TimePickerListener(binding, 0, fragment)
                )
            }
            5 -> (receiver as UserProfileFragment).let { fragment ->
                val binding = payload as MvvmFragmentUsageUserProfileBinding
                with(fragment) {
                    // first throws NoSuchElementException when no ordinal matches the index; a
                    // failure on a later field leaves the earlier ones already saved.
                    val userGenre = Gender.entries.first {
                        it.ordinal == genreIndex
                    }.name
                    UserInfoPrefs.userInfoGenre = userGenre
                    val userAge = AgeRange.entries.first {
                        it.ordinal == ageIndex
                    }.name
                    UserInfoPrefs.userInfoAge = userAge
                    val userOccupation = Occupation.entries.first {
                        it.ordinal == occupationIndex
                    }.name
                    UserInfoPrefs.userInfoOccupation = userOccupation
                    // The region is stored as the fragment holds it, with no enum lookup.
                    UserInfoPrefs.userInfoLocation = savedRegion
                    // The save button is disabled before the send starts and is not re-enabled in
                    // this branch.
                    binding.saveButton.isEnabled = false
                    val sdkManager = RemoteConfigLoader.getInstance().initializer
                    // GlobalScope is not tied to the fragment, so the send keeps running after the
                    // screen closes; the IO dispatcher keeps it off the main thread.
                    GlobalScope.launch(Dispatchers.IO) {
                        sdkManager.sendUserInfo()
                    }
                }
            }
            6 -> (receiver as UsageUserStatsFragment).let { fragment ->
                val dialog = payload as Dialog
                // Requires the fragment's parent to be UsageAccountTabFragmentMVVM; the pager
                // jumps to page 1 with smooth scrolling before the dialog closes.
                val saveItemsParent = fragment.parentFragment as UsageAccountTabFragmentMVVM
                saveItemsParent.binding.viewPager.setCurrentItem(1, true)
                dialog.dismiss()
            }
            7 -> (receiver as UsageAppStatsFragmentMVVM).let { fragment ->
                payload.let { binding ->
                    (fragment.requireActivity() as MainActivityMVVM).showTimePicker(
                        time = fragment.viewModel.getTargetTime(),
                        onTimeSelected = TimePickerListener(fragment, 1, binding)
                    )
                }
            }
            8 -> (receiver as UsageOnboardingFragmentMVVM).let { fragment ->
                (payload as MvvmFragmentUsageOnboardingBinding).let { binding ->
                    if (fragment.summaryGranted) {
                        // Advances only when there is more than one page and the pager is not on
                        // the last one. Example with 3 pages: page 0 goes to page 1 with the
                        // continue label and summaryGranted reloaded from prefs. Page 1 goes to 2
                        // with the accept label, and a click on page 2 requests usage access
                        // instead. The adapter must be set, or !! throws.
                        if (binding.viewPager.adapter!!.itemCount > 1 && (binding.viewPager.currentItem < binding.viewPager.adapter!!.itemCount - 1)) {
                            binding.viewPager.currentItem = (binding.viewPager.currentItem) + 1
                            binding.actionButton.apply {
                                if (binding.viewPager.currentItem == 1) {
                                    text = fragment.getString(R.string.onboarding_button_continue)
                                    fragment.summaryGranted = DataPlanPrefs.dataSummaryGranted
                                } else text = fragment.getString(R.string.onboarding_button_accept)
                                // The button is enabled only if the possibly refreshed grant flag
                                // is true.
                                isEnabled = fragment.summaryGranted
                            }
                        } else {
                            (fragment.activity as SplashActivityMVVM).requestUsageAccess()
                        }
                    }
                }
            }
            9 -> (receiver as DataNoticeFragmentMVVM).let { fragment ->
                (payload as MvvmFragmentDataNoticeBinding).let {
                    // Consent is recorded before the monthly report request and the analytics
                    // event.
                    DataPlanPrefs.dataSummaryGranted = true
                    MonthlyUsageLoader.requestThisMonthReport(fragment.requireContext())
                    (fragment.requireActivity() as SplashActivityMVVM).trackEvent(AlertOption.TRE_SDK_DATA, "2_SDK_GET_DATA_ALLOWED", MvvmFragmentDataNoticeBinding::class.java.simpleName)
                    // Without usage access the next step is the permission screen, otherwise the
                    // main screen.
                    if (!CoroutineUtils.isGranted(AppPermission.TRAFFIC_AND_USAGE)) {
                        // Navigating only while still on data_notice avoids firing an action the
                        // current destination lacks, which NavController rejects with
                        // IllegalArgumentException, for example on a second quick click.
                        if (NavHostFragment.findNavController(fragment).currentDestination?.id == R.id.data_notice) {
                            NavHostFragment.findNavController(fragment).navigate(R.id.action_usage_permission)
                        }
                    } else if (NavHostFragment.findNavController(fragment).currentDestination?.id == R.id.data_notice) {
                        NavHostFragment.findNavController(fragment).navigate(R.id.action_main)
                    }
                }
            }
            else -> (receiver as DeniedDataDialogFragmentMVVM).let { fragment ->
                (payload as MvvmFragmentDialogDeniedDataBinding).let {
                    DataPlanPrefs.dataSummaryGranted = true
                    MonthlyUsageLoader.requestThisMonthReport(fragment.requireContext())
                    (fragment.requireActivity() as SplashActivityMVVM).trackEvent(
                        AlertOption.TRE_SDK_DATA,
                        "2_SDK_GET_DATA_ALLOWED",
                        MvvmFragmentDialogDeniedDataBinding::class.java.simpleName
                    )
                    // Here the code checks that the current destination defines the action instead
                    // of comparing destination IDs. The dialog can therefore move on from
                    // whichever destination hosts it, and does nothing when the action is absent.
                    val navController = NavHostFragment.findNavController(fragment)
                    if (CoroutineUtils.isGranted(AppPermission.TRAFFIC_AND_USAGE)) {
                        if (navController.currentDestination?.getAction(R.id.action_main) != null)
                            navController.navigate(R.id.action_main)
                    } else if (navController.currentDestination?.getAction(R.id.action_usage_permission) != null)
                        navController.navigate(R.id.action_usage_permission)
                }
            }
        }
    }
}
