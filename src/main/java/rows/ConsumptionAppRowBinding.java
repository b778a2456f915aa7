package rows;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.coco.mvvm.ui.custom.CustomTextView;

/**
 * Binding of the consumption app row (mvvm_row_consumption_app); AppsListAdapter looks the views
 * up and passes them in this order.
 */
public final class ConsumptionAppRowBinding {
    public final ConstraintLayout layout;
    public final CustomTextView consumptionLabel;
    public final View divider;
    public final ImageView iconImage;
    public final CustomTextView isExcludedLabel;
    public final CustomTextView nameLabel;
    public final CustomTextView packageLabel;

    public ConsumptionAppRowBinding(ConstraintLayout layout, CustomTextView consumptionLabel, View divider, ImageView iconImage,
            CustomTextView isExcludedLabel, CustomTextView nameLabel, CustomTextView packageLabel) {
        this.layout = layout;
        this.consumptionLabel = consumptionLabel;
        this.divider = divider;
        this.iconImage = iconImage;
        this.isExcludedLabel = isExcludedLabel;
        this.nameLabel = nameLabel;
        this.packageLabel = packageLabel;
    }

    public ConstraintLayout getRoot() {
        return layout;
    }
}
