/*
 * Binder proxy for the certificates interface. Its one call sends the base class's request parcel
 * with code 7 and reports whether the reply holds a non-zero int.
 */
package cyratra;

import android.os.IBinder;
import android.os.Parcel;

import binder.BinderProxy;

import parcels.ParcelWriter;

public final class GoogleCertificatesApi extends BinderProxy implements AppContextHolder {
    public GoogleCertificatesApi(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi", 1);
    }

    public final boolean isValidCertificate() {
        Parcel reply = transactForReply(obtainRequestParcel(), 7);
        int flags = ParcelWriter.flags;
        boolean valid = reply.readInt() != 0;
        // The reply is recycled only after its int has been read.
        reply.recycle();
        return valid;
    }
}
