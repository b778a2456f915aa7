/*
 * Inflates the splash layout and binds its background and logo images. Unless the app reports the
 * usage package name, it loads a GIF into the logo. In all cases it then posts a delayed
 * DispatchRunnable on the main looper, raises the stored launch count by one and logs an open
 * event. onDestroyView clears the Glide request on the logo view. The binding field is set in
 * onCreateView and read by both later callbacks, so they rely on onCreateView having succeeded
 * first.
 */
package com.veldato.coco.mvvm.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.DispatchRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.veldato.coco.CocoApp;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmFragmentSplashBinding;

import app.di.RemoteConfigLoader;

import app.prefs.DataPlanPrefs;

import imageload.SplashImageListener;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsTracker;
import analytics.EventType;

/**
 * Fragment class for the Splash screen
 */
public final class SplashFragmentMVVM extends Fragment {

	public static final int DEFAULT_VALUE = 0;

	public MvvmFragmentSplashBinding binding;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// attachToRoot is false, so the container only supplies layout params, and the fragment
		// manager attaches the returned root itself.
		View view = inflater.inflate(R.layout.mvvm_fragment_splash, container, false);

		// id tracks the lookup in progress, so a failed lookup reports that view's name. It moves
		// to the logo id only after the background is found; a missing logo therefore reports
		// logo_image_view.
		int id = R.id.background_image_view;
		ImageView backgroundImageView = (ImageView) ViewBindings.findChildViewById(view,
				R.id.background_image_view);
		if (backgroundImageView != null) {
			id = R.id.logo_image_view;
			ImageView logoImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.logo_image_view);
			if (logoImageView != null) {
				return (binding = new MvvmFragmentSplashBinding((ConstraintLayout) view,
                        backgroundImageView, logoImageView)).getRoot();
			}
		}
        // Reached only when one of the two views is absent. getResourceName turns the numeric id
        // into its full package:type/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		if (!CocoApp.hasUsagePackageName()) {
			// Plays the animated splash image
			RequestManager requestManager = Glide.with(RemoteConfigLoader.getInstance().getApplicationContext());
			RequestBuilder<GifDrawable> request = requestManager.asGif()
					.load(R.raw.splash_light).listener(new SplashImageListener());
			// Reads the field into a local. If it is still null, the Kotlin helper throws, and the
			// throw null after it only satisfies Java's flow analysis.
			MvvmFragmentSplashBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			request.into(binding.logoImageView);
		}

		// Continues after 1 second for the usage package, 2.5 seconds otherwise
		new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(21, this),
				CocoApp.hasUsagePackageName() ? 1000 : 2500);
		// Read, add one, write: a stored count of 4 becomes 5, written back through appLaunches
		// with properties[17] as the property argument.
		int launchesInt = DataPlanPrefs.getAppLaunches2() + 1;
		DataPlanPrefs.appLaunches.setValue(DataPlanPrefs.properties[17],
				launchesInt);
		// Logs the app open event
		AnalyticsTracker.logEvent(EventType.OPEN);
	}

	@Override
	public final void onDestroyView() {
		// Uses the application context, like the load in onViewCreated, so clear reaches the same
		// request manager that started the GIF. It runs before super.onDestroyView while the
		// binding still holds the logo view.
		Glide.with(RemoteConfigLoader.getInstance().getApplicationContext())
				.clear(binding.logoImageView);
		super.onDestroyView();
	}

}
