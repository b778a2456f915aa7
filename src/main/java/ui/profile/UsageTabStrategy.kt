package ui.profile

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldato.coco.mvvm.ui.screens.usage.account.UsageAccountTabFragmentMVVM
import com.veldato.mx.R

/**
 * Builds the two account tabs (statistics, profile): an icon and a label that TabColorListener
 * paints blue while the tab is selected and grey otherwise.
 */
class UsageTabStrategy(private val fragment: UsageAccountTabFragmentMVVM) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val view = LayoutInflater.from(fragment.requireContext())
            .inflate(R.layout.mvvm_tab_usage_account, null, false)
        val icon = view.findViewById<ImageView>(R.id.tab_icon)
        val label = view.findViewById<TextView>(R.id.tab_label)
        icon.setImageResource(if (position == 0) R.drawable.ic_tab_usage else R.drawable.ic_tab_account)
        label.setText(if (position == 0) R.string.tab_user_stats else R.string.tab_user_profile)
        // The first tab starts selected, so it starts blue.
        val color = if (position == 0) R.color.text_color_blue else R.color.text_color_grey
        icon.setColorFilter(ContextCompat.getColor(fragment.requireContext(), color))
        label.setTextColor(ContextCompat.getColor(fragment.requireContext(), color))
        tab.customView = view
        fragment.binding.tabLayout.addOnTabSelectedListener(TabColorListener(tab, icon, fragment, label))
    }
}
