package com.veldato.coco.mvvm.ui.splash.onboarding;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.veldato.coco.mvvm.ui.splash.SplashActivityMVVM;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmFragmentUsagePermissionBinding;

import app.onboarding.listeners.UsagePermissionRunnable;

import analytics.AnalyticsTracker;
import analytics.EventType;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Full-screen dialog that explains the usage-access permission with a short animation (progress,
 * then the toggle, then the switch animation, then the "allow" text) and sends the user to the
 * system usage-access settings.
 */
public final class UsagePermissionDialogFragmentMVVM extends DialogFragment {

	public MvvmFragmentUsagePermissionBinding binding;

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		binding = MvvmFragmentUsagePermissionBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	/**
	 * Like the denied-data dialog: full screen on the light background, and neither back nor a
	 * touch outside dismisses it.
	 */
	@Override
	public final void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				window.setBackgroundDrawable(new ColorDrawable(
						ContextCompat.getColor(requireContext(), R.color.color_fondo_main)));
				window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// The same three steps and delays as the usage onboarding permission page.
		handler.postDelayed(new UsagePermissionRunnable(this, 0), 1_000L);
		handler.postDelayed(new UsagePermissionRunnable(this, 1), 2_000L);
		handler.postDelayed(new UsagePermissionRunnable(this, 2), 2_500L);
		binding.actionButton.setOnClickListener(
				button -> ((SplashActivityMVVM) requireActivity()).requestUsageAccess());
		AnalyticsTracker.logEvent(EventType.SCREEN, "USAGE_PERMISSION",
				MapsKt.mapOf(new Pair("screen_class", "UsagePermissionDialogFragmentMVVM")));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Steps still pending must not run against a view that is gone.
		handler.removeCallbacksAndMessages(null);
	}
}
