package mainscreen

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM

/**
 * On every destination change: puts the destination's label in the toolbar title (the screen may
 * set its own title afterwards) and lets the drawer open only on the bottom tabs.
 */
class MainDestinationChangedListener(val activity: MainActivityMVVM) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        destination.label?.let { activity.binding.header.mainTitle.text = it }
        val isTab = activity.binding.navView.menu.findItem(destination.id) != null
        activity.binding.drawerLayout.setDrawerLockMode(
            if (isTab) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        )
    }
}
