/*
 * Timer task that, on each run, finds the NetworkType whose type equals the status's connection
 * type. It then launches an InsertSignalCoroutine on GlobalScope with that entry's ordinal, the
 * parsed signal and a new ConnectivityTracker.
 */
package app.coverage;

import android.util.Log;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.TimerTask;

import app.permission.NetworkType;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class ConnectionTimerTask extends TimerTask {
    public final NetworkStatus connectionSource;

    public ConnectionTimerTask(NetworkStatus networkStatus) {
        this.connectionSource = networkStatus;
    }

    @Override
    public final void run() {
        NetworkStatus networkStatus = this.connectionSource;
        // If no entry matches, or Integer.parseInt rejects the signal string, a RuntimeException
        // results; it is caught here and only logged.
        try {
            // A new tracker is built on every run, and each one opens its repository through the
            // shared database's DAO.
            ConnectivityTracker connectivityTracker = new ConnectivityTracker();
            Iterator it = NetworkType.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((NetworkType) next).getType(), networkStatus.getConnectionType())) {
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertSignalCoroutine(((NetworkType) next).ordinal(), Integer.parseInt(networkStatus.getSignal()), connectivityTracker));
                    return;
                }
            }
        } catch (RuntimeException e_1) {
            Log.d("CocoLogDebug", "Es un móvil sin SIM");
        }
    }
}
