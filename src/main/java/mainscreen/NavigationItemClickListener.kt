package mainscreen

import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import extensions.navigateFromTo
import recycler.RecyclerItemClickListener

/**
 * Drawer rows, by position: 0 settings, 1 about, 2 doubts, 3 feedback, 4 spacer (nothing),
 * 5 terms and 6 privacy (the web page viewer). The drawer closes after every tap.
 */
class NavigationItemClickListener(val activity: MainActivityMVVM) :
    RecyclerItemClickListener.OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        val navController = activity.navController
        when (position) {
            0 -> navController.navigateFromTo(R.id.action_profile)
            1 -> navController.navigateFromTo(R.id.action_about)
            2 -> navController.navigateFromTo(R.id.action_questions)
            3 -> navController.navigateFromTo(R.id.action_rating)
            5 -> navController.navigate(R.id.action_web, Bundle().apply {
                putString("url", "https://legal.example/terminos-y-condiciones/")
                putInt("title", R.string.menu_option_terms_conditions)
            })
            6 -> navController.navigate(R.id.action_web, Bundle().apply {
                putString("url", "https://legal.example/politica-privacidad")
                putInt("title", R.string.menu_option_privacy)
            })
        }
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
}
