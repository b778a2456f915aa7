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

import app.widget.MediumLightWidgetUpdater;

import kotlin.Pair;

/** This class use for generate the widget functions. */
public final class MediumLightWidgetProvider extends AppWidgetProvider {
	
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
		// onEnabled fires only for the first widget of this provider, not for each one added.
		Analytics.trackScreen("MediumLightWidgetProvider", "WIDGETS");
		Analytics.trackEvent(AlertOption.TRE_WIDGET_MEDIUM_LIGHT.getType());
		// The "MEDIUM_LIGHT" name and ENABLED key must match the onDisabled call so the true and
		// false events pair up.
		AnalyticsTracker.logEvent(EventType.WIDGET, "MEDIUM_LIGHT",
				MapsKt.mapOf(new Pair[]{new Pair(ParamKey.ENABLED.getName(), "true")}));
	}

	/** This methode trigger when the widget is disable */
	@Override
	public final void onDisabled(Context context) {
		super.onDisabled(context);
		AnalyticsTracker.logEvent(EventType.WIDGET, "MEDIUM_LIGHT",
				MapsKt.mapOf(new Pair[]{new Pair(ParamKey.ENABLED.getName(), "false")}));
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
			// Launch the updater in the global scope, on the default dispatcher
			// The updater starts before the loads below, so it cannot count on them having run in
			// this pass.
			BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
					(scope, continuation) -> MediumLightWidgetUpdater.INSTANCE.update(MediumLightWidgetProvider.this, context, appWidgetManager, widgetID, continuation));

			// Load used data
			RemoteConfigLoader.getInstance().getInitializer().initialize();
			// Runs once per widget ID, so the cost grows with the number of placed widgets.
			UsageStatsLoader.loadUsageEvents();
        }
    }

}
