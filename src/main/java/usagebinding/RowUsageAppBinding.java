package usagebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

/**
 * Binding for mvvm_row_usage_app.xml, written by hand the way ViewBinding generates it.
 */
public final class RowUsageAppBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final CustomTextView nameLabel;

    @NonNull
    public final CustomTextView percentageLabel;

    @NonNull
    public final CustomTextView sessionsLabel;

    @NonNull
    public final CustomTextView usageLabel;

    @NonNull
    public final ProgressBar usageProgressBar;

    @NonNull
    public final LinearLayout usageProgressContainer;

    public RowUsageAppBinding(@NonNull ConstraintLayout root, @NonNull View divider, @NonNull ImageView iconImage, @NonNull CustomTextView nameLabel, @NonNull CustomTextView percentageLabel, @NonNull CustomTextView sessionsLabel, @NonNull CustomTextView usageLabel, @NonNull ProgressBar usageProgressBar, @NonNull LinearLayout usageProgressContainer) {
        this.root = root;
        this.divider = divider;
        this.iconImage = iconImage;
        this.nameLabel = nameLabel;
        this.percentageLabel = percentageLabel;
        this.sessionsLabel = sessionsLabel;
        this.usageLabel = usageLabel;
        this.usageProgressBar = usageProgressBar;
        this.usageProgressContainer = usageProgressContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RowUsageAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowUsageAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_row_usage_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowUsageAppBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.name_label;
            CustomTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }
            id = R.id.percentage_label;
            CustomTextView percentageLabel = ViewBindings.findChildViewById(rootView, id);
            if (percentageLabel == null) {
                break missingId;
            }
            id = R.id.sessions_label;
            CustomTextView sessionsLabel = ViewBindings.findChildViewById(rootView, id);
            if (sessionsLabel == null) {
                break missingId;
            }
            id = R.id.usage_label;
            CustomTextView usageLabel = ViewBindings.findChildViewById(rootView, id);
            if (usageLabel == null) {
                break missingId;
            }
            id = R.id.usage_progress_bar;
            ProgressBar usageProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (usageProgressBar == null) {
                break missingId;
            }
            id = R.id.usage_progress_container;
            LinearLayout usageProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (usageProgressContainer == null) {
                break missingId;
            }
            return new RowUsageAppBinding((ConstraintLayout) rootView, divider, iconImage, nameLabel, percentageLabel, sessionsLabel, usageLabel, usageProgressBar, usageProgressContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
