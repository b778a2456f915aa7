package app.coverage

import a0.d_2
import android.util.Log
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.veldato.mx.R
import kb.r_2
import kotlinx.coroutines.CoroutineScope

internal class WifiDataCoroutine(
    private val viewModel: CoverageHolder
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.items = viewModel.connectivityViewModel.connectivityRepository.getAllWifiData()
        
        Log.d("CocoLogDebug", "datos")
        
        // Only the first row's signalMedia is used. An empty list leaves the bar untouched.
        if (viewModel.items!!.isNotEmpty()) {
            val signal = viewModel.items!![0].signalMedia.toLong()
            val view = viewModel.view as WifiSignalFragment
            
            Log.d("CocoLogDebug", "datos")
            
            val barHolder = r_2()
            barHolder.n = view.binding!!.progressBarWifi
            
            // The progress update is posted to the UI thread. The colour setters below run on the
            // current thread.
            ThreadUtils.runOnUiThread(WifiBarUpdater(barHolder, view, signal))
            
            // At 80 or above the text is light, below it is dark. The fill colour is always the
            // same.
            if (signal >= 80.0f) {
                (barHolder.n as TextRoundCornerProgressBar).setTextProgressColor(
                    d_2.a(
                        view.requireContext(),
                        R.color.background_light_white
                    )
                )
            } else {
                (barHolder.n as TextRoundCornerProgressBar).setTextProgressColor(
                    d_2.a(
                        view.requireContext(),
                        R.color.text_color_dark
                    )
                )
            }
            
            (barHolder.n as TextRoundCornerProgressBar).setProgressColor(
                d_2.a(view.requireActivity(), R.color.bar_quality_excellent)
            )
        }
        
        return Unit
    }
}
