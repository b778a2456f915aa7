package app.coverage;

import android.util.Log;

import com.veldato.coco.CocoApp;
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityEntity;
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityRepository;

import java.util.List;

import app.database.ConnectivityDao;
import app.di.RemoteConfigLoader;
import runtime.Checks;
import schedulers.IoDispatcher;
import tasks.DefaultDispatchers;

/**
 * lastRow is never assigned in this class, so it stays null unless a caller sets it.
 */
public final class ConnectivityTracker {
    public List lastRow;
    public final ConnectivityRepository repository;

    public ConnectivityTracker() {
        CocoApp app = CocoApp.instance;
        ConnectivityDao dao = RemoteConfigLoader.getInstance().getDatabase().connectivityDao();
        this.repository = new ConnectivityRepository(dao);
    }

    /**
     * Skips the insert when the first cached row already has the same type and signal level.
     */
    public final void recordConnection(int connectionType, int signalLevel) {
        try {
            List elements = this.lastRow;
            // A null lastRow fails here, and an empty one fails at get(0). The catch below still
            // inserts for an empty list and only logs for a null one.
            Checks.checkNotNull(elements);
            if (((ConnectivityEntity) elements.get(0)).getConnectionType() == connectionType) {
                List elements2 = this.lastRow;
                Checks.checkNotNull(elements2);
                if (((ConnectivityEntity) elements2.get(0)).getSignalMedia() == signalLevel) {
                    return;
                }
            }
            IoDispatcher coroutineContext = DefaultDispatchers.IO;
            // The insert runs on the IO dispatcher, and this method returns before it completes.
            Checks.launchCoroutine(com.bumptech.glide.c_2.a(coroutineContext), coroutineContext, new InsertConnectivityAction(connectionType, signalLevel, this, null), 2);
        } catch (Exception unused) {
            if (this.lastRow != null) {
                IoDispatcher coroutineContext2 = DefaultDispatchers.IO;
                Checks.launchCoroutine(com.bumptech.glide.c_2.a(coroutineContext2), coroutineContext2, new InsertConnectivityAction(connectionType, signalLevel, this, null), 2);
            } else {
                Log.d("CocoLogDebug", "lastRow es null");
            }
        }
    }
}
