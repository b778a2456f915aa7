package app.coverage

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM

/**
 * Base of the coverage screens hosted by MainActivityMVVM.
 */
abstract class BaseFragment : Fragment() {

    abstract fun getContentRoot(): ConstraintLayout

    /**
     * Marks this screen as the host's current fragment and shows the bottom navigation.
     */
    fun initBaseView() {
        val host = requireActivity() as? MainActivityMVVM ?: return
        host.currentFragment = this
        host.showNavigationView()
    }
}
