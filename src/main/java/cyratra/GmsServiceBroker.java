/*
 * Client-side proxy that sends a GetServiceRequest and a callback binder to a remote service
 * broker through one raw Binder transaction. Any failure, checked or not, is rethrown without
 * being wrapped.
 */
package cyratra;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import safeparcel.ParcelUtils;

public final class GmsServiceBroker implements IInterface {
    public final IBinder remote;

    public GmsServiceBroker(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final void getService(GmsCallbacks listener, GetServiceRequest request) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                data.writeStrongBinder(listener);
                // Follows the AIDL layout: the interface token, then the callback binder, then 1
                // to mark a non-null parcelable, followed by its contents.
                data.writeInt(1);
                ParcelUtils.writeParcelable(request, data, 0);
                remote.transact(46, data, reply, 0);
                // readException rethrows an exception the remote side wrote into the reply. Both
                // parcels are recycled whichever way the call ends.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
