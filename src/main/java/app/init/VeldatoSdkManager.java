/*
 * Owns the VeldatoSDK instance the app uses for data consumption. launch creates and starts it,
 * the query methods ask its consumptionProvider for totals or per-app figures over a DateRange,
 * and the report methods run SurveyReporter or DataPlanReporter synchronously against it.
 * getMobileDataUsage combines the total and per-app queries into one byte count.
 * getConsumptionsForApps and getTotalConsumption hand Failure results back to the caller, while
 * getMobileDataUsage logs failures and still returns a number.
 */
package app.init;

import kotlin.collections.MapsKt;

import android.util.Log;

import kotlin.NoWhenBranchMatchedException;

import com.veldato.treconesdk.VeldatoSDK;
import com.veldato.treconesdk.api.model.AppConsumption;
import com.veldato.treconesdk.api.model.ConsumptionBucket;
import com.veldato.treconesdk.api.util.DefaultDateRanges;
import com.veldato.treconesdk.api.util.RequestResult;
import com.veldato.treconesdk.utils.DateRange;

import app.di.RemoteConfigLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Holds the SDK created by launch. Every other method reaches throwUninitializedPropertyAccessException and throws NullPointerException
 * if called before launch.
 */
public final class VeldatoSdkManager {
    /**
     * Null until launch; public because both reporter classes read it directly.
     */
    public VeldatoSDK sdk;

    public final RequestResult<List<AppConsumption>> getConsumptionsForApps(DateRange dateRange, List<String> list) {
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");

        RequestResult<List<AppConsumption>> requestResult;
        VeldatoSDK veldatoSDK = this.sdk;
        if (veldatoSDK != null) {
            // This is the only SDK request here; the filtering below happens locally on its
            // result.
            RequestResult resultData = veldatoSDK.consumptionProvider.getAppConsumptions(dateRange);
            if (resultData instanceof RequestResult.Success) {
                Iterable<AppConsumption> iterable = (Iterable) ((RequestResult.Success) resultData).getData();
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    // Keeps apps whose package name is in list, in the provider's order; an empty
                    // list gives an empty Success, and a name repeated in list adds nothing extra.
                    if (list.contains(((AppConsumption) obj).getAppInfo().getPackageName())) {
                        arrayList.add(obj);
                    }
                }
                requestResult = (RequestResult<List<AppConsumption>>) new RequestResult.Success((Object) arrayList);
            } else {
                if (resultData instanceof RequestResult.Failure) {
                    // The Failure is returned as the same object, only recast.
                    requestResult = (RequestResult<List<AppConsumption>>) resultData;
                } else {
                    // Any RequestResult that is neither Success nor Failure throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
            }
            return requestResult;
        }
        Intrinsics.throwUninitializedPropertyAccessException("veldatoSDK");
        throw null;
    }

    // With an empty list the total mobile usage is returned, otherwise the listed apps' usage is subtracted from it
    public final long getMobileDataUsage(int days, List<String> list) {
        // Asks for one day more than requested, so days = 7 queries lastNDays(8); both queries
        // below share this range.
        DateRange range = DefaultDateRanges.INSTANCE.lastNDays(days + 1);
        RequestResult resultData = getTotalConsumption(range);
        boolean success = resultData instanceof RequestResult.Success;
        long usage = 0;
        if (success) {
            if (list.isEmpty()) {
                // An empty list skips the per-app query, so only one SDK request is made.
                usage = ((ConsumptionBucket) ((RequestResult.Success) resultData)
                        .getData()).getMobileConsumption().totalBytes();
            } else {
                long totalBytes = ((ConsumptionBucket) ((RequestResult.Success) resultData)
                        .getData()).getMobileConsumption().totalBytes();
                RequestResult<List<AppConsumption>> consumptionsForApps = getConsumptionsForApps(range,
                        list);
                if (consumptionsForApps instanceof RequestResult.Success) {
                    Iterator it = ((Iterable) ((RequestResult.Success) consumptionsForApps).getData())
                            .iterator();
                    while (it.hasNext()) {
                        usage += ((AppConsumption) it.next()).getMobileConsumption().totalBytes();
                    }
                } else {
                    if (!(consumptionsForApps instanceof RequestResult.Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // A per-app failure leaves usage at 0, so the subtraction below returns the
                    // full total.
                    Log.e("VELDATO_SDK_API",
                            ((RequestResult.Failure) consumptionsForApps).getError());
                }
                // Example: 1000 total mobile bytes with listed apps using 300 gives 700.
                usage = totalBytes - usage;
            }
        } else {
            if (!(resultData instanceof RequestResult.Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            // When the total query fails, the per-app query is never made and 0 is returned.
            Log.e("VELDATO_SDK_API",
                    ((RequestResult.Failure) resultData).getError());
        }
        return usage;
    }

    public final RequestResult<ConsumptionBucket> getTotalConsumption(DateRange dateRange) {
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        VeldatoSDK veldatoSDK = this.sdk;
        if (veldatoSDK != null) {
            return (RequestResult<ConsumptionBucket>) veldatoSDK.consumptionProvider.getTotalConsumption(dateRange);
        }
        Intrinsics.throwUninitializedPropertyAccessException("veldatoSDK");
        throw null;
    }

    /**
     * Unlike the other accessors, this returns null before launch instead of throwing.
     */
    public final VeldatoSDK getVeldatoSDK() {
        return this.sdk;
    }

    // Total mobile and Wi-Fi consumption in the range; the same query as getTotalConsumption.
    public final RequestResult<ConsumptionBucket> requestUsage(DateRange dateRange) {
        return getTotalConsumption(dateRange);
    }

    // Sends the survey answers to the SDK (SurveyReporter runs at once, on the caller's thread).
    public final void reportSurvey() {
        // invokeSuspend is called straight, skipping create and invoke, so any exception from the
        // SDK call or a missing sdk reaches this caller.
        new SurveyReporter(this, null).invokeSuspend(Unit.INSTANCE);
    }

    // Sends the configured data plan to the SDK.
    public final void reportDataPlan() {
        // Same direct call as reportSurvey, so it also throws if launch has not run.
        new DataPlanReporter(this, null).invokeSuspend(Unit.INSTANCE);
    }

    // The profile's answers travel in the same survey report.
    public final void sendUserInfo() {
        reportSurvey();
    }

    public final void initialize() {
        launch();
    }

    public final void launch() {
        // Creating only when null means repeat calls reuse one instance, but veldatoSDK.launch()
        // and the LAUNCH_SDK event happen again on every call.
        if (this.sdk == null) {
            this.sdk = new VeldatoSDK(RemoteConfigLoader.getInstance());
        }
        VeldatoSDK veldatoSDK = this.sdk;
        if (veldatoSDK != null) {
            veldatoSDK.launch();
            AnalyticsTracker.logEvent(EventType.CUSTOM_EVENT, "LAUNCH_SDK",
                    MapsKt.mapOf(new Pair(ParamKey.ENABLED.getName(), "true")));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("veldatoSDK");
            throw null;
        }
    }
}
