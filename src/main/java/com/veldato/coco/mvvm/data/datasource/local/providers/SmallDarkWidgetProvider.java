package com.veldato.coco.mvvm.data.datasource.local.providers;

import kotlin.collections.MapsKt;

import analytics.AlertOption;
import analytics.Analytics;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;


import app.di.RemoteConfigLoader;

import app.period.DateUtils;

import app.prefs.AlertSettings;

import repository.ExcludedAppRepository;

import app.service.UsageStatsLoader;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;

import app.widget.SmallDarkWidgetUpdater;

import kotlin.Pair;

/** This class use for generate the widget functions. */
public final class SmallDarkWidgetProvider extends AppWidgetProvider {
	
	private ExcludedAppRepository dataSource;

	// Built on first use, once the app and its database are up (Android may create this receiver
	// before that).
	public final ExcludedAppRepository getDataSource() {
		if (dataSource == null) {
			dataSource = new ExcludedAppRepository(RemoteConfigLoader.getInstance().getDatabase().excludedAppDao());
		}
		return dataSource;
	}
	
	/** This methode trigger when the widget is enable for first time. */
    @Override
    public final void onEnabled(Context context) {
		super.onEnabled(context);
		// Android calls onEnabled only for the first widget of this provider, so these events
		// count that moment, not each widget placed.
		Analytics.trackScreen("SmallDarkWidgetProvider", "WIDGETS");
		Analytics.trackEvent(AlertOption.TRE_WIDGET_SMALL_DARK.getType());
		AnalyticsTracker.logEvent(EventType.WIDGET, "SMALL_DARK",
				MapsKt.mapOf(new Pair[]{new Pair(ParamKey.ENABLED.getName(), "true")}));
    }

	/** This methode trigger when the widget is disable */
	@Override
	public final void onDisabled(Context context) {
		super.onDisabled(context);
		AnalyticsTracker.logEvent(EventType.WIDGET, "SMALL_DARK",
				MapsKt.mapOf(new Pair[]{new Pair(ParamKey.ENABLED.getName(), "false")}));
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
			// Launch the updater in the global scope, on the default dispatcher
			// The updater starts before the loads below, so it cannot rely on them having finished
			// in this pass.
			BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
					(scope, continuation) -> SmallDarkWidgetUpdater.INSTANCE.update(SmallDarkWidgetProvider.this, context, appWidgetManager, widgetID, continuation));
			
			// Load used data
			RemoteConfigLoader.getInstance().getInitializer().initialize();
			// These loads repeat for every widget ID in the array, not once per onUpdate call.
			UsageStatsLoader.loadUsageEvents();
		}
    }

}
