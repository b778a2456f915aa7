/*
 * Handles clicks on the two unit labels of the data amount step; unitIndex 0 selects gigabytes and
 * any other value selects megabytes. Each click writes the unit string into the owning DataStep.
 * It greys the other label in normal weight and shows the chosen one dark and bold. It also
 * changes the quantity input so that GB accepts decimals and MB only whole numbers.
 */
package app.plan;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;


import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmStepPlanDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class UnitToggleListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built, so each label needs its own instance.
     */
    public final int unitIndex;
    public final DataStep owner;
    public final MvvmStepPlanDataBinding fieldBinding;


    public UnitToggleListener(DataStep owner, MvvmStepPlanDataBinding fieldBinding, int unitIndex) {
        this.unitIndex = unitIndex;

        this.owner = owner;
        this.fieldBinding = fieldBinding;
    }


    @Override
    public final void onClick(View view) {
        switch (this.unitIndex) {
            // GB case: after this click, an amount such as 1.5 can be typed, and unit reads "GB".
            case 0: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                MvvmStepPlanDataBinding this_apply = this.fieldBinding;
                Intrinsics.checkNotNullParameter(this_apply, "$this_with");
                final DataStep dataWrapper = this.owner;
                dataWrapper.unit = "GB";
                CustomTextView megabyteLabel = this_apply.dataMbLabel;

                // Colours are resolved through the owner's context, so this listener must not
                // outlive that DataStep.
                final Context context = dataWrapper.context;

                megabyteLabel.setTextColor(ContextCompat.getColor(context, R.color.text_color_grey));
                megabyteLabel.setTypeface(null, Typeface.NORMAL);
                CustomTextView gigabyteLabel = this_apply.dataGbLabel;
                gigabyteLabel.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark));
                gigabyteLabel.setTypeface(null, Typeface.BOLD);
                // Decimal number input
                this_apply.dataQuantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                return;
            }
            // MB case, taken for any unitIndex other than 0: unit becomes "MB" and the input drops
            // the decimal flag.
            default: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                MvvmStepPlanDataBinding this_apply = this.fieldBinding;
                Intrinsics.checkNotNullParameter(this_apply, "$this_with");
                final DataStep dataWrapper = this.owner;
                dataWrapper.unit = "MB";
                CustomTextView gigabyteLabel = this_apply.dataGbLabel;

                final Context context = dataWrapper.context;

                gigabyteLabel.setTextColor(ContextCompat.getColor(context, R.color.text_color_grey));
                gigabyteLabel.setTypeface(null, Typeface.NORMAL);
                CustomTextView megabyteLabel = this_apply.dataMbLabel;
                megabyteLabel.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark));
                megabyteLabel.setTypeface(null, Typeface.BOLD);
                // Whole number input
                this_apply.dataQuantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                return;
            }
        }

    }
}
