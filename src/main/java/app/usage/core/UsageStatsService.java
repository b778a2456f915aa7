package app.usage.core;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.clocksync.DataUsage;
import app.clocksync.EmptyRecordPredicate;
import app.clocksync.NetworkSnapshot;

import com.veldato.treconesdk.utils.DateRange;
import com.veldato.treconesdk.utils.PermissionUtils;
import com.veldato.treconesdk.utils.TimeUtils;

import app.di.l0_2;
import app.di.l1_2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.usage.sync.a0_2;
import app.usage.sync.r_2;
import app.usage.sync.u_2;
import app.usage.sync.v_2;

/**
 * Reads per-app foreground time and per-network traffic from the platform usage and network stats
 * services.
 */
public final class UsageStatsService implements androidx.emoji2.text.k_2, v_2 {
    public final Context context;

    public UsageStatsService(Context context) {
        this.context = context;
    }

    public UsageStatsService(Context context, int i) {
        // Any mode other than 3 keeps the application context, not the passed one.
        if (i != 3) {
            this.context = context.getApplicationContext();
        } else {
            q7.b_2.m(context);
            this.context = context;
        }
    }

    @Override
    public u_2 h(a0_2 factory) {
        return new r_2(context, 2);
    }

    public l0_2 getLogger() {
        l0_2 logger = l1_2.c(context, null, null).v;
        l1_2.i(logger);
        return logger;
    }

