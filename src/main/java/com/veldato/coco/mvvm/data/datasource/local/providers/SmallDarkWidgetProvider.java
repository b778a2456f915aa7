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

import app.widget.SmallDarkWidgetUpdater;

import za.f_2;

/** This class use for generate the widget functions. */
public final class SmallDarkWidgetProvider extends AppWidgetProvider {
	
	public final ExcludedAppRepository dataSource;
	
	/** This methode trigger when the widget is enable for first time. */
    @Override
    public final void onEnabled(Context context) {
		super.onEnabled(context);
		// Android calls onEnabled only for the first widget of this provider, so these events
		// count that moment, not each widget placed.
		Analytics.trackScreen("SmallDarkWidgetProvider", "WIDGETS");
		Analytics.trackEvent(AlertOption.TRE_WIDGET_SMALL_DARK.getType());
		AnalyticsTracker.logEvent(EventType.WIDGET, "SMALL_DARK",
				v_2.F(new f_2[]{new f_2(ParamKey.ENABLED.getName(), "true")}));
    }

	/** This methode trigger when the widget is disable */
	@Override
	public final void onDisabled(Context context) {
		super.onDisabled(context);
		AnalyticsTracker.logEvent(EventType.WIDGET, "SMALL_DARK",
				v_2.F(new f_2[]{new f_2(ParamKey.ENABLED.getName(), "false")}));
	}
	
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Perform this loop procedure for each App Widget that belongs to this provider
		for (final int widgetID : appWidgetIds) {

        	// DateUtils.checkRecurrence runs only when all four alert settings are off, with the
        	// custom alert exactly 0f.
        	if(!AlertSettings.getCycleLimitAlert2() && !AlertSettings.getDataPlanLimitAlert2() &&
					(AlertSettings.getCustomAlert2() == 0f) && !AlertSettings.getPersistentNotification2()) {
				DateUtils.checkRecurrence(context);
			}
			SmallDarkWidgetUpdater updater = new SmallDarkWidgetUpdater(
					SmallDarkWidgetProvider.this, context, appWidgetManager, widgetID, null);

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
			// The updater starts before the loads below, so it cannot rely on them having finished
			// in this pass.
			start.invoke(updater, coroutine, coroutine);
			
			// Load used data
			RemoteConfigLoader.getInstance().initializer.initialize();
			// These loads repeat for every widget ID in the array, not once per onUpdate call.
			UsageStatsLoader.loadUsageEvents();
		}
    }

    {
		// This runs each time Android creates this receiver, so the database must be reachable
		// then.
		dataSource = new ExcludedAppRepository(RemoteConfigLoader.getInstance().getDatabase().excludedAppDao());
	}
}
