/*
 * Serves two radio groups of the plan type step with one class, picked by id. Id 0 handles the
 * plan type (prepaid or recurrent). Any other id handles the period (custom or monthly). Each
 * choice calls back into the owning PlanTypeStep, and the monthly choice also fills the period
 * input and the owner's days.
 */
package app.plan;

import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.veldato.mx.R;

import com.veldato.mx.databinding.MvvmStepPlanTypeBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PlanTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final PlanTypeStep owner;
    public final int id;

    public PlanTypeChangeListener(PlanTypeStep owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Id 0 selects the plan type branch; every other id falls to the period branch.
        switch (this.id) {
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                final int i = R.id.prepaid_radio_button;
                // A checkedId that matches neither button changes nothing in either branch.
                if (checkedId != i) {
                    final int i2 = R.id.recurrent_radio_button;
                    if (checkedId == i2) {
                        // Recurrent maps to the postpaid string with true; prepaid below passes
                        // false.
                        this.owner.setPlanTypeOption(R.string.config_plan_postpaid, true);
                    }

                    return;
                }
                this.owner.setPlanTypeOption(R.string.config_plan_prepaid, false);
                return;
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                int id = R.id.custom_radio_button;
                if (checkedId != id) {
                    final int i3 = R.id.monthly_radio_button;
                    if (checkedId == i3) {
                        this.owner.setPeriodOption(
                                R.string.config_plan_period_monthly, true);
                        // Choosing monthly fixes the period at "30": that text goes into the input
                        // and into owner.days, so both stay in step.
                        String str = "30";


                        MvvmStepPlanTypeBinding binding;
                        // binding is only set once the owner's view exists; if it is still null,
                        // the Kotlin helper throws.
                        if ((binding = this.owner.binding) == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;

                        }

                        binding.periodDaysInput.setText(str);
                        this.owner.days = str;
                    }

                } else {
                    // Choosing custom leaves owner.days and the input as they were, so the user
                    // types the period.
                    this.owner.setPeriodOption(R.string.config_plan_period_custom, false);

                    return;
                }

        }

    }
}
