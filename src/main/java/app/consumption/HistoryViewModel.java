package app.consumption;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.permission.DatePeriod;

import com.veldato.treconesdk.api.model.ConsumptionBucket;
import com.veldato.treconesdk.api.provider.ConsumptionProvider;
import com.veldato.treconesdk.api.util.RequestResult;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class HistoryViewModel extends ViewModel {
    public final MutableLiveData<Map<Long, ConsumptionBucket>> result = new MutableLiveData<>();
    /**
     * Starts at WEEKLY. It must stay non-null, because the step handlers switch on it.
     */
    public DatePeriod period = DatePeriod.WEEKLY;
    public String periodLabel = "";
    public boolean isLoading;
    public boolean hasError;

    /**
     * Suspending: asks the SDK for the consumption between the two times in buckets of the given
     * granularity; a success reaches result on the main thread, a failure is only logged.
     */
    public final Object loadConsumptionFromDatabase(long startTime, long endTime, ConsumptionProvider.Granularity granularity, Continuation<? super Unit> continuation) {
        return new ConsumptionOverTimeLoader(startTime, endTime, granularity, new MenuCategory(this)).load(continuation);
    }

    /**
     * Publishes a successful load into result from a coroutine of this view model on the main
     * thread (at once when already there).
     */
    public final void publish(RequestResult<?> success) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new SuccessDataContinuation(this, success));
    }
}
