/*
 * Gathers the user's data plan settings from DataPlanPrefs, sends them as a six-entry map to the
 * manager's VeldatoSDK through reportDataPlan, and then logs a REPORT_DATA_PLAN analytics event.
 * The class is a coroutine body with no suspension point. create builds a fresh instance bound to
 * the same manager, and invoke chains create and invokeSuspend and always returns Unit.
 * VeldatoSdkManager.reportDataPlan calls invokeSuspend directly, so launch must have set the
 * manager's sdk field before any run.
 */
package app.init;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import com.veldato.mx.R;
import com.veldato.treconesdk.VeldatoSDK;

import app.di.RemoteConfigLoader;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.prefs.DataPlanPrefs;

import kotlinx.coroutines.CoroutineScope;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

public final class DataPlanReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read when invokeSuspend runs, not at construction, so launch only has to happen before the
     * run, not before this object is built.
     */
    public final VeldatoSdkManager manager;

    public DataPlanReporter(VeldatoSdkManager veldatoSdkManager, Continuation continuation) {
        super(2, continuation);
        this.manager = veldatoSdkManager;
    }

    @Override // SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        return new DataPlanReporter(this.manager, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        DataPlanReporter dataPlanReporter = (DataPlanReporter) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        dataPlanReporter.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object result) {
        String mobile;
        ResultKt.throwOnFailure(result);
        VeldatoSDK veldatoSDK = this.manager.sdk;
        String wifi = "OTHER";
        if (veldatoSDK != null) {
            DataPlanPrefs dataPlanPrefs = DataPlanPrefs.instance;
            dataPlanPrefs.getClass();
            String mobileOperatorName = DataPlanPrefs.getMobileOperatorName2();
            // A stored operator equal to the remote-config text for R.string.other is sent as the
            // literal OTHER, so the report does not depend on that localized text.
            if (Intrinsics.areEqual(mobileOperatorName, RemoteConfigLoader.getInstance().getString(R.string.other))) {
                mobile = "OTHER";
            } else {
                mobile = DataPlanPrefs.getMobileOperatorName2();
            }
            String tariffType = "PREPAID";
            // Only the exact value Recurrente maps to POSTPAID; any other value, a different
            // letter case or null leaves PREPAID.
            if (Intrinsics.areEqual(DataPlanPrefs.getDataPlanType2(), "Recurrente")) {
                tariffType = "POSTPAID";
            }
            String billingDay = String.valueOf(DataPlanPrefs.getCycleDay2());
            String tariffDays = DataPlanPrefs.getPeriodDays2();
            // Divides the byte limit by 1024 twice, so a limit of 5368709120 bytes is reported as
            // 5120.
            String tariffData = String.valueOf((DataPlanPrefs.getDataPlanQuantityLimit2() / 1024) / 1024);
            if (!Intrinsics.areEqual(DataPlanPrefs.getCableOperatorName2(), RemoteConfigLoader.getInstance().getString(R.string.other))) {
                // Same OTHER handling as the mobile operator, but here the default is already
                // OTHER and only a non-matching name replaces it.
                wifi = DataPlanPrefs.getCableOperatorName2();
            }
            veldatoSDK.reportDataPlan(MapsKt.mapOf(new Pair("MOBILE", mobile), new Pair("TARIFF_TYPE", tariffType), new Pair("TARIFF_BILLING_DAY", billingDay), new Pair("TARIFF_DAYS", tariffDays), new Pair("TARIFF_DATA", tariffData), new Pair("WIFI", wifi)));
            // Runs only after reportDataPlan returns, so a throwing SDK call logs no event.
            analytics.AnalyticsTracker.logEvent(EventType.CUSTOM_EVENT, "REPORT_DATA_PLAN", MapsKt.mapOf(new Pair(ParamKey.ENABLED.getName(), "true")));
            return Unit.INSTANCE;
        }
        // Reached when launch has not created the SDK: throwUninitializedPropertyAccessException gets the field name, then a
        // NullPointerException is thrown.
        Intrinsics.throwUninitializedPropertyAccessException("veldatoSDK");
        throw null;
    }
}
