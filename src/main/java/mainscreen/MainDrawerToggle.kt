package mainscreen

import android.app.Activity
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.veldato.mx.R

/**
 * The drawer toggle of the main screen's toolbar.
 */
class MainDrawerToggle(activity: Activity, drawerLayout: DrawerLayout, toolbar: Toolbar) :
    ActionBarDrawerToggle(
        activity,
        drawerLayout,
        toolbar,
        R.string.drawer_open,
        R.string.drawer_close
    )
