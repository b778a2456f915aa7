package app.init;

import ab.v_2;

import android.os.Bundle;

import cb.d_2;

import com.veldato.coco.CocoApp;
import com.veldato.mx.R;
import com.veldato.treconesdk.VeldatoSDK;

import app.di.RemoteConfigLoader;

import eb.h_2;

import jb.p_2;

import app.prefs.DataPlanPrefs;

import tb.w_2;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;

import w7.s;

import za.f_2;
import za.k_2;

import db.a_2;

/**
 * Coroutine body that sends the stored data plan to the SDK and then logs REPORT_DATA_PLAN. d runs
 * it at once with unit and never suspends.
 */
public final class DataPlanReporter extends h_2 implements p_2 {
    public final VeldatoSdkManager manager;

    public DataPlanReporter(VeldatoSdkManager veldatoSdkManager, d_2 continuation) {
        super(2, continuation);
        this.manager = veldatoSdkManager;
    }

    @Override // eb.h_2
    public final d_2 create(Object value, d_2 continuation) {
        return new DataPlanReporter(this.manager, continuation);
    }

    @Override // jb.p_2
    public final Object d(Object scope, Object continuation) {
        DataPlanReporter dataPlanReporter = (DataPlanReporter) create((w_2) scope, (d_2) continuation);
        k_2 unit = k_2.a;
        dataPlanReporter.invokeSuspend(unit);
        return unit;
    }

    @Override // eb.h_2
    public final Object invokeSuspend(Object result) {
        String mobile;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        s.y(result);
        VeldatoSDK veldatoSDK = this.manager.sdk;
        String wifi = "OTHER";
        if (veldatoSDK != null) {
            DataPlanPrefs dataPlanPrefs = DataPlanPrefs.instance;
            dataPlanPrefs.getClass();
            String mobileOperatorName = DataPlanPrefs.getMobileOperatorName2();
            CocoApp cocoApp = CocoApp.instance;
            // An operator equal to the remote-config "other" string is reported as the fixed
            // "OTHER".
            if (s.b(mobileOperatorName, RemoteConfigLoader.getInstance().getString(R.string.other))) {
                mobile = "OTHER";
            } else {
                mobile = DataPlanPrefs.getMobileOperatorName2();
            }
            String tariffType = "PREPAID";
            // Only "Recurrente" maps to POSTPAID; any other plan type is sent as PREPAID.
            if (s.b(DataPlanPrefs.getDataPlanType2(), "Recurrente")) {
                tariffType = "POSTPAID";
            }
            String billingDay = String.valueOf(DataPlanPrefs.getCycleDay2());
            String tariffDays = DataPlanPrefs.getPeriodDays2();
            // The limit is divided by 1024 twice, e.g. 2147483648 becomes 2048.
            String tariffData = String.valueOf((DataPlanPrefs.getDataPlanQuantityLimit2() / 1024) / 1024);
            // WIFI keeps "OTHER" when the cable operator equals the remote-config "other" string.
            if (!s.b(DataPlanPrefs.getCableOperatorName2(), RemoteConfigLoader.getInstance().getString(R.string.other))) {
                wifi = DataPlanPrefs.getCableOperatorName2();
            }
            veldatoSDK.reportDataPlan(v_2.F(new f_2("MOBILE", mobile), new f_2("TARIFF_TYPE", tariffType), new f_2("TARIFF_BILLING_DAY", billingDay), new f_2("TARIFF_DAYS", tariffDays), new f_2("TARIFF_DATA", tariffData), new f_2("WIFI", wifi)));
            Bundle bundle = AnalyticsTracker.eventBundle;
            analytics.AnalyticsTracker.logEvent(EventType.CUSTOM_EVENT, "REPORT_DATA_PLAN", v_2.F(new f_2(ParamKey.ENABLED.getName(), "true")));
            return k_2.a;
        }
        // Reached when launch has not created the SDK: s.z gets the field name, then a
        // NullPointerException is thrown.
        s.z("veldatoSDK");
        throw null;
    }
}
