/*
 * Reads the stored survey answers from UserInfoPrefs, sends them to the manager's VeldatoSDK
 * through reportSurvey, and then logs a REPORT_USER_DATA analytics event. It has the same
 * coroutine-body shape as DataPlanReporter. create rebinds to the same manager, and invoke runs
 * invokeSuspend and returns Unit. VeldatoSdkManager.reportSurvey calls invokeSuspend directly with
 * a null continuation.
 */
package app.init;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import com.veldato.treconesdk.VeldatoSDK;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.prefs.UserInfoPrefs;

import kotlinx.coroutines.CoroutineScope;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.reflect.KProperty;

public final class SurveyReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VeldatoSdkManager manager;

    public SurveyReporter(VeldatoSdkManager veldatoSdkManager, Continuation continuation) {
        super(2, continuation);
        this.manager = veldatoSdkManager;
    }

    @Override // SuspendLambda
    public final Continuation create(Object value, Continuation continuation) {
        return new SurveyReporter(this.manager, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        SurveyReporter surveyReporter = (SurveyReporter) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        surveyReporter.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        VeldatoSDK veldatoSDK = this.manager.sdk;
        if (veldatoSDK != null) {
            UserInfoPrefs userInfoPrefs = UserInfoPrefs.instance;
            userInfoPrefs.getClass();
            String location = UserInfoPrefs.getUserInfoLocation2();
            KProperty<?>[] properties = UserInfoPrefs.properties;
            // Occupation is read from its delegate using the third entry of
            // UserInfoPrefs.properties instead of a getter, so that array must keep occupation's
            // property at index 2.
            Object occupation = UserInfoPrefs.userInfoOccupationDelegate.getValue(properties[2]);
            String genre = UserInfoPrefs.getUserInfoGenre2();
            String age = UserInfoPrefs.getUserInfoAge2();
            // The delegate yields Object, so the cast throws ClassCastException if a non-String
            // was stored; all four values go in unchanged, with none of the OTHER mapping
            // DataPlanReporter applies.
            veldatoSDK.reportSurvey(MapsKt.mapOf(new Pair("LOCATION", location), new Pair("OCCUPATION", (String) occupation), new Pair("GENRE", genre), new Pair("AGE", age)));
            // Logged only when reportSurvey returns normally.
            analytics.AnalyticsTracker.logEvent(EventType.CUSTOM_EVENT, "REPORT_USER_DATA", MapsKt.mapOf(new Pair(ParamKey.ENABLED.getName(), "true")));
            return Unit.INSTANCE;
        }
        // If launch has not set sdk, this throws NullPointerException after throwUninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("veldatoSDK");
        throw null;
    }
}
