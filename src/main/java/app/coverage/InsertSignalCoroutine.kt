/*
 * A suspend function object that stores one connectivity reading in the database held by its
 * ConnectivityTracker. The work runs on a new IO scope of its own, so invoke returns without
 * waiting for it. The newest stored row is kept in owner.lastRow, which is state shared with the
 * tracker. If that row matches the new reading, the row's duration and average are updated first;
 * in every case that reaches the database, the reading is then passed to recordConnection.
 */
package app.coverage

import android.util.Log
import com.veldato.coco.mvvm.data.model.coverage.ConnectivityUpdateEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InsertSignalCoroutine(
    private val signal: Int,
    private val signalCopy: Int,
    private val owner: ConnectivityTracker
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        Log.d("CocoLogDebug", "INSERT: The code is $signal")
        Log.d("CocoLogDebug", "SIGNAL: $signalCopy")
        
        // Values of zero or below are only logged, and nothing is stored.
        if (signal > 0) {
            val ioDispatcher = Dispatchers.IO
            // The job is not a child of the caller's scope, so cancelling the caller does not
            // cancel this database work.
            CoroutineScope(ioDispatcher).launch(ioDispatcher) {
                owner.lastRow = owner.repository.getDataLast()
                
                if (owner.lastRow!!.isNotEmpty()) {
                    // This branch is reached only when the newest row has the same connection type
                    // and the same stored average as the new value, so (40+40)/2 gives 40 unchanged.
                    if (owner.lastRow!![0].connectionType == signal && owner.lastRow!![0].signalMedia == signalCopy) {
                        // Any exception here, including one from a null start stamp, is caught and
                        // dropped, so neither the update nor recordConnection happens for that
                        // value.
                        try {
                            var newSignalAvg = (owner.lastRow!![0].signalMedia + signalCopy) / 2
                            // When the average is below 25, the stored average is kept instead.
                            // For example, a stored 20 and a new 20 give 20, which is below 25, so
                            // the stored 20 stays.
                            if (newSignalAvg < 25) {
                                newSignalAvg = owner.lastRow!![0].signalMedia
                            } else {
                                newSignalAvg = (owner.lastRow!![0].signalMedia + signalCopy) / 2
                            }
                            
                            val rowId = owner.lastRow!![0].id
                            // The duration so far is now minus the row's start stamp in
                            // milliseconds. The 1 added below is written along with it.
                            val updateDate = System.currentTimeMillis() - owner.lastRow!![0].dateStampStart!!
                            val entity = ConnectivityUpdateEntity(rowId, updateDate + 1, newSignalAvg)
                            owner.repository.update(entity)
                            owner.recordConnection(signal, signalCopy)
                        } catch (e: Exception) {
                        }
                    } else {
                        owner.recordConnection(signal, signalCopy)
                    }
                } else {
                    owner.recordConnection(signal, signalCopy)
                }
            }
        }
        
        return Unit
    }
}
