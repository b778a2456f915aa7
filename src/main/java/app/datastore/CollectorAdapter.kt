/*
 * Routes each emission to one of three actions chosen by kind: unwrapping store states for a
 * downstream collector, storing a result in a holder, or pushing excluded package names into a
 * view model and reloading.
 */
package app.datastore

import com.veldato.coco.mvvm.data.model.ExcludedAppEntity
import common.ResultHolder
import common.ResultValue
import consumption.ConsumptionViewModel
import kotlinx.coroutines.flow.FlowCollector

class CollectorAdapter<T>(
    private val kind: Int,
    private val payload: Any
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (kind == 0) {
            // Kind 0 expects a store state; failed and error states rethrow and end collection,
            // and only value states reach the wrapped collector.
            val state = value as StoreState<*>
            when (state) {
                is FailedState<*> -> throw state.finalException
                is ErrorState -> throw state.cause
                is ValueState -> (payload as FlowCollector<Any?>).emit(state.value)
                is UninitializedState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
        } else if (kind == 1) {
            (payload as ResultHolder).current.set(value as ResultValue)
        } else {
            // Every kind other than 0 or 1 lands here, so payload must be a ConsumptionViewModel.
            val exclusions = value as List<ExcludedAppEntity>
            val viewModel = payload as ConsumptionViewModel
            viewModel.excludedPackages.i(exclusions.map { it.packageName })
            if (viewModel.consumptions.d() != null) {
                viewModel.loadConsumption(viewModel.selectedDateRange)
            }
        }
    }
}
