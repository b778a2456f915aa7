package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_permissions_group.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentPermissionsGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonFont acceptPermissionsButton;

    @NonNull
    public final ConstraintLayout constraintLayout11;

    @NonNull
    public final ConstraintLayout constraintLayout9;

    @NonNull
    public final Guideline guideline10;

    @NonNull
    public final Guideline guideline11;

    @NonNull
    public final ImageView imgPermission2;

    @NonNull
    public final ImageView imgPermission3;

    @NonNull
    public final CustomTextView locationDescriptionLabel;

    @NonNull
    public final CustomTextView locationTitleLabel;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ConstraintLayout notificationsContainer;

    @NonNull
    public final CustomTextView notificationsDescriptionLabel;

    @NonNull
    public final CustomTextView notificationsTitleLabel;

    @NonNull
    public final ConstraintLayout phoneContainer;

    @NonNull
    public final CustomTextView phoneDescriptionLabel;

    @NonNull
    public final CustomTextView phoneTitleLabel;

    @NonNull
    public final CustomTextView subtitleLabel;

    @NonNull
    public final CustomTextView titleLabel;

    public MvvmFragmentPermissionsGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonFont acceptPermissionsButton, @NonNull ConstraintLayout constraintLayout11, @NonNull ConstraintLayout constraintLayout9, @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull ImageView imgPermission2, @NonNull ImageView imgPermission3, @NonNull CustomTextView locationDescriptionLabel, @NonNull CustomTextView locationTitleLabel, @NonNull ImageView logoImage, @NonNull ConstraintLayout notificationsContainer, @NonNull CustomTextView notificationsDescriptionLabel, @NonNull CustomTextView notificationsTitleLabel, @NonNull ConstraintLayout phoneContainer, @NonNull CustomTextView phoneDescriptionLabel, @NonNull CustomTextView phoneTitleLabel, @NonNull CustomTextView subtitleLabel, @NonNull CustomTextView titleLabel) {
        this.rootView = rootView;
        this.acceptPermissionsButton = acceptPermissionsButton;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout9 = constraintLayout9;
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.imgPermission2 = imgPermission2;
        this.imgPermission3 = imgPermission3;
        this.locationDescriptionLabel = locationDescriptionLabel;
        this.locationTitleLabel = locationTitleLabel;
        this.logoImage = logoImage;
        this.notificationsContainer = notificationsContainer;
        this.notificationsDescriptionLabel = notificationsDescriptionLabel;
        this.notificationsTitleLabel = notificationsTitleLabel;
        this.phoneContainer = phoneContainer;
        this.phoneDescriptionLabel = phoneDescriptionLabel;
        this.phoneTitleLabel = phoneTitleLabel;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentPermissionsGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentPermissionsGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_permissions_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentPermissionsGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.accept_permissions_button;
            ButtonFont acceptPermissionsButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptPermissionsButton == null) {
                break missingId;
            }
            id = R.id.constraintLayout11;
            ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout11 == null) {
                break missingId;
            }
            id = R.id.constraintLayout9;
            ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout9 == null) {
                break missingId;
            }
            id = R.id.guideline10;
            Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
            if (guideline10 == null) {
                break missingId;
            }
            id = R.id.guideline11;
            Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
            if (guideline11 == null) {
                break missingId;
            }
            id = R.id.imgPermission2;
            ImageView imgPermission2 = ViewBindings.findChildViewById(rootView, id);
            if (imgPermission2 == null) {
                break missingId;
            }
            id = R.id.imgPermission3;
            ImageView imgPermission3 = ViewBindings.findChildViewById(rootView, id);
            if (imgPermission3 == null) {
                break missingId;
            }
            id = R.id.location_description_label;
            CustomTextView locationDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (locationDescriptionLabel == null) {
                break missingId;
            }
            id = R.id.location_title_label;
            CustomTextView locationTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (locationTitleLabel == null) {
                break missingId;
            }
            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }
            id = R.id.notificationsContainer;
            ConstraintLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
            if (notificationsContainer == null) {
                break missingId;
            }
            id = R.id.notifications_description_label;
            CustomTextView notificationsDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (notificationsDescriptionLabel == null) {
                break missingId;
            }
            id = R.id.notifications_title_label;
            CustomTextView notificationsTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (notificationsTitleLabel == null) {
                break missingId;
            }
            id = R.id.phoneContainer;
            ConstraintLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (phoneContainer == null) {
                break missingId;
            }
            id = R.id.phone_description_label;
            CustomTextView phoneDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneDescriptionLabel == null) {
                break missingId;
            }
            id = R.id.phone_title_label;
            CustomTextView phoneTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneTitleLabel == null) {
                break missingId;
            }
            id = R.id.subtitle_label;
            CustomTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLabel == null) {
                break missingId;
            }
            id = R.id.title_label;
            CustomTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            return new MvvmFragmentPermissionsGroupBinding((ConstraintLayout) rootView, acceptPermissionsButton, constraintLayout11, constraintLayout9, guideline10, guideline11, imgPermission2, imgPermission3, locationDescriptionLabel, locationTitleLabel, logoImage, notificationsContainer, notificationsDescriptionLabel, notificationsTitleLabel, phoneContainer, phoneDescriptionLabel, phoneTitleLabel, subtitleLabel, titleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
