package com.veldato.coco.mvvm.data.datasource.local.providers;

import ab.v_2;

import analytics.AlertOption;
import analytics.Analytics;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import cb.h_2;
import cb.i_2;

import app.di.RemoteConfigLoader;

import app.period.DateUtils;

import app.prefs.AlertSettings;

import repository.ExcludedAppRepository;

import app.service.UsageStatsLoader;

import tb.h0_2;
import tb.j1_2;
import tb.p1_2;
import tb.y_2;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;

import app.widget.MediumLightWidgetUpdater;

import za.f_2;

/** This class use for generate the widget functions. */
public final class MediumLightWidgetProvider extends AppWidgetProvider {
	
	public final ExcludedAppRepository dataSource;
	
	/** This methode trigger when the widget is enable for first time. */
	@Override
	public final void onEnabled(Context context) {
		super.onEnabled(context);
		// onEnabled fires only for the first widget of this provider, not for each one added.
		Analytics.trackScreen("MediumLightWidgetProvider", "WIDGETS");
		Analytics.trackEvent(AlertOption.TRE_WIDGET_MEDIUM_LIGHT.getType());
		// The "MEDIUM_LIGHT" name and ENABLED key must match the onDisabled call so the true and
		// false events pair up.
		AnalyticsTracker.logEvent(EventType.WIDGET, "MEDIUM_LIGHT",
				v_2.F(new f_2[]{new f_2(ParamKey.ENABLED.getName(), "true")}));
	}

	/** This methode trigger when the widget is disable */
	@Override
	public final void onDisabled(Context context) {
		super.onDisabled(context);
		AnalyticsTracker.logEvent(EventType.WIDGET, "MEDIUM_LIGHT",
				v_2.F(new f_2[]{new f_2(ParamKey.ENABLED.getName(), "false")}));
	}
	
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Perform this loop procedure for each App Widget that belongs to this provider
		for (final int widgetID : appWidgetIds) {

			// The custom alert counts as off only when it equals 0f exactly. Any other value skips
			// DateUtils.checkRecurrence.
			if(!AlertSettings.getCycleLimitAlert2() && !AlertSettings.getDataPlanLimitAlert2() &&
					(AlertSettings.getCustomAlert2() == 0f) && !AlertSettings.getPersistentNotification2()) {
				DateUtils.checkRecurrence(context);
			}
			MediumLightWidgetUpdater updater = new MediumLightWidgetUpdater(
					MediumLightWidgetProvider.this, context, appWidgetManager, widgetID, null);

			// Launch the updater in the global scope, on the default dispatcher unless one is set
			h_2 coroutineContext = d8.e_2.y(i_2.n, i_2.n, true);
			zb.f_2 defaultDispatcher = h0_2.a;
			if (coroutineContext != defaultDispatcher && coroutineContext.x(c7.e_2.r) == null) {
				coroutineContext = coroutineContext.w(defaultDispatcher);
			}
			y_2 start = y_2.DEFAULT;
			p1_2 coroutine;
			if (start.isLazy()) {
				coroutine = new j1_2(coroutineContext, updater);
			} else {
				coroutine = new p1_2(coroutineContext, true);
			}
			// The updater starts before the loads below, so it cannot count on them having run in
			// this pass.
			start.invoke(updater, coroutine, coroutine);

			// Load used data
			RemoteConfigLoader.getInstance().initializer.initialize();
			// Runs once per widget ID, so the cost grows with the number of placed widgets.
			UsageStatsLoader.loadUsageEvents();
        }
    }

    {
		// Every construction of this receiver builds a new repository from the database.
		dataSource = new ExcludedAppRepository(RemoteConfigLoader.getInstance().getDatabase().excludedAppDao());
	}
}
