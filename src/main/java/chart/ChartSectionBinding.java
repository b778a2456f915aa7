package chart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.veldato.circularchart.DecoView;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding of the circular chart include (mvvm_circular_chart). The consumption screen and the
 * calculator name the same views in two ways, so those views have two fields: decoView and
 * dynamicArcView, usedText and primaryCircleTitleLabel, remainingText and
 * primaryCircleSubtitleLabel, limitContainer and secondaryCircle, limitText and detailLabel.
 */
public final class ChartSectionBinding {
    public final ConstraintLayout rootView;
    public final DecoView decoView;
    public final DecoView dynamicArcView;
    public final CustomTextView usedText;
    public final CustomTextView primaryCircleTitleLabel;
    public final CustomTextView remainingText;
    public final CustomTextView primaryCircleSubtitleLabel;
    public final LinearLayout limitContainer;
    public final LinearLayout secondaryCircle;
    public final CustomTextView limitText;
    public final CustomTextView detailLabel;
    public final ButtonFont calculateButton;
    public final ImageView refreshIcon;

    public ChartSectionBinding(ConstraintLayout rootView, ButtonFont calculateButton, DecoView decoView,
            LinearLayout limitContainer, CustomTextView limitText, ImageView refreshIcon,
            CustomTextView remainingText, CustomTextView usedText) {
        this.rootView = rootView;
        this.calculateButton = calculateButton;
        this.decoView = decoView;
        this.dynamicArcView = decoView;
        this.limitContainer = limitContainer;
        this.secondaryCircle = limitContainer;
        this.limitText = limitText;
        this.detailLabel = limitText;
        this.refreshIcon = refreshIcon;
        this.remainingText = remainingText;
        this.primaryCircleSubtitleLabel = remainingText;
        this.usedText = usedText;
        this.primaryCircleTitleLabel = usedText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChartSectionBinding bind(View rootView) {
        int id = R.id.calculate_button;
        ButtonFont calculateButton = ViewBindings.findChildViewById(rootView, id);
        if (calculateButton != null) {
            id = R.id.deco_view;
            DecoView decoView = ViewBindings.findChildViewById(rootView, id);
            if (decoView != null) {
                id = R.id.limit_container;
                LinearLayout limitContainer = ViewBindings.findChildViewById(rootView, id);
                if (limitContainer != null) {
                    id = R.id.limit_text;
                    CustomTextView limitText = ViewBindings.findChildViewById(rootView, id);
                    if (limitText != null) {
                        id = R.id.refresh_icon;
                        ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
                        if (refreshIcon != null) {
                            id = R.id.remaining_text;
                            CustomTextView remainingText = ViewBindings.findChildViewById(rootView, id);
                            if (remainingText != null) {
                                id = R.id.used_text;
                                CustomTextView usedText = ViewBindings.findChildViewById(rootView, id);
                                if (usedText != null) {
                                    return new ChartSectionBinding((ConstraintLayout) rootView, calculateButton,
                                            decoView, limitContainer, limitText, refreshIcon, remainingText, usedText);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
