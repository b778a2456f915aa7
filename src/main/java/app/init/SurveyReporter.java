package app.init;

import ab.v_2;

import android.os.Bundle;

import cb.d_2;

import com.veldato.treconesdk.VeldatoSDK;

import eb.h_2;

import jb.p_2;

import app.prefs.UserInfoPrefs;

import tb.w_2;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;

import w7.s;

import za.f_2;
import za.k_2;

import db.a_2;

/**
 * Coroutine body that sends four stored user-info fields to the SDK and then logs
 * REPORT_USER_DATA. d runs it at once and never suspends.
 */
public final class SurveyReporter extends h_2 implements p_2 {
    public final VeldatoSdkManager manager;

    public SurveyReporter(VeldatoSdkManager veldatoSdkManager, d_2 continuation) {
        super(2, continuation);
        this.manager = veldatoSdkManager;
    }

    @Override // eb.h_2
    public final d_2 create(Object value, d_2 continuation) {
        return new SurveyReporter(this.manager, continuation);
    }

    @Override // jb.p_2
    public final Object d(Object scope, Object continuation) {
        SurveyReporter surveyReporter = (SurveyReporter) create((w_2) scope, (d_2) continuation);
        k_2 unit = k_2.a;
        surveyReporter.invokeSuspend(unit);
        return unit;
    }

    @Override // eb.h_2
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        s.y(result);
        VeldatoSDK veldatoSDK = this.manager.sdk;
        if (veldatoSDK != null) {
            UserInfoPrefs userInfoPrefs = UserInfoPrefs.instance;
            userInfoPrefs.getClass();
            String location = UserInfoPrefs.getUserInfoLocation2();
            pb.f_2[] properties = UserInfoPrefs.properties;
            // Occupation is read through its delegate with properties[2], so that index must stay
            // aligned with the occupation entry in UserInfoPrefs.properties.
            Object occupation = UserInfoPrefs.userInfoOccupation.getValue(properties[2]);
            String genre = UserInfoPrefs.getUserInfoGenre2();
            String age = UserInfoPrefs.getUserInfoAge2();
            // The delegate value is cast to String, so a non-String value throws
            // ClassCastException here.
            veldatoSDK.reportSurvey(v_2.F(new f_2("LOCATION", location), new f_2("OCCUPATION", (String) occupation), new f_2("GENRE", genre), new f_2("AGE", age)));
            Bundle bundle = AnalyticsTracker.eventBundle;
            analytics.AnalyticsTracker.logEvent(EventType.CUSTOM_EVENT, "REPORT_USER_DATA", v_2.F(new f_2(ParamKey.ENABLED.getName(), "true")));
            return k_2.a;
        }
        // If launch has not set sdk, this throws NullPointerException after s.z.
        s.z("veldatoSDK");
        throw null;
    }
}
