/*
 * Inflates the permissions layout, binds eighteen required child views, and in onViewCreated sets
 * which permission blocks are visible. The phone block is made visible only when
 * hasUsagePackageName is false. Then exactly one of two branches runs: for the Coco package the
 * logo is made visible, and for any other package the notifications block is shown on API 33 and
 * above and removed below it. After that, the accept button gets a ClickDispatcher and a
 * PERMISSIONS screen event is logged. Each step reads the binding field, which onCreateView must
 * have set; otherwise that step throws an uninitialized-property exception.
 */
package com.veldato.coco.mvvm.ui.splash.onboarding;

import kotlin.collections.MapsKt;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.veldato.coco.CocoApp;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmFragmentPermissionsGroupBinding;

import ui.action.ClickDispatcher;

import androidx.viewbinding.ViewBindings;

import analytics.AnalyticsTracker;
import analytics.EventType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

/**
 * Fragment class for the PermissionsGroup Screen
 */
public final class PermissionsGroupFragmentMVVM extends Fragment {

	public static final int DEFAULT_VALUE = 0;
	/**
	 * Assigned only when onCreateView finds all eighteen views. Each block of onViewCreated
	 * rereads it into a local and throws if it is null.
	 */
	public MvvmFragmentPermissionsGroupBinding binding;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// attachToRoot is false; the container only provides layout params and the fragment
		// manager adds the returned view.
		View view = inflater.inflate(R.layout.mvvm_fragment_permissions_group, container, false);

