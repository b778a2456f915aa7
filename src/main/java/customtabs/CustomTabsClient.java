/*
 * Binds to a custom tabs service and opens sessions on it. bindService points the connection at
 * the application context and starts an implicit or package-targeted bind. A client holds the
 * service binder and its component name. newSession wraps the callback in a binder stub, sends it
 * to the service in a raw transaction with code 3, and builds a session only when the reply int is
 * nonzero.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import aidl.CustomTabsTransactions;
import aidl.ICustomTabsService;
import aidl.ICustomTabsServiceProxy;

public abstract class CustomTabsClient {
    public final ICustomTabsService binder;
    public final ComponentName serviceName;

    public CustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        this.binder = service;
        this.serviceName = componentName;
    }

    public static boolean bindService(Context context, String packageName, CustomTabsServiceConnection connection) {
        connection.setApplicationContext(context.getApplicationContext());
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        // When the package name is null or empty the intent stays implicit, so any service that
        // handles the action may be bound.
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        return context.bindService(intent, connection, 33);
    }

    /**
     * Returns null both when the service refuses the session and when the binder call fails;
     * callers must check for null before using the session.
     */
    public final CustomTabsSession newSession(CustomTabsCallback callback) {
        CustomTabsCallbackWrapper wrapper = new CustomTabsCallbackWrapper(callback);
        ICustomTabsService binder = this.binder;
        try {
            ICustomTabsServiceProxy proxy = (ICustomTabsServiceProxy) binder;
            proxy.getClass();
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            int readInt;
            try {
                // Ask the remote service to open a session for this callback.
                data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                data.writeStrongBinder(wrapper);
                IBinder remote = proxy.remote;
                // A false result from transact does not stop the method; the reply is still read
                // as if the call had gone through.
                if (!remote.transact(3, data, reply, 0)) {
                    int code = CustomTabsTransactions.code;
                }
                reply.readException();
                readInt = reply.readInt();
            } catch (Throwable t) {
                reply.recycle();
                data.recycle();
                throw t;
            }
            // Any nonzero reply counts as acceptance, for example 1; a reply of 0 makes newSession
            // return null.
            boolean newSession = readInt != 0;
            reply.recycle();
            data.recycle();
            if (!newSession) {
                return null;
            }
        } catch (RemoteException e) {
            // A RemoteException from the binder is turned into the same null result as a refused
            // session.
            return null;
        }
        return new CustomTabsSession(wrapper, serviceName);
    }
}
