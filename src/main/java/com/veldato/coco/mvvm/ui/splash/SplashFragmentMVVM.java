package com.veldato.coco.mvvm.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.b_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.veldato.coco.CocoApp;
import com.veldato.mx.R;

import app.di.RemoteConfigLoader;

import app.prefs.DataPlanPrefs;

import imageload.SplashImageListener;

import views.ViewUtils;

import checks.Checks;

import adapters.AppsAdapter;

import usage.UsageAccountTabBinding;

import analytics.AnalyticsTracker;
import analytics.EventType;

/**
 * Fragment class for the Splash screen
 */
public final class SplashFragmentMVVM extends Fragment {

	public static final int DEFAULT_VALUE = 0;

	public UsageAccountTabBinding binding;

	/**
	 * Inflates the splash layout and binds its two image views. The binding is set only when both
	 * exist; otherwise a NullPointerException names the first missing one.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Checks.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.mvvm_fragment_splash, container, false);

		// The id always holds the view being looked up, so the error below names the first one not
		// found.
		int id = R.id.background_image_view;
		ImageView backgroundImageView = (ImageView) ViewUtils.findChildViewById(view,
				R.id.background_image_view);
		if (backgroundImageView != null) {
			id = R.id.logo_image_view;
			ImageView logoImageView = (ImageView) ViewUtils.findChildViewById(view, R.id.logo_image_view);
			if (logoImageView != null) {
				return (binding = new UsageAccountTabBinding((ConstraintLayout) view,
                        backgroundImageView, logoImageView, 13)).getRoot();
			}
		}
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Checks.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		CocoApp app = CocoApp.instance;
		RemoteConfigLoader.getInstance();
		if (!CocoApp.hasUsagePackageName()) {
			// Plays the animated splash image
			RequestManager requestManager = Glide.with(RemoteConfigLoader.getInstance().getApplicationContext());
			// Glide is given an application context, so this load follows the application's
			// lifetime rather than this fragment's.
			RequestBuilder request = ((RequestBuilder) ((RequestBuilder) new RequestBuilder(requestManager.n,
					requestManager, AppsAdapter.class, requestManager.o).x(RequestManager.y)
					.load(R.raw.splash_light).f(p3.s.a)).r()).C(new SplashImageListener());
			UsageAccountTabBinding binding = this.binding;
			// A null binding means onCreateView did not finish; this throws instead of loading
			// into nothing.
			if (binding == null) {
				Checks.throwUninitializedProperty("binding");
				throw null;
			}
			request.into((ImageView) binding.animationView);
		}

		// Continues after 1 second for the usage package, 2.5 seconds otherwise
		RemoteConfigLoader.getInstance();
		new Handler(Looper.getMainLooper()).postDelayed(new b_2(21, this),
				CocoApp.hasUsagePackageName() ? 1000 : 2500);
		DataPlanPrefs.instance.getClass();
		// The stored launch count goes up by one each time this view is created, e.g. a stored 4
		// becomes 5.
		int launchesInt = DataPlanPrefs.getAppLaunches2() + 1;
		DataPlanPrefs.appLaunches.setValue(DataPlanPrefs.properties[17],
				launchesInt);
		// Logs the app open event
		Bundle eventBundle = AnalyticsTracker.eventBundle;
		AnalyticsTracker.logEventDefaults(EventType.OPEN, null, 6);
	}

}
