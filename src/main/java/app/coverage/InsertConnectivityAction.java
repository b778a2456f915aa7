package app.coverage;

import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity;

import contexts.Resumable;
import functions.SuspendBlock2;
import lambdas.SuspendLambdaBase;
import results.VoidResult;
import runtime.Checks;
import suspension.SuspendMarker;
import tasks.TaskScope;

/**
 * Coroutine body that writes one connectivity row for the captured connection type and signal
 * level.
 */
public final class InsertConnectivityAction extends SuspendLambdaBase implements SuspendBlock2 {
    public final int connectionType;
    public final int signalLevel;
    public final ConnectivityTracker tracker;

    public InsertConnectivityAction(int i, int i2, ConnectivityTracker connectivityTracker, Resumable continuation) {
        super(2, continuation);
        this.connectionType = i;
        this.signalLevel = i2;
        this.tracker = connectivityTracker;
    }

    /**
     * Each launch gets a fresh instance with the same captured values and the new continuation.
     */
    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        return new InsertConnectivityAction(this.connectionType, this.signalLevel, this.tracker, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertConnectivityAction) create((TaskScope) obj, (Resumable) obj2)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, so no row is written in that case.
        Checks.throwOnFailure(obj);
        // Each row is stamped with the current wall-clock time. The other fields are the same
        // fixed values (0, 0L, 1L) on every insert.
        this.tracker.repository.insert(new ConnectivityEntity(0, this.connectionType, System.currentTimeMillis(), 0L, 1L, this.signalLevel));
        return VoidResult.INSTANCE;
    }
}
