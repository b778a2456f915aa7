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

import app.widget.MediumDarkWidgetUpdater;

import za.f_2;

/** This class use for generate the widget functions. */
public final class MediumDarkWidgetProvider extends AppWidgetProvider {
	
	public final ExcludedAppRepository dataSource;
	
	/** This methode trigger when the widget is enable for first time. */
	@Override
	public final void onEnabled(Context context) {
		super.onEnabled(context);
		// onEnabled runs only when the first widget of this provider is placed, so these events
		// fire once for that, not per widget.
		Analytics.trackScreen("MediumDarkWidgetProvider", "WIDGETS");
		Analytics.trackEvent(AlertOption.TRE_WIDGET_MEDIUM_DARK.getType());
		AnalyticsTracker.logEvent(EventType.WIDGET, "MEDIUM_DARK",
				v_2.F(new f_2[]{new f_2(ParamKey.ENABLED.getName(), "true")}));
	}

	/** This methode trigger when the widget is disable */
	@Override
	public final void onDisabled(Context context) {
		// Android calls onDisabled only after the last widget of this provider is removed.
		super.onDisabled(context);
		AnalyticsTracker.logEvent(EventType.WIDGET, "MEDIUM_DARK",
				v_2.F(new f_2[]{new f_2(ParamKey.ENABLED.getName(), "false")}));
	}
	
    @Override
	public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (final int widgetID : appWidgetIds) {

        	// DateUtils.checkRecurrence runs only when the cycle, data plan and persistent alerts
        	// are off and the custom alert is exactly 0f.
        	if(!AlertSettings.getCycleLimitAlert2() && !AlertSettings.getDataPlanLimitAlert2() &&
					(AlertSettings.getCustomAlert2() == 0f) && !AlertSettings.getPersistentNotification2()) {
				DateUtils.checkRecurrence(context);
			}
			MediumDarkWidgetUpdater updater = new MediumDarkWidgetUpdater(
					MediumDarkWidgetProvider.this, context, appWidgetManager, widgetID, null);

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
			// These loads repeat for every widget ID, so two widgets mean two loads per update.
			UsageStatsLoader.loadUsageEvents();
        }
    }

    {
		// This runs whenever Android creates this receiver.
		dataSource = new ExcludedAppRepository(RemoteConfigLoader.getInstance().getDatabase().excludedAppDao());
	}
}
