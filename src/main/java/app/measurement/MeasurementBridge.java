/*
 * Implements MeasurementApi by forwarding each call to the p1_2 client held in api. Each call is
 * passed to client.b as a new y1_2, t1_2, x1_2, v1_2, a2_2, r1_2 or b2_2 object. Methods that
 * return data also create a b1_2 receiver, hand it along with the request, and then read the reply
 * from it with d or G, passing a different number per method. Four getters substitute a fallback
 * when no value comes back: a random id, an empty list or map, or 25. The string getters return
 * whatever G gives.
 */
package app.measurement;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.android.gms.internal.measurement.y1_2;

import app.di.MeasurementApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements MeasurementApi {
    /**
     * Shared by every method; client.getClass() in each method only makes a null api fail with
     * NullPointerException before any request is built.
     */
    public final p1_2 api;

    public MeasurementBridge(p1_2 api) {
        this.api = api;
    }

    @Override // app.di.MeasurementApi
    public final long getAppInstanceId() {
        p1_2 client = this.api;
        client.getClass();
        b1_2 receiver = new b1_2();
        // The last y1_2 argument selects the request: 0 in getGmpAppId, 1 here, 2 in
        // getCurrentScreenClass, 3 in getAppName, 4 in getAppInstanceIdString.
        client.b(new y1_2(client, receiver, 1));
        Long value = (Long) b1_2.e(receiver.d(500), Long.class);
        if (value == null) {
            long nanoTime = System.nanoTime();
            client.b.getClass();
            // Fallback id: a Random seeded with nanoTime XOR currentTimeMillis, plus client.f
            // after incrementing it, so that counter grows on each fallback.
            value = Long.valueOf(new Random(nanoTime ^ System.currentTimeMillis()).nextLong() + ++client.f);
        }
        return value.longValue();
    }

    @Override // app.di.MeasurementApi
    public final List getConditionalUserProperties(String origin, String name) {
        p1_2 client = this.api;
        client.getClass();
        b1_2 receiver = new b1_2();
        // The receiver and trailing 1 set this read apart from setConditionalUserProperty, which
        // passes a Bundle and 0 to the same t1_2 type.
        client.b(new t1_2(client, origin, name, receiver, 1));
        List list = (List) b1_2.e(receiver.d(5000), List.class);
        // A missing list becomes an immutable empty list, so callers must not add to it.
        return list == null ? Collections.emptyList() : list;
    }

    @Override // app.di.MeasurementApi
    public final int getMaxUserProperties(String origin) {
        p1_2 client = this.api;
        client.getClass();
        b1_2 receiver = new b1_2();
        client.b(new a2_2(client, origin, receiver));
        Integer num = (Integer) b1_2.e(receiver.d(10000), Integer.class);
        if (num == null) {
            // Returned when no Integer comes back.
            return 25;
        }
        return num.intValue();
    }

    @Override // app.di.MeasurementApi
    public final void clearUserProperty(String name) {
        p1_2 client = this.api;
        client.getClass();
        // x1_2 gets flag 1 here and 0 in deleteConditionalUserProperty; the flag is the only
        // difference between the two requests.
        client.b(new x1_2(client, name, 1));
    }

    @Override // app.di.MeasurementApi
    public final String getAppInstanceIdString() {
        p1_2 client = this.api;
        client.getClass();
        b1_2 receiver = new b1_2();
        client.b(new y1_2(client, receiver, 4));
        // G hands back the reply as a String directly; no substitute value is applied here.
        return receiver.G(500);
    }

    @Override // app.di.MeasurementApi
    public final void setConsentDefaults(Bundle bundle) {
        p1_2 client = this.api;
        client.getClass();
        client.b(new v1_2(client, bundle, 0));
    }

    @Override // app.di.MeasurementApi
    public final String getCurrentScreenClass() {
        p1_2 client = this.api;
        client.getClass();
        b1_2 receiver = new b1_2();
        client.b(new y1_2(client, receiver, 2));
        return receiver.G(50);
    }

    @Override // app.di.MeasurementApi
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        p1_2 client = this.api;
        client.getClass();
        // No receiver is created, so nothing is read back.
        client.b(new t1_2(client, origin, name, bundle, 0));
    }

    @Override // app.di.MeasurementApi
    public final void deleteConditionalUserProperty(String name) {
        p1_2 client = this.api;
        client.getClass();
        client.b(new x1_2(client, name, 0));
    }

    @Override // app.di.MeasurementApi
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        p1_2 client = this.api;
        client.getClass();
        b1_2 receiver = new b1_2();
        client.b(new r1_2(client, origin, name, includeInternal, receiver));
        BaseBundle bundle = receiver.d(5000);
        // A null or empty reply gives an immutable empty map rather than a HashMap.
        if (bundle == null || bundle.size() == 0) {
            return Collections.emptyMap();
        }
        // Sized to the whole bundle, though skipped value types leave some entries out.
        HashMap hashMap = new HashMap(bundle.size());
        // Only Double, Long and String values are passed on
        for (String key : bundle.keySet()) {
            Object obj = bundle.get(key);
            if (obj instanceof Double) {
                hashMap.put(key, (Double) obj);
            } else if (obj instanceof Long) {
                hashMap.put(key, (Long) obj);
            } else if (obj instanceof String) {
                hashMap.put(key, (String) obj);
            }
        }
        return hashMap;
    }

    @Override // app.di.MeasurementApi
    public final String getGmpAppId() {
        p1_2 client = this.api;
        client.getClass();
        b1_2 receiver = new b1_2();
        client.b(new y1_2(client, receiver, 0));
        return receiver.G(500);
    }

    @Override // app.di.MeasurementApi
    public final void logEvent(String origin, String name, Bundle bundle) {
        p1_2 client = this.api;
        client.getClass();
        // The final true is fixed for every event logged through this bridge.
        client.b(new b2_2(client, origin, name, bundle, true));
    }

    @Override // app.di.MeasurementApi
    public final String getAppName() {
        p1_2 client = this.api;
        client.getClass();
        b1_2 receiver = new b1_2();
        client.b(new y1_2(client, receiver, 3));
        return receiver.G(500);
    }
}
