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

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;

import app.widget.SmallLightWidgetUpdater;

import kotlin.Pair;

/** This class use for generate the widget functions. */
public final class SmallLightWidgetProvider extends AppWidgetProvider {
	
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
		Analytics.trackScreen("SmallLightWidgetProvider", "WIDGETS");
		Analytics.trackEvent(AlertOption.TRE_WIDGET_SMALL_LIGHT.getType());
		// The "SMALL_LIGHT" name and ENABLED key must match the onDisabled call so the true and
		// false events pair up.
		AnalyticsTracker.logEvent(EventType.WIDGET, "SMALL_LIGHT",
				MapsKt.mapOf(new Pair[]{new Pair(ParamKey.ENABLED.getName(), "true")}));
	}

	/** This methode trigger when the widget is disable */
	@Override
	public final void onDisabled(Context context) {
		super.onDisabled(context);
		AnalyticsTracker.logEvent(EventType.WIDGET, "SMALL_LIGHT",
				MapsKt.mapOf(new Pair[]{new Pair(ParamKey.ENABLED.getName(), "false")}));
	}

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Perform this loop procedure for each App Widget that belongs to this provider
		for (final int widgetID : appWidgetIds) {

			// The custom alert counts as off only when it is exactly 0f. Any other value skips
			// DateUtils.checkRecurrence.
			if(!AlertSettings.getCycleLimitAlert2() && !AlertSettings.getDataPlanLimitAlert2() &&
					(AlertSettings.getCustomAlert2() == 0f) && !AlertSettings.getPersistentNotification2()) {
				DateUtils.checkRecurrence(context);
			}
			SmallLightWidgetUpdater updater = new SmallLightWidgetUpdater(
					SmallLightWidgetProvider.this, context, appWidgetManager, widgetID);

			// Launch the updater in the global scope, on the default dispatcher
			// The updater starts before the initialization below, so it cannot count on it having
			// run in this pass. Only the remote config initializer runs afterwards here, once per
			// widget ID.
			BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
					(scope, continuation) -> updater.update(continuation));

			// Load used data
			RemoteConfigLoader.getInstance().getInitializer().initialize();
		}
    }

}
