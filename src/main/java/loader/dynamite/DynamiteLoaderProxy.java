/*
 * A Binder client proxy for the IDynamiteLoader interface. Each method takes a request parcel from
 * obtainRequest and writes its arguments in a fixed order. It then sends the parcel with its own
 * transaction code (2, 8, 4 or 7), reads a strong binder from the reply, wraps it with
 * ObjectWrapper.asInterface and recycles the reply. The argument layout and codes must match what
 * the remote side reads, or the call will decode wrong fields.
 */
package loader.dynamite;

import android.os.IBinder;
import android.os.Parcel;

import dynamic.ObjectWrapper;
import dynamic.WrappedObject;
import ipc.BinderProxy;
import parcel.ParcelWriter;

public final class DynamiteLoaderProxy extends BinderProxy {
    public DynamiteLoaderProxy(IBinder binder) {
        // Passes the interface descriptor and the number 1 on to the BinderProxy base.
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader", 1);
    }

    /**
     * Writes the wrapper, name and int in that order and sends them under transaction code 2.
     */
    public final WrappedObject loadModule(ObjectWrapper wrapper, String name, int value) {
        Parcel parcel = this.obtainRequest();
        ParcelWriter.writeStrongInterface(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        // The reply parcel replaces the request in this variable, so everything read below comes
        // from the reply.
        parcel = this.transactAndReadReply(parcel, 2);
        WrappedObject result = ObjectWrapper.asInterface(parcel.readStrongBinder());
        // The binder is read before the parcel is recycled, so no reply data is used after
        // release.
        parcel.recycle();
        return result;
    }

    /**
     * Like loadModule, but it adds a second wrapper after the int and uses code 8.
     */
    public final WrappedObject createModuleContext(ObjectWrapper wrapper, String name, int value, ObjectWrapper otherWrapper) {
        Parcel parcel = this.obtainRequest();
        ParcelWriter.writeStrongInterface(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        ParcelWriter.writeStrongInterface(parcel, otherWrapper);
        parcel = this.transactAndReadReply(parcel, 8);
        WrappedObject result = ObjectWrapper.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Uses the same argument layout as loadModule, but sends it under code 4.
     */
    public final WrappedObject loadModuleFallback(ObjectWrapper wrapper, String name, int value) {
        Parcel parcel = this.obtainRequest();
        ParcelWriter.writeStrongInterface(parcel, wrapper);
        parcel.writeString(name);
        parcel.writeInt(value);
        parcel = this.transactAndReadReply(parcel, 4);
        WrappedObject result = ObjectWrapper.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Sends code 7 with a boolean and a long in place of loadModule's single int.
     */
    public final WrappedObject loadModuleTimed(ObjectWrapper wrapper, String name, boolean flag, long value) {
        Parcel parcel = this.obtainRequest();
        ParcelWriter.writeStrongInterface(parcel, wrapper);
        parcel.writeString(name);
        // Parcel has no boolean write here, so the flag goes over the wire as the int 1 or 0.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        parcel = this.transactAndReadReply(parcel, 7);
        WrappedObject result = ObjectWrapper.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }
}
