package app.consumption

import com.veldato.treconesdk.api.util.RequestResult

/**
 * Receiver of a successful history load ([ConsumptionOverTimeLoader] calls it on the main thread):
 * hands the result to the history view model.
 */
class MenuCategory(private val viewModel: HistoryViewModel) {

    infix fun onSuccess(result: RequestResult.Success<*>) {
        viewModel.publish(result)
    }
}
