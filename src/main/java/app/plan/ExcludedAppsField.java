/*
 * Builds the excluded-apps step: createView inflates a layout, binds its add button and routes
 * clicks through a ClickDispatcher built with selector 10 and this step. The handler given to the
 * constructor is kept in a final field. The lifecycle and keyboard hooks do nothing, and describe
 * yields an empty summary.
 */
package app.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.stepper.BaseStep;
import app.validation.StepResult;

import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmStepPlanExcludedAppsBinding;

import kotlin.jvm.functions.Function0;

import app.datastore.FactoryLambda;

import kotlin.jvm.internal.Intrinsics;

import ui.action.ClickDispatcher;

/**
 * Step that only offers an add button. It holds no value of its own, so getData always returns
 * FALSE and validate always accepts.
 */
public final class ExcludedAppsField extends BaseStep {
    public final Context context;
    public final Function0 handler;
    public MvvmStepPlanExcludedAppsBinding binding;

    /**
     * handler is stored as a Function0; the FactoryLambda parameter limits which callers can
     * supply it.
     */
    public ExcludedAppsField(Context context, String value, FactoryLambda handler) {
        super(value, "");
        this.handler = handler;
        this.context = context;
    }


    @Override
    public final View createView() {
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        final View view = inflater.inflate(R.layout.mvvm_step_plan_excluded_apps, null, false);
        int id = R.id.add_button;
        // The button is looked up by id; if it is absent, no binding is made and the method throws
        // below, naming the missing resource.
        final View addButton = ViewBindings.findChildViewById(view, id);
        if (addButton != null) {
            // The found view is cast to ButtonFont, so the layout's add_button must be of that
            // type or the cast fails.
            this.binding = new MvvmStepPlanExcludedAppsBinding((LinearLayout) view, (ButtonFont) addButton);
            // Clicks on the add button go through ClickDispatcher with selector 10 and this step
            // as its target.
            binding.addButton.setOnClickListener(new ClickDispatcher(10, this));
            final LinearLayout root = this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }

        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }


    @Override
    public final Object getData() {
        return Boolean.FALSE;
    }


    @Override
    public final void onResume() {
    }


    @Override
    public final void onPause() {
    }


    @Override
    public final void onDestroy() {
    }

    @Override
    public final void hideKeyboard(boolean it) {
    }

    @Override
    public final StepResult validate(Object value) {
        return new StepResult(true);
    }

    @Override
    public final String describe() {
        // Returns an empty summary, since the step has no value to report.
        return "";
    }
}
