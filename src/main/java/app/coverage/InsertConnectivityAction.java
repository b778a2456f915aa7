package app.coverage;

import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that writes one connectivity row for the captured connection type and signal
 * level. It never suspends: the blocking insert runs on the dispatcher the caller launches it on.
 */
public final class InsertConnectivityAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final int connectionType;
    public final int signalLevel;
    public final ConnectivityTracker tracker;

    public InsertConnectivityAction(int i, int i2, ConnectivityTracker connectivityTracker) {
        this.connectionType = i;
        this.signalLevel = i2;
        this.tracker = connectivityTracker;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Each row is stamped with the current wall-clock time. The other fields are the same
        // fixed values (0, 0L, 1L) on every insert.
        this.tracker.repository.insert(new ConnectivityEntity(0, this.connectionType, System.currentTimeMillis(), 0L, 1L, this.signalLevel));
        return Unit.INSTANCE;
    }
}