		// id is advanced just before each lookup, so a failure reports the first missing view in
		// lookup order. For example, if notificationsContainer is absent while every view before
		// it exists, id holds R.id.notificationsContainer and that name appears in the message.
		int id = R.id.accept_permissions_button;
		ButtonFont acceptPermissionsButton = (ButtonFont) ViewBindings.findChildViewById(view, R.id.accept_permissions_button);
		if (acceptPermissionsButton != null) {
			id = R.id.constraintLayout11;
			ConstraintLayout constraintLayout11 = (ConstraintLayout) ViewBindings.findChildViewById(view,
					R.id.constraintLayout11);
			if(constraintLayout11 != null) {
				id = R.id.constraintLayout9;
				ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(view,
						R.id.constraintLayout9);
				if(constraintLayout9 != null) {
					id = R.id.guideline10;
					Guideline guideline10 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline10);
					if(guideline10 != null) {
						id = R.id.guideline11;
						Guideline guideline11 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline11);
						if(guideline11 != null) {
							id = R.id.imgPermission2;
							ImageView imgPermission2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPermission2);
							if(imgPermission2 != null) {
								id = R.id.imgPermission3;
								ImageView imgPermission3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPermission3);
								if(imgPermission3 != null) {
									id = R.id.location_description_label;
									CustomTextView locationDescriptionLabel =
											(CustomTextView) ViewBindings.findChildViewById(view,
													R.id.location_description_label);
									if(locationDescriptionLabel != null) {
										id = R.id.location_title_label;
										CustomTextView locationTitleLabel =
												(CustomTextView) ViewBindings.findChildViewById(view,
														R.id.location_title_label);
										if(locationTitleLabel != null) {
											id = R.id.logo_image;
											ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, R.id.logo_image);
											if(logoImage != null) {
												id = R.id.notificationsContainer;
												ConstraintLayout notificationsContainer =
														(ConstraintLayout) ViewBindings.findChildViewById(view,
																R.id.notificationsContainer);
												if(notificationsContainer != null) {
													id = R.id.notifications_description_label;
													CustomTextView notificationsDescriptionLabel =
															(CustomTextView) ViewBindings.findChildViewById(view,
																	R.id.notifications_description_label);
													if(notificationsDescriptionLabel != null) {
														id = R.id.notifications_title_label;
														CustomTextView notificationsTitleLabel =
																(CustomTextView) ViewBindings.findChildViewById(view,
																		R.id.notifications_title_label);
														if(notificationsTitleLabel != null) {
															id = R.id.phoneContainer;
															ConstraintLayout phoneContainer =
																	(ConstraintLayout) ViewBindings.findChildViewById(view,
																			R.id.phoneContainer);
															if(phoneContainer != null) {
																id = R.id.phone_description_label;
																CustomTextView phoneDescriptionLabel =
																		(CustomTextView) ViewBindings.findChildViewById(
																				view,
																				R.id.phone_description_label);
																if(phoneDescriptionLabel != null) {
																	id = R.id.phone_title_label;
																	CustomTextView phoneTitleLabel =
																			(CustomTextView) ViewBindings.findChildViewById(
																					view,
																					R.id.phone_title_label);
																	if(phoneTitleLabel != null) {
																		id = R.id.subtitle_label;
																		CustomTextView subtitleLabel =
																				(CustomTextView) ViewBindings.findChildViewById(
																						view,
																						R.id.subtitle_label);
																		if(subtitleLabel != null) {
																			id = R.id.title_label;
																			CustomTextView titleLabel =
																					(CustomTextView) ViewBindings.findChildViewById(
																							view,
																							R.id.title_label);
																			if(titleLabel != null) {
																				// The inflated view is cast to ConstraintLayout. If
																				// the layout's root were another view type, the cast
																				// would throw ClassCastException before the binding
																				// is built.
																				ConstraintLayout root = (ConstraintLayout) view;
																				// onViewCreated reads views back through
																				// phoneContainer, logoImage, notificationsContainer and
																				// acceptPermissionsButton, so the argument order here decides
																				// which view is shown, hidden or clicked.
																				binding = new MvvmFragmentPermissionsGroupBinding(
																						root,
																						acceptPermissionsButton,
																						constraintLayout11,
																						constraintLayout9,
																						guideline10,
																						guideline11,
																						imgPermission2,
																						imgPermission3,
																						locationDescriptionLabel,
																						locationTitleLabel,
																						logoImage,
																						notificationsContainer,
																						notificationsDescriptionLabel,
																						notificationsTitleLabel,
																						phoneContainer,
																						phoneDescriptionLabel,
																						phoneTitleLabel,
																						subtitleLabel,
																						titleLabel);
																				// root is the inflated view, so it is non-null here;
																				// the check only guards the value that onCreateView
																				// returns.
																				Intrinsics.checkNotNullExpressionValue(root,
																						"getRoot(...)");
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
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Common failure path for all eighteen lookups. getResourceName expands the recorded id
		// into package:type/name for the exception text.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		// This only ever raises visibility. When the usage package is reported, phoneContainer
		// keeps whatever visibility the layout gives it.
		if (!CocoApp.hasUsagePackageName()) {
			// Shows the phone permission block unless this is the usage package
			MvvmFragmentPermissionsGroupBinding binding = this.binding;
			if (binding != null) {
				ConstraintLayout phoneContainer = binding.phoneContainer;
				Intrinsics.checkNotNullExpressionValue(phoneContainer, "phoneContainer");
				phoneContainer.setVisibility(View.VISIBLE);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
		}
		// Shows the logo for the Coco package, otherwise the notifications block
		// The logo and the notifications block are exclusive branches. For the Coco package, the
		// notifications block keeps its layout visibility.
		if (CocoApp.hasCocoPackageName()) {
			// This branch only sets the logo to VISIBLE. Nothing in this method hides the logo for
			// other packages, so there it keeps its layout visibility.
			MvvmFragmentPermissionsGroupBinding binding = this.binding;
			if (binding != null) {
				ImageView logoImage = binding.logoImage;
				Intrinsics.checkNotNullExpressionValue(logoImage, "logoImage");
				logoImage.setVisibility(View.VISIBLE);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
		} else {
			// The notifications block is only visible on API 33+
			MvvmFragmentPermissionsGroupBinding binding = this.binding;
			if (binding != null) {
				final ConstraintLayout notificationsContainer = binding.notificationsContainer;
				Intrinsics.checkNotNullExpressionValue(notificationsContainer, "notificationsContainer");
				// For example, on API 32 the block is GONE, which removes it from layout, while on
				// 33 or 34 it is VISIBLE. This is the one place where the device's SDK level
				// affects the screen.
				int sdkInt = Build.VERSION.SDK_INT;
				notificationsContainer.setVisibility(sdkInt >= 33 ? View.VISIBLE : View.GONE);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
		}
		// Runs on every path after the visibility steps, so the accept button is wired and the
		// screen logged whichever blocks end up showing.
		MvvmFragmentPermissionsGroupBinding binding = this.binding;
		if (binding != null) {
			ButtonFont acceptPermissionsButton = binding.acceptPermissionsButton;
			// The accept button is the only view given a listener here. The integer 12 and this
			// fragment are passed to ClickDispatcher, so any change to that code must match
			// ClickDispatcher.
			acceptPermissionsButton.setOnClickListener(new ClickDispatcher(12, this));
			// Logs the screen view
			// The screen_class value is the literal class name, so renaming the class does not
			// change what is logged.
			AnalyticsTracker.logEvent(EventType.SCREEN, "PERMISSIONS",
					MapsKt.mapOf(new Pair("screen_class", "PermissionsGroupFragmentMVVM")));

		} else {
			// Reached when onCreateView never assigned the binding. throw null only ends the
			// branch for the compiler.
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
	}

}
