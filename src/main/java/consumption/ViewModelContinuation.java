/*
 * Holds resumption data for ConsumptionViewModel.fetchConsumption: invokeSuspend saves the
 * incoming result, sets the top bit of state and calls fetchConsumption again with this object.
 */
package consumption;

public final class ViewModelContinuation extends eb.c_2 {
    public ConsumptionViewModel cachedViewModel;
    public Object result;
    public int state;
    public final ConsumptionViewModel viewModel;

    public ViewModelContinuation(ConsumptionViewModel consumptionViewModel, cb.d_2 continuation) {
        super(continuation);
        this.viewModel = consumptionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit and keeps the lower bits, so a state of
        // 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return ConsumptionViewModel.fetchConsumption(this.viewModel, this);
    }
}
