/*
 * Inflates the data notice layout, resolves twelve required child views into a binding and, in
 * onViewCreated, attaches click handlers to the terms label, policy label and both buttons, then
 * logs a DATA_NOTICE screen event. The terms label, policy label and deny button share
 * DataNoticeClickListener, each with its own integer code. Allow goes through ActionClickListener,
 * which also receives the binding. The binding field is assigned only when every lookup in
 * onCreateView succeeds, and onViewCreated throws an uninitialized-property exception if it is
 * still null.
 */
package com.veldato.coco.mvvm.ui.splash.onboarding;

import kotlin.collections.MapsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmFragmentDataNoticeBinding;

import app.onboarding.listeners.DataNoticeClickListener;

import ui.action.ActionClickListener;

import androidx.viewbinding.ViewBindings;

import analytics.AnalyticsTracker;
import analytics.EventType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

/**
 * Fragment class for the Data Notice screen
 */
public final class DataNoticeFragmentMVVM extends Fragment {

	/**
	 * Null until onCreateView finds every required view; onViewCreated reads it and throws if it
	 * was never set.
	 */
	public MvvmFragmentDataNoticeBinding binding;

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.mvvm_fragment_data_notice, container, false);

		// id always holds the id of the lookup under way, and each success advances it before the
		// next lookup. For example, if policy_label is absent, id was set to R.id.policy_label
		// just before that lookup, so the exception names policy_label rather than an earlier
		// view.
		int id = R.id.allow_button;

		ButtonFont allowButton = (ButtonFont) ViewBindings.findChildViewById(view, R.id.allow_button);
		if (allowButton != null) {
			id = R.id.constraintLayout13;

			ConstraintLayout constraintLayout13 = (ConstraintLayout) ViewBindings.findChildViewById(view,
					R.id.constraintLayout13);
			if(constraintLayout13 != null) {
				id = R.id.denied_button;

				ButtonFont deniedButton = (ButtonFont) ViewBindings.findChildViewById(view, R.id.denied_button);
				if(deniedButton != null) {
					id = R.id.imageView5;

					ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView5);
					if(imageView5 != null) {
						id = R.id.nestedScrollView2;

						NestedScrollView nestedScrollView2 = (NestedScrollView) ViewBindings.findChildViewById(view,
								R.id.nestedScrollView2);
						if(nestedScrollView2 != null) {
							id = R.id.policy_label;

							CustomTextView policyLabel = (CustomTextView) ViewBindings.findChildViewById(view,
									R.id.policy_label);
							if(policyLabel != null) {
								id = R.id.terms_label;

								CustomTextView termsLabel = (CustomTextView) ViewBindings.findChildViewById(view,
										R.id.terms_label);
								if(termsLabel != null) {
									id = R.id.txtDescriptionSummary;

									CustomTextView txtDescriptionSummary = (CustomTextView) ViewBindings.findChildViewById(
											view, R.id.txtDescriptionSummary);
									if(txtDescriptionSummary != null) {
										id = R.id.txtDescriptionSummary2;

										CustomTextView txtDescriptionSummary2 =
												(CustomTextView) ViewBindings.findChildViewById(view,
														R.id.txtDescriptionSummary2);
										if(txtDescriptionSummary2 != null) {
											id = R.id.txtDescriptionSummary3;

											CustomTextView txtDescriptionSummary3 =
													(CustomTextView) ViewBindings.findChildViewById(view,
															R.id.txtDescriptionSummary3);
											if(txtDescriptionSummary3 != null) {
												id = R.id.txtDescriptionSummary6;

												CustomTextView txtDescriptionSummary6 =
														(CustomTextView) ViewBindings.findChildViewById(view,
																R.id.txtDescriptionSummary6);
												if(txtDescriptionSummary6 != null) {
													id = R.id.txtTitle;

													CustomTextView txtTitle = (CustomTextView) ViewBindings.findChildViewById(
															view, R.id.txtTitle);
													if(txtTitle != null) {
														// Reached only when all twelve lookups return
														// non-null. The assignment stores the binding in the
														// field and returns its root in one expression, and
														// the root is the inflated view itself.
														return (binding =
																new MvvmFragmentDataNoticeBinding(
																(ConstraintLayout) view, allowButton,
																constraintLayout13, deniedButton,
																imageView5,
																nestedScrollView2, policyLabel,
																 termsLabel, txtDescriptionSummary,
																  txtDescriptionSummary2,
																   txtDescriptionSummary3,
																	txtDescriptionSummary6,
																 txtTitle)).getRoot();
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
        // Failure path for any missing view; getResourceName expands the id recorded in id into a
        // readable resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// One local read serves all four listener assignments, so the field is checked once.
		MvvmFragmentDataNoticeBinding binding = this.binding;
		if(binding != null) {
			View termsLabel = binding.termsLabel;
			// The terms label gets code 1, the policy label 0 and the deny button 2. These
			// integers tell the shared listener which view was clicked, so they must stay in step
			// with DataNoticeClickListener.
			termsLabel.setOnClickListener(new DataNoticeClickListener(this, 1));
			View policyLabel = binding.policyLabel;
			policyLabel.setOnClickListener(new DataNoticeClickListener(this, 0));
			ButtonFont allowButton = binding.allowButton;
			// Allow uses a different listener class, with code 9, and is handed the binding as
			// well as the fragment.
			allowButton.setOnClickListener(new ActionClickListener(this, 9, binding));
			ButtonFont deniedButton = binding.deniedButton;
			deniedButton.setOnClickListener(new DataNoticeClickListener(this, 2));
			// Logs the screen view
			// The screen_class value is the literal class name, so renaming the class does not
			// change what is logged.
			AnalyticsTracker.logEvent(EventType.SCREEN, "DATA_NOTICE",
					MapsKt.mapOf(new Pair("screen_class", "DataNoticeFragmentMVVM")));

		} else {
			// Reached when onCreateView did not assign the binding. The helper throws, and throw
			// null only satisfies Java's definite-completion rules.
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
	}

}
