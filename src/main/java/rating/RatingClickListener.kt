package rating

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.veldato.coco.mvvm.ui.screens.rating.RatingFragmentMVVM

/**
 * Buttons of the rating screen. Action 1 ("rate now") opens the app's store page (the store app,
 * else its web page); action 0 ("not now") only leaves. Both leave the screen.
 */
class RatingClickListener(val fragment: RatingFragmentMVVM, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (action == 1) {
            val packageName = fragment.requireContext().packageName
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            if (intent.resolveActivity(fragment.requireContext().packageManager) == null) {
                intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(intent)
        }
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}
