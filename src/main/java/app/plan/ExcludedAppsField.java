package app.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import steps.BaseStep;

import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.mx.R;

import callbacks.SequenceStart;

import app.datastore.FactoryLambda;

import results.StepResult;

import views.ViewUtils;

import checks.Checks;

import tabs.UsageAccountTabBinding;

/**
 * Step that only offers an add button. It holds no value of its own, so getValue always returns
 * FALSE and parseValue always accepts.
 */
public final class ExcludedAppsField extends BaseStep {
    public final Context context;
    public final SequenceStart handler;
    public UsageAccountTabBinding binding;

    /**
     * handler is stored as a SequenceStart; the FactoryLambda parameter limits which callers can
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
        final View addButton = ViewUtils.findChildById(view, id);
        if (addButton != null) {
            // The inflated layout is passed both as the root and as a second layout argument.
            this.binding = new UsageAccountTabBinding((LinearLayout) view, (ButtonFont) addButton, (LinearLayout) view, 15);
            ((ButtonFont) binding.child).setOnClickListener(new com.amplifyframework.devmenu.a_2(10, this));
            final LinearLayout root = this.binding.getRoot();
            Checks.checkNotNull(root, "getRoot(...)");
            return root;
        }

        String str = view.getResources().getResourceName(id);
        // Thrown when the layout lacks add_button, naming the missing resource.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }


    @Override
    public final Object getValue() {
        return Boolean.FALSE;
    }


    @Override
    public final void onShow() {
    }


    @Override
    public final void onHide() {
    }


    @Override
    public final void onClear() {
    }

    @Override
    public final void onStateChanged(boolean it) {
    }

    @Override
    public final StepResult parseValue(Object value) {
        return new StepResult(true);
    }

    @Override
    public final String getDisplayText() {
        // Nothing is summarised for this step, so the display text is always empty.
        return "";
    }
}
