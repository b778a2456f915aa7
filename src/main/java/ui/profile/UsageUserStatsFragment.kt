/*
 * Shows the user's own usage stats: a bar chart and a progress bar fed by the activity's shared
 * UsageViewModel, each covered by a blur layer while the profile is incomplete. onCreateView
 * builds the binding. onViewCreated takes the view model, observes averageTime and usageByApp,
 * wires the clicks on the blur layers and logs a screen event. onResume checks the profile again
 * each time the screen returns, so the layers follow changes made elsewhere.
 * showIncompleteProfileDialog offers a button handled by ActionClickListener kind 6.
 */
package ui.profile

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.prefs.UserInfoPrefs
import app.ui.binding.AlertDialogBinding
import consumption.ObserverFunctionWrapper
import bindings.UsageFragmentBinding
import com.github.mikephil.charting.charts.BarChart
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import ui.action.ActionClickListener
import analytics.AnalyticsTracker
import analytics.ComponentType
import analytics.EventType
import analytics.ParamKey

@Suppress("TooManyFunctions")
class UsageUserStatsFragment : Fragment() {

    @JvmField
    val items = ArrayList<Any>()
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: UsageFragmentBinding
    /**
     * Set in onViewCreated from the activity, so this fragment shares the instance rather than
     * owning it.
     */
    lateinit var viewModel: UsageViewModel

    fun showIncompleteProfileDialog() {
        val dialog = Dialog(requireContext())
        val dialogBinding = AlertDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        // The window can be null, so sizing happens only when it exists; color 0 is fully
        // transparent, so the layout's own background shows.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            // The dialog is 90% of the screen width, e.g. 1080 px gives 972.
            val width =
                (CocoApp.instance.resources.displayMetrics.widthPixels * 0.9).toInt()
            dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialogBinding.titleLabel.setText(R.string.incomplete_profile)
        dialogBinding.messageLabel.setText(R.string.incomplete_profile_message)
        dialogBinding.primaryButton.setText(R.string.complete_profile)
        dialogBinding.primaryButton.setOnClickListener(ActionClickListener(this, 6, dialog))
        dialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val root = inflater.inflate(R.layout.mvvm_fragment_usage_user_stats, container, false)

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )

        binding = UsageFragmentBinding(
            root as ConstraintLayout,
            requireChild<TextView>(R.id.chart_incomplete_profile_blur_layer),
            requireChild<LinearLayout>(R.id.info_card),
            requireChild<TextView>(R.id.progress_bar_incomplete_profile_blur_layer),
            requireChild<TextView>(R.id.target_time_label),
            requireChild<TextView>(R.id.time_percentage_label),
            requireChild<BarChart>(R.id.total_usages_chart),
            requireChild<ProgressBar>(R.id.usage_progress_bar),
            requireChild<TextView>(R.id.usage_time_label),
            requireChild<TextView>(R.id.usage_time_subtitle_label),
            requireChild<TextView>(R.id.usage_time_title_label)
        )
        return root
    }

    override fun onResume() {
        super.onResume()
        // Both layers show only when the profile is incomplete; the two tests are written in
        // opposite forms but give the same result.
        binding.progressBarIncompleteProfileBlurLayer.visibility =
            if (!UserInfoPrefs.instance.isUserInfoComplete) View.VISIBLE else View.GONE
        binding.chartIncompleteProfileBlurLayer.visibility =
            if (UserInfoPrefs.instance.isUserInfoComplete) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Passing true lets this style's attributes override ones already set on the theme.
        requireContext().theme.applyStyle(R.style.AppThemePreferences, true)

        viewModel = (requireActivity() as MainActivityMVVM).usageUserStatsViewModel
        // The observers use viewLifecycleOwner, so they stop when the view is destroyed and do not
        // stack up each time it is recreated.
        viewModel.averageTime.observe(viewLifecycleOwner, ObserverFunctionWrapper(6, UsageChartLambda(this, 0)))

        viewModel.usageByApp.observe(viewLifecycleOwner, ObserverFunctionWrapper(6, UsageChartLambda(this, 1)))

        // Kinds 0 and 1 tell the two blur layer listeners apart.
        binding.progressBarIncompleteProfileBlurLayer.setOnClickListener(ButtonClickListener(this, 0))
        binding.chartIncompleteProfileBlurLayer.setOnClickListener(ButtonClickListener(this, 1))

        AnalyticsTracker.logEvent(
            EventType.SCREEN,
            "USER_STATS",
            mapOf(
                "screen_class" to UsageUserStatsFragment::class.java.simpleName,
                ParamKey.SOURCE.getName() to ComponentType.UPPER_TAB.getName()
            )
        )
    }

}
