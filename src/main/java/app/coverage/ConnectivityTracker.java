/*
 * Records a connectivity row only when the connection type or the signal level differs from the
 * first cached row in lastRow. The insert runs as an InsertConnectivityAction on the IO
 * dispatcher, so recordConnection returns before the write finishes.
 */
package app.coverage;

import android.util.Log;

import com.veldato.coco.CocoApp;
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity;
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityRepository;

import java.util.List;

import app.database.ConnectivityDao;
import app.di.RemoteConfigLoader;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ConnectivityTracker {
    /**
     * Cached rows, of which only element 0 is read; the constructor leaves the field null.
     */
    public List<ConnectivityEntity> lastRow;
    public final ConnectivityRepository repository;

    public ConnectivityTracker() {
        ConnectivityDao dao = RemoteConfigLoader.getInstance().getDatabase().connectivityDao();
        this.repository = new ConnectivityRepository(dao);
    }

    /**
     * Worked cases. If lastRow is null, checkNotNull throws and the catch, seeing null, only logs.
     * If lastRow is empty, get(0) throws and the catch, seeing a non-null list, inserts. If type
     * and level both equal row 0's, the insert is skipped.
     */
    public final void recordConnection(int connectionType, int signalLevel) {
        try {
            List elements = this.lastRow;
            Intrinsics.checkNotNull(elements);
            if (((ConnectivityEntity) elements.get(0)).getConnectionType() == connectionType) {
                List elements2 = this.lastRow;
                Intrinsics.checkNotNull(elements2);
                if (((ConnectivityEntity) elements2.get(0)).getSignalMedia() == signalLevel) {
                    return;
                }
            }
            // Each call builds a new scope on the IO dispatcher, so the launched inserts are not
            // tied to any lifecycle.
            CoroutineDispatcher coroutineContext = Dispatchers.getIO();
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(coroutineContext), coroutineContext, CoroutineStart.DEFAULT, new InsertConnectivityAction(connectionType, signalLevel, this));
        } catch (Exception unused) {
            if (this.lastRow != null) {
                CoroutineDispatcher coroutineContext2 = Dispatchers.getIO();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(coroutineContext2), coroutineContext2, CoroutineStart.DEFAULT, new InsertConnectivityAction(connectionType, signalLevel, this));
            } else {
                Log.d("CocoLogDebug", "lastRow es null");
            }
        }
    }
}