    /**
     * Only type 0 (mobile in ConnectivityManager numbering) needs a subscriber id, and other types
     * get "". Returns null when READ_PHONE_STATE is missing or the telephony call refuses.
     */
    public String getSubscriberId(int networkType) {
        if (networkType != 0) {
            return "";
        }
        if (!PermissionUtils.isPermissionGranted(context, "android.permission.READ_PHONE_STATE")) {
            return null;
        }
        try {
            return ((TelephonyManager) context.getSystemService("phone")).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Returns every bucket of the summary. After a failure it logs and returns whatever was
     * collected, which may be a partial list.
     */
    public ArrayList queryNetworkSummary(int networkType, DateRange dateRange) {
        ArrayList arrayList = new ArrayList();
        String errorMessage = "Error to get querySummary";
        try {
            NetworkStats networkStatsQuerySummary =
                    ((NetworkStatsManager) context.getSystemService("netstats"))
                            .querySummary(
                                    networkType,
                                    getSubscriberId(networkType),
                                    dateRange.getStart(),
                                    dateRange.getEnd());
            while (networkStatsQuerySummary.hasNextBucket()) {
                // A new Bucket per step, because getNextBucket fills the passed object. Reusing
                // one would add the same object many times.
                NetworkStats.Bucket uidBucket = new NetworkStats.Bucket();
                networkStatsQuerySummary.getNextBucket(uidBucket);
                arrayList.add(uidBucket);
            }
            networkStatsQuerySummary.close();
            return arrayList;
        } catch (NullPointerException e) {
            errorMessage = "Error to get querySummary: " + e.getLocalizedMessage();
        } catch (RemoteException e) {
        }
        Log.e("NetworkStatsReader", errorMessage);
        return arrayList;
    }

    /**
     * Sums foreground time per package from event types 1 and 2 (moved to foreground, moved to
     * background). The totals are added through addBytes, in milliseconds. Only packages seen in
     * those events get a record.
     */
    public ArrayList queryAppUsage(DateRange dateRange) {
        int i = 0;
        ArrayList arrayList = new ArrayList();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
        ArrayList foregroundEvents = new ArrayList();
        HashMap map = new HashMap();
        UsageEvents usageEventsQueryEvents = usageStatsManager.queryEvents(dateRange.getStart(), dateRange.getEnd());
        while (usageEventsQueryEvents.hasNextEvent()) {
            UsageEvents.Event event = new UsageEvents.Event();
            usageEventsQueryEvents.getNextEvent(event);
            if (event.getEventType() == 1 || event.getEventType() == 2) {
                foregroundEvents.add(event);
                String packageName = event.getPackageName();
                if (map.get(packageName) == null) {
                    map.put(
                            packageName,
                            new DataUsage("10050", TimeUtils.getFormattedYearMonthDay(dateRange.getStart()), packageName));
                }
            }
        }
        // Each event is paired with the next one; a resume followed by a pause of the same class counts as foreground time.
        while (i < foregroundEvents.size() - 1) {
            UsageEvents.Event event2 = (UsageEvents.Event) foregroundEvents.get(i);
            int i2 = i + 1;
            UsageEvents.Event event3 = (UsageEvents.Event) foregroundEvents.get(i2);
            DataUsage dataUsage = (DataUsage) map.get(event2.getPackageName());
            long duration = 0;
            if (dataUsage != null && event2.getEventType() == 1 && event3.getEventType() == 2 && event2.getClassName().equals(event3.getClassName())) {
                long timeStamp = event3.getTimeStamp() - event2.getTimeStamp();
                dataUsage = (DataUsage) map.get(event2.getPackageName());
                if (dataUsage != null) {
                    duration = timeStamp;
                }
                if (dataUsage != null) {
                    dataUsage.addBytes(duration);
                }
            } else if (i == 0 && event2.getEventType() == 2) {
                long timeStamp2 = event2.getTimeStamp() - dateRange.getStart();
                dataUsage = (DataUsage) map.get(event2.getPackageName());
                if (dataUsage != null) {
                    duration = timeStamp2;
                }
                if (dataUsage != null) {
                    dataUsage.addBytes(duration);
                }
            } else if (i == foregroundEvents.size() - 2 && event3.getEventType() == 1) {
                DataUsage dataUsage2 = (DataUsage) map.get(event3.getPackageName());
                long end = dateRange.getEnd() - event3.getTimeStamp();
                if (dataUsage2 != null) {
                    dataUsage2.addBytes(end);
                }
            }
            i = i2;
        }
        map.values().removeIf(new EmptyRecordPredicate(0));
        arrayList.addAll(map.values());
        return arrayList;
    }

    public ArrayList queryNetworkUsage(int networkType, DateRange dateRange) {
        ArrayList networkUsageList = new ArrayList();
        ArrayList buckets = new ArrayList();

        String errorMessage = "Error to get querySummary";
        // Leaving the block by break skips the error log. Both catch paths fall through to it.
        query:
        {
            try {
                NetworkStats networkStatsQuerySummary =
                        ((NetworkStatsManager) context.getSystemService("netstats"))
                                .querySummary(
                                        networkType,
                                        getSubscriberId(networkType),
                                        dateRange.getStart(),
                                        dateRange.getEnd());
                while (networkStatsQuerySummary.hasNextBucket()) {
                    NetworkStats.Bucket uidBucket = new NetworkStats.Bucket();
                    networkStatsQuerySummary.getNextBucket(uidBucket);
                    buckets.add(uidBucket);
                }
                networkStatsQuerySummary.close();
                break query;
            } catch (NullPointerException e) {
                errorMessage = "Error to get querySummary: " + e.getLocalizedMessage();
            } catch (RemoteException e) {
            }
            Log.e("NetworkStatsReader", errorMessage);
        }
        if (!buckets.isEmpty()) {
            for (NetworkStats.Bucket bucket : (ArrayList<NetworkStats.Bucket>) buckets) {
                // Network type 1 is labelled wifi, and every other type mobile. Start and end
                // become day strings, so several buckets can share the same days.
                String str = networkType == 1 ? "wifi" : "mobile";
                String formattedYearMonthDay = TimeUtils.getFormattedYearMonthDay(bucket.getStartTimeStamp());
                String formattedYearMonthDay2 = TimeUtils.getFormattedYearMonthDay(bucket.getEndTimeStamp());
                int uid = bucket.getUid();
                int i = Build.VERSION.SDK_INT;
                int roaming = bucket.getRoaming();
                if (i >= 28) {
                    bucket.getDefaultNetworkStatus();
                }
                if (i >= 26) {
                    bucket.getMetered();
                }
                bucket.getState();
                long rxBytes = bucket.getRxBytes();
                long txBytes = bucket.getTxBytes();
                NetworkSnapshot networkSnapshot = new NetworkSnapshot(uid, formattedYearMonthDay, formattedYearMonthDay2, str, roaming, rxBytes, txBytes);
                networkUsageList.add(networkSnapshot);
            }
        }
        return networkUsageList;
    }

    @Override
    public void a(com.bumptech.glide.c_2 glide) {
        // One worker at most, with no core threads. Together with allowCoreThreadTimeOut, the
        // thread ends after 15 s idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
            0, 1,
            15L,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque(),
            new androidx.emoji2.text.a_2("EmojiCompatInitializer")
        );

        executor.allowCoreThreadTimeOut(true);
        executor.execute(new androidx.emoji2.text.n_2(this, glide, executor, 0));
    }

    public void handleUnbind(Intent intent) {
        // A null intent is logged and ignored instead of failing.
        if (intent == null) {
            getLogger().t.c("onUnbind called with null intent");
            return;
        }
        String action = intent.getAction();
        getLogger().B.b(action, "onUnbind called for intent. action");
    }

    public void handleRebind(Intent intent) {
        if (intent == null) {
            getLogger().t.c("onRebind called with null intent");
            return;
        }
        String action = intent.getAction();
        getLogger().B.b(action, "onRebind called. action");
    }

    // Every path ends in an exception: no instantiated class is accepted as a module here.
    public static void loadGlideModule(String className) {
        Object module;
        Class moduleClass;
        try {
            moduleClass = Class.forName(className);
            module = moduleClass;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            module = moduleClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            rethrowInstantiationError(moduleClass, e);
            throw null;
        } catch (IllegalAccessException e) {
            rethrowInstantiationError(moduleClass, e);
            throw null;
        } catch (NoSuchMethodException e) {
            rethrowInstantiationError(moduleClass, e);
            throw null;
        } catch (InvocationTargetException e) {
            rethrowInstantiationError(moduleClass, e);
            throw null;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }

    /**
     * Always throws. The "throw null" after each call is never reached and only ends the branch.
     */
    public static void rethrowInstantiationError(Class clazz, ReflectiveOperationException cause) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, cause);
    }
}
