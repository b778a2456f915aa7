/*
 * One-argument callback for the consumption calculator fragment, with kind selecting the
 * behaviour. Kind 0 changes the chart section: it hides the calculate button and the refresh icon
 * and shows both primary circle labels. It then enables bottomPanel and dividerTwo and refreshes
 * the app list. Other kinds cast their argument to Long and call updateSummary. Before each view
 * change the binding is read again from the fragment, and a null binding throws
 * UninitializedPropertyAccessException, leaving the earlier changes in place.
 */
package consumption;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldato.mx.databinding.MvvmFragmentConsumptionCalculatorBinding;
import chart.ChartSectionBinding;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlanControlsLambda extends Lambda implements Function1 {
    /**
     * 0 selects the chart-section update; any other value selects the summary refresh.
     */
    public final int kind;
    public final ConsumptionCalculatorFragment owner;

    public PlanControlsLambda(ConsumptionCalculatorFragment consumptionCalculatorFragment, int i) {
        super(1);
        this.kind = i;
        this.owner = consumptionCalculatorFragment;
    }

    @Override
    public final Object invoke(Object param1) {
        Unit invoke$lambda$0;
        Unit invoke$lambda$1;
        switch (this.kind) {
            case 0:
                invoke$lambda$0 = invoke$lambda$0((List) param1, this.owner);
                return invoke$lambda$0;
            case 1: {
                // A non-Long argument throws ClassCastException before updateSummary runs.
                Long it = (Long) param1;
                this.owner.updateSummary();
                invoke$lambda$1 = Unit.INSTANCE;
                return invoke$lambda$1;
            }
            case 2:
                invoke$lambda$1 = invoke$lambda$1(this.owner, (Long) param1);
                return invoke$lambda$1;
            default:
                invoke$lambda$1 = invoke$lambda$1(this.owner, (Long) param1);
                return invoke$lambda$1;
        }
    }

    /**
     * Each nested if re-checks the binding, and the throw for that check sits after its block, so
     * the success path returns from the innermost block before any throw is reached.
     */
    private static final Unit invoke$lambda$0(List $usageApps, ConsumptionCalculatorFragment this$0) {
        ConsumptionCalculatorFragment consumptionCalculatorFragment = this$0;
        Unit unit = Unit.INSTANCE;
        MvvmFragmentConsumptionCalculatorBinding productCardBinding = consumptionCalculatorFragment.binding;
        if (productCardBinding != null) {
            // searchBar is cast to ChartSectionBinding to reach the chart views; each view is then
            // cast to its widget type before its visibility changes.
            View view = (ButtonFont) ((ChartSectionBinding) productCardBinding.searchBar).calculateButton;
            Intrinsics.checkNotNullExpressionValue(view, "calculateButton");
            view.setVisibility(View.GONE);
            MvvmFragmentConsumptionCalculatorBinding productCardBinding2 = consumptionCalculatorFragment.binding;
            if (productCardBinding2 != null) {
                View view2 = (ImageView) ((ChartSectionBinding) productCardBinding2.searchBar).refreshIcon;
                Intrinsics.checkNotNullExpressionValue(view2, "refreshIcon");
                view2.setVisibility(View.GONE);
                MvvmFragmentConsumptionCalculatorBinding productCardBinding3 = consumptionCalculatorFragment.binding;
                if (productCardBinding3 != null) {
                    View view3 = (CustomTextView) ((ChartSectionBinding) productCardBinding3.searchBar).primaryCircleTitleLabel;
                    Intrinsics.checkNotNullExpressionValue(view3, "primaryCircleTitleLabel");
                    view3.setVisibility(View.VISIBLE);
                    MvvmFragmentConsumptionCalculatorBinding productCardBinding4 = consumptionCalculatorFragment.binding;
                    if (productCardBinding4 != null) {
                        View view4 = (CustomTextView) ((ChartSectionBinding) productCardBinding4.searchBar).primaryCircleSubtitleLabel;
                        Intrinsics.checkNotNullExpressionValue(view4, "primaryCircleSubtitleLabel");
                        view4.setVisibility(View.VISIBLE);
                        MvvmFragmentConsumptionCalculatorBinding productCardBinding5 = consumptionCalculatorFragment.binding;
                        if (productCardBinding5 != null) {
                            ((LinearLayout) productCardBinding5.bottomPanel).setEnabled(true);
                            MvvmFragmentConsumptionCalculatorBinding productCardBinding6 = consumptionCalculatorFragment.binding;
                            if (productCardBinding6 != null) {
                                ((LinearLayout) productCardBinding6.dividerTwo).setEnabled(true);
                                // updateAppsList runs only after all six view changes have
                                // succeeded.
                                consumptionCalculatorFragment.updateAppsList();
                                return unit;
                            }
                            // Reached when the binding is null at the sixth read; the five earlier
                            // view changes stay applied.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Used by kinds 2 and above, with the same effect as kind 1's inline body.
     */
    private static final Unit invoke$lambda$1(ConsumptionCalculatorFragment this$0, Long it) {
        Unit unit = Unit.INSTANCE;
        this$0.updateSummary();
        return unit;
    }
}
