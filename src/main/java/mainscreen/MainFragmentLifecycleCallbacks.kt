package mainscreen

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM

/**
 * Keeps MainActivityMVVM.currentFragment on the screen the user sees: the innermost resumed
 * fragment. Hosts (the nav host, the tab fragments that hold the real screen as a child) and
 * dialogs are skipped. Children resume before their parent, so the parent finds them resumed.
 */
class MainFragmentLifecycleCallbacks(val activity: MainActivityMVVM) :
    FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        if (f is NavHostFragment || f is DialogFragment) return
        if (f.childFragmentManager.fragments.any { it.isResumed && it !is DialogFragment }) return
        activity.currentFragment = f
    }
}
