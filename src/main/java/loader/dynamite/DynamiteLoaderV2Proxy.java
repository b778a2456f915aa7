/*
 * A Binder client proxy for the IDynamiteLoaderV2 interface. Both methods write the same argument
 * layout: wrapper, name, int, then a second wrapper. They differ only in transaction code, 2 or 3.
 * Each reads one strong binder from the reply, wraps it with ObjectWrapper.asInterface and
 * recycles the reply.
 */
package loader.dynamite;

import android.os.IBinder;
import android.os.Parcel;

import dynamic.ObjectWrapper;
import dynamic.WrappedObject;
import ipc.BinderProxy;
import parcel.ParcelWriter;

public final class DynamiteLoaderV2Proxy extends BinderProxy {
    public DynamiteLoaderV2Proxy(IBinder binder) {
        // Passes the V2 interface descriptor and the number 1 to the BinderProxy base.
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 1);
    }

    public final WrappedObject loadModuleV2(ObjectWrapper wrapper, String name, int value, ObjectWrapper otherWrapper) {
        Parcel parcel = this.obtainRequest();
        ParcelWriter.writeStrongInterface(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        // The second wrapper goes after the int, in the position the remote side expects.
        ParcelWriter.writeStrongInterface(parcel, otherWrapper);
        // Code 2 selects this call within the V2 interface.
        parcel = this.transactAndReadReply(parcel, 2);
        WrappedObject result = ObjectWrapper.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * The layout matches loadModuleV2 exactly, and only code 3 tells the two calls apart.
     */
    public final WrappedObject createModuleContextV2(ObjectWrapper wrapper, String name, int value, ObjectWrapper otherWrapper) {
        Parcel parcel = this.obtainRequest();
        ParcelWriter.writeStrongInterface(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        ParcelWriter.writeStrongInterface(parcel, otherWrapper);
        parcel = this.transactAndReadReply(parcel, 3);
        WrappedObject result = ObjectWrapper.asInterface(parcel.readStrongBinder());
        // The reply is recycled only after its binder has been read.
        parcel.recycle();
        return result;
    }
}
