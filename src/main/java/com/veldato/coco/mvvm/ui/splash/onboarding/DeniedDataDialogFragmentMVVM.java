/*
 * Dialog version of the data notice screen. It inflates its layout, binds nine required child
 * views and, in onViewCreated, attaches click handlers to the terms label, policy label, allow
 * button and deny button before logging a DATA_NOTICE_DENIED screen event. onStart runs once the
 * dialog exists. It sets the window background to background_light_white_trans, stretches the
 * window to match its parent in both directions, and turns off cancelling by the back key and by
 * touches outside. Each getDialog and getWindow result is null-checked separately, so an absent
 * dialog or window skips that step only.
 */
package com.veldato.coco.mvvm.ui.splash.onboarding;


import kotlin.collections.MapsKt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmFragmentDialogDeniedDataBinding;


import app.onboarding.listeners.DeniedDataClickListener;

import ui.action.ActionClickListener;

import androidx.viewbinding.ViewBindings;

import analytics.AnalyticsTracker;
import analytics.EventType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

/**
 * Dialog fragment shown when the data notice is denied
 */
public final class DeniedDataDialogFragmentMVVM extends DialogFragment {

	/**
	 * Null until every lookup in onCreateView succeeds; onViewCreated throws if it is still unset.
	 */
	public MvvmFragmentDialogDeniedDataBinding binding;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View view = inflater.inflate(R.layout.mvvm_fragment_dialog_denied_data, container, false);

		// id follows the lookup in progress, so the exception names the first missing view. For
		// example, if guideline6 is absent, id was just set to R.id.guideline6 and that name is
		// reported.
		int id = R.id.allow_button;
		ButtonFont allowButton = (ButtonFont) ViewBindings.findChildViewById(view, R.id.allow_button);
		if (allowButton != null) {
			id = R.id.denied_button;
			ButtonFont deniedButton = (ButtonFont) ViewBindings.findChildViewById(view, R.id.denied_button);
			if(deniedButton != null) {
				id = R.id.guideline6;

				Guideline guideline6 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline6);
				if(guideline6 != null) {
					id = R.id.policy_label;

					CustomTextView policyLabel = (CustomTextView) ViewBindings.findChildViewById(view,
							R.id.policy_label);
					if(policyLabel != null) {
						id = R.id.terms_label;

						CustomTextView termsLabel = (CustomTextView) ViewBindings.findChildViewById(view,
								R.id.terms_label);
						if(termsLabel != null) {
							id = R.id.txtDescriptionNeccesary;

							CustomTextView txtDescriptionNeccesary = (CustomTextView) ViewBindings.findChildViewById(
									view, R.id.txtDescriptionNeccesary);
							if(txtDescriptionNeccesary != null) {
								id = R.id.txtDescriptionSummary;

								CustomTextView txtDescriptionSummary = (CustomTextView) ViewBindings.findChildViewById(
										view, R.id.txtDescriptionSummary);
								if(txtDescriptionSummary != null) {
									id = R.id.txtDescriptionSummary5;

									CustomTextView txtDescriptionSummary5 =
											(CustomTextView) ViewBindings.findChildViewById(view,
													R.id.txtDescriptionSummary5);
									if(txtDescriptionSummary5 != null) {
										id = R.id.viewSeparator;

										// No narrower cast is applied, so whatever view type
										// carries this id is accepted as a plain View.
										View viewSeparator = ViewBindings.findChildViewById(view, R.id.viewSeparator);

										if(viewSeparator != null) {
											binding = new MvvmFragmentDialogDeniedDataBinding((ConstraintLayout) view,
													allowButton, deniedButton, guideline6,
													policyLabel, termsLabel, txtDescriptionNeccesary,
													txtDescriptionSummary, txtDescriptionSummary5,
													viewSeparator);

											ConstraintLayout root = binding.getRoot();
											// root is the inflated view passed to the binding, so
											// this check passes whenever the construction above
											// succeeded.
											Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
											return root;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Shared failure path for all nine lookups, turning the recorded id into a full resource
		// name.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public final void onStart() {
		// super.onStart runs first, because DialogFragment shows its dialog there. getDialog can
		// still return null, for example when showsDialog is false and the fragment is hosted as a
		// plain view.
		super.onStart();
		// Assigns the Background of the Dialog
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				Context context = requireContext();
				// ContextCompat resolves the color against the context's theme on every API level.
				// requireContext is safe to call here because onStart only runs while the fragment
				// is attached.
				int color = ContextCompat.getColor(context, R.color.background_light_white_trans);
				window.setBackgroundDrawable(new ColorDrawable(color));
			}
		}
		// Assigns the Size of the Dialog
		Dialog dialog2 = getDialog();
		if (dialog2 != null) {
			Window window = dialog2.getWindow();
			if (window != null) {
				// -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the
				// window fills its parent instead of wrapping its content.
				window.setLayout(-1, -1);
			}
		}
		Dialog dialog3 = getDialog();
		if (dialog3 != null) {
			// setCancelable(false) stops the back key from dismissing the dialog. The next step
			// separately stops touches outside the window from cancelling it.
			dialog3.setCancelable(false);
		}

		Dialog dialog4 = getDialog();
		if (dialog4 != null) {
			dialog4.setCanceledOnTouchOutside(false);
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		MvvmFragmentDialogDeniedDataBinding binding = this.binding;
		if (binding != null) {
			CustomTextView termsLabel = binding.termsLabel;
			// Codes mirror the data notice screen: 1 for terms, 0 for policy and 2 for deny. Here
			// they go to DeniedDataClickListener, which receives this dialog fragment.
			termsLabel.setOnClickListener(new DeniedDataClickListener(this, 1));
			final CustomTextView policyLabel = binding.policyLabel;
			policyLabel.setOnClickListener(new DeniedDataClickListener(this, 0));
			ButtonFont allowButton = binding.allowButton;
			// Allow uses ActionClickListener with code 10, one more than the data notice screen's
			// 9, and is given this binding.
			allowButton.setOnClickListener(new ActionClickListener(this, 10, binding));
			ButtonFont deniedButton = binding.deniedButton;
			deniedButton.setOnClickListener(new DeniedDataClickListener(this, 2));
			// Logs the screen view
			AnalyticsTracker.logEvent(EventType.SCREEN, "DATA_NOTICE_DENIED",
					MapsKt.mapOf(new Pair("screen_class", "DeniedDataDialogFragmentMVVM")));

		} else {
			// Thrown when onCreateView never assigned the binding. throw null only ends the branch
			// for Java's flow analysis.
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
	}

}
