/*
 * Loads all stored Wi-Fi rows through the presenter's repository and keeps them on the presenter.
 * When the list is not empty, it uses the first row's signalMedia to drive the fragment's progress
 * bar. The value itself goes to WifiBarUpdater on the UI thread, while the text and bar colours
 * are set here.
 */
package app.coverage

import androidx.core.content.ContextCompat
import android.util.Log
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.veldato.mx.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class WifiDataCoroutine(
    private val viewModel: WifiDataPresenter
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.items = viewModel.connectivityViewModel.connectivityRepository.getAllWifiData()
        
        Log.d("CocoLogDebug", "datos")
        
        if (viewModel.items!!.isNotEmpty()) {
            val signal = viewModel.items!![0].signalMedia.toLong()
            val view = viewModel.view as WifiSignalFragment
            
            Log.d("CocoLogDebug", "datos")
            
            // The bar is wrapped in a Ref.ObjectRef so that the same holder is shared with
            // WifiBarUpdater.
            val barHolder = Ref.ObjectRef<TextRoundCornerProgressBar>()
            barHolder.element = view.binding!!.progressBar
            
            view.requireActivity().runOnUiThread(WifiBarUpdater(barHolder, view, signal))
            
            // At 80 or above, the text uses the light colour, and below 80 the dark one. For
            // example, 85 gives light text and 79 gives dark text. The bar colour is the same
            // either way.
            if (signal >= 80.0f) {
                (barHolder.element as TextRoundCornerProgressBar).setTextProgressColor(
                    ContextCompat.getColor(
                        view.requireContext(),
                        R.color.background_light_white
                    )
                )
            } else {
                (barHolder.element as TextRoundCornerProgressBar).setTextProgressColor(
                    ContextCompat.getColor(
                        view.requireContext(),
                        R.color.text_color_dark
                    )
                )
            }
            
            (barHolder.element as TextRoundCornerProgressBar).setProgressColor(
                ContextCompat.getColor(view.requireActivity(), R.color.bar_quality_excellent)
            )
        }
        
        return Unit
    }
}
