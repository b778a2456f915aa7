/*
 * Carries out one of three UI actions on a CoverageFragment, chosen by kind. Kind 0 plays both
 * warning animations. Kind 1 shows the technology name from TelephonyState.signal and reveals the
 * number-chart layout for that generation. Any other value reloads coverage data with null and
 * calls updateProgressBars(false). It touches views directly, so it has to run on the main thread.
 */
package app.coverage

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.permission.NetworkType
import app.telephony2.TelephonyState
import app.ui.binding.QuadLayoutBinding
import com.veldato.mx.R

internal class ViewAnimationRunnable(
    private val target: CoverageFragment,
    private val kind: Int
) : Runnable {
    
    override fun run() {
        when (kind) {
            0 -> {
                target.warningAnim.playAnimation()
                target.warningAnimMin.playAnimation()
            }
            1 -> {
                val networkBinding = target.binding.includeChart
                networkBinding.technologyText?.text = TelephonyState.signal.type
                
                target.binding.root.let { container ->
                    val networkType = TelephonyState.signal
                    // The chart binding is reached again through the presenter's view. The cast
                    // throws if that view is not a CoverageFragment.
                    val coverageFragment = target.presenter.view as CoverageFragment
                    val chartBinding = coverageFragment.binding.includeChart
                    val numbersChart = chartBinding.numbersChart as QuadLayoutBinding
                    
                    // The four quadrant layouts of the number chart are hidden before one
                    // generation layout is shown.
                    listOf(
                        numbersChart.topLayout,
                        numbersChart.leftLayout,
                        numbersChart.rightLayout,
                        numbersChart.bottomLayout
                    ).forEach { it.visibility = View.GONE }
                    
                    // For any type other than 5G, 4G, 3G or 2G, return@let leaves the lambda
                    // early, so the quadrants stay hidden and no generation layout is shown.
                    val viewId = when (networkType) {
                        NetworkType.CONNECTION_5G -> R.id.layNumbersChart5G
                        NetworkType.CONNECTION_4G -> R.id.layNumbersChart4G
                        NetworkType.CONNECTION_3G -> R.id.layNumbersChart3G
                        NetworkType.CONNECTION_2G -> R.id.layNumbersChart2G
                        else -> return@let
                    }
                    
                    (container.findViewById<View>(viewId) as ConstraintLayout).visibility = View.VISIBLE
                }
            }
            else -> {
                target.loadCoverageData(null)
                target.updateProgressBars(false)
            }
        }
    }
}
