/*
 * Holds the views of a loading or status screen, with three constructors for three layouts whose
 * widgets differ. Most fields are declared as View so that each constructor can store its own
 * widget type there; only rootView, iconImage and the CustomTextView and TextView label fields
 * keep one concrete type across all three. getRoot returns the ConstraintLayout that every
 * constructor takes first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;

public final class LoadingStateBinding {
    public final ConstraintLayout rootView;

    /**
     * Holds a SwitchCompat in the first constructor and a ConstraintLayout in the other two, so
     * code that needs a switch must check the type before casting.
     */
    public final View toggleView;

    public final View actionView;

    public final View secondaryView;

    public final ImageView iconImage;

    public final View bodyView;

    public final View extraView;

    public final CustomTextView titleLabel;

    public final CustomTextView messageLabel;

    public final CustomTextView detailLabel;

    public final TextView statusText;

    /**
     * Holds a ProgressBar, a CustomTextView or an ImageView, depending on which constructor was
     * used.
     */
    public final View view;

    public final CustomTextView fourthLabel;

    /**
     * Builds the variant whose toggle is a SwitchCompat and whose view slot holds a ProgressBar.
     */
    public LoadingStateBinding(ConstraintLayout rootView, SwitchCompat toggleView, View actionView,
            LinearLayout secondaryView, ImageView iconImage, View bodyView, ImageView extraView,
            CustomTextView titleLabel, CustomTextView messageLabel, CustomTextView detailLabel,
            TextView statusText, ProgressBar view, CustomTextView fourthLabel) {
        this.rootView = rootView;
        this.toggleView = toggleView;
        this.actionView = actionView;
        this.secondaryView = secondaryView;
        this.iconImage = iconImage;
        this.bodyView = bodyView;
        this.extraView = extraView;
        this.titleLabel = titleLabel;
        this.messageLabel = messageLabel;
        this.detailLabel = detailLabel;
        this.statusText = statusText;
        this.view = view;
        this.fourthLabel = fourthLabel;
    }

    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Parameter order differs from the first constructor: actionView comes before toggleView, and
     * seven CustomTextView parameters sit among the rest, so swapping two of them still compiles
     * and binds the wrong label.
     */
    public LoadingStateBinding(ConstraintLayout rootView, ButtonFont actionView, ConstraintLayout toggleView,
            ButtonFont secondaryView, ImageView iconImage, NestedScrollView bodyView, CustomTextView titleLabel,
            CustomTextView messageLabel, CustomTextView detailLabel, CustomTextView fourthLabel,
            CustomTextView extraView, CustomTextView statusText, CustomTextView view) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.toggleView = toggleView;
        this.secondaryView = secondaryView;
        this.iconImage = iconImage;
        this.bodyView = bodyView;
        this.titleLabel = titleLabel;
        this.messageLabel = messageLabel;
        this.detailLabel = detailLabel;
        this.fourthLabel = fourthLabel;
        this.extraView = extraView;
        this.statusText = statusText;
        this.view = view;
    }

    /**
     * In this variant secondaryView holds a LottieAnimationView, bodyView a Guideline and view an
     * ImageView, so code written for the first variant's ProgressBar fails its cast here.
     */
    public LoadingStateBinding(ConstraintLayout rootView, ButtonFont actionView, CustomTextView titleLabel,
            ImageView iconImage, CustomTextView messageLabel, CustomTextView detailLabel,
            LottieAnimationView secondaryView, CustomTextView fourthLabel, Guideline bodyView,
            CustomTextView extraView, CustomTextView statusText, ConstraintLayout toggleView, ImageView view) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.titleLabel = titleLabel;
        this.iconImage = iconImage;
        this.messageLabel = messageLabel;
        this.detailLabel = detailLabel;
        this.secondaryView = secondaryView;
        this.fourthLabel = fourthLabel;
        this.bodyView = bodyView;
        this.extraView = extraView;
        this.statusText = statusText;
        this.toggleView = toggleView;
        this.view = view;
    }
}
