/*
 * Work block that asks the view model's consumption repository to refresh. create builds a fresh
 * instance bound to the same view model, and d runs create followed by invokeSuspend.
 */
package consumption;

public final class ViewModelRefreshCoroutine extends eb.h_2 implements jb.p_2 {
    public final ConsumptionViewModel viewModel;

    public ViewModelRefreshCoroutine(ConsumptionViewModel consumptionViewModel, cb.d_2 continuation) {
        super(2, continuation);
        this.viewModel = consumptionViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        w7.s.y(obj);
        // The refresh runs only after w7.s.y has received the incoming object.
        this.viewModel.consumptionRepository.refresh();
        return za.k_2.a;
    }

    @Override
    public final cb.d_2 create(Object obj, cb.d_2 continuation) {
        return new ViewModelRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // The first argument is cast to tb.w_2 and the second to cb.d_2, and the fresh instance
        // from create does the work, leaving this one untouched.
        return ((ViewModelRefreshCoroutine) create((tb.w_2) obj, (cb.d_2) obj2)).invokeSuspend(za.k_2.a);
    }
}
