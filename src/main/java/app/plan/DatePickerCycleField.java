/*
 * Provides a plan step where the user picks the day of the month on which the data cycle starts.
 * createView inflates the layout, seeds selectedDay and the hint from the stored cycle day, and
 * routes clicks on the field through ClickDispatcher. onDateSet keeps the picked day and refreshes
 * the hint. describe parses selectedDay, writes it back to DataPlanPrefs and returns the summary
 * text. createView must run first: onDateSet needs binding, and describe needs selectedDay to hold
 * digits.
 */
package app.plan;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.stepper.BaseStep;
import app.validation.StepResult;

import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmStepPlanCycleBinding;

import app.prefs.DataPlanPrefs;

import kotlin.jvm.internal.Intrinsics;

import ui.action.ClickDispatcher;

public final class DatePickerCycleField extends BaseStep implements DatePickerDialog.OnDateSetListener {
    public final Context context;
    public MvvmStepPlanCycleBinding binding;
    /**
     * describe parses this as an int, so it must hold digits by then; createView fills it
     * from stored preferences.
     */
    public String selectedDay = "";

    public DatePickerCycleField(Context context, String value) {
        super(value, "");
        this.context = context;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // Only the day of the month is kept; the year and month from the dialog are dropped.
        this.selectedDay = String.valueOf(day);
        binding.startCycleDateEditText.setHint(this.context.getString(R.string.cicle_choosen_day_start, String.valueOf(day)));
    }


    @Override
    public final View createView() {
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        final View inflated = inflater.inflate(R.layout.mvvm_step_plan_cycle, null, false);
        int id = R.id.start_cycle_date_edit_text;
        // If the layout lacks this EditText, no binding is made and the method throws further
        // down, naming the missing resource.
        final EditText currentCycleEditText = (EditText) ViewBindings.findChildViewById(inflated, id);
        if (currentCycleEditText != null) {
            this.binding = new MvvmStepPlanCycleBinding((LinearLayout) inflated, currentCycleEditText);
            binding.startCycleDateEditText.setOnClickListener(new ClickDispatcher(9, this));
            final DataPlanPrefs prefs = DataPlanPrefs.instance;
            prefs.getClass();
            // Seeding selectedDay here gives describe a number even if the picker is never opened;
            // for example, a stored 15 sets both the field and the hint to "15".
            final String cycleDayStr = this.selectedDay = String.valueOf(DataPlanPrefs.getCycleDay());
            ((EditText) this.binding.startCycleDateEditText).setHint(this.context.getString(R.string.cicle_choosen_day_start, new Object[]{cycleDayStr}));
            final LinearLayout root = (LinearLayout) this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }

        String str2 = inflated.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str2));
    }


    @Override
    public final void onResume() {
    }


    @Override
    public final void onPause() {
    }


    @Override
    public final Object getData() {
        final DataPlanPrefs prefs = DataPlanPrefs.instance;
        prefs.getClass();
        // Reads the stored day, not selectedDay; a new pick shows up here only after
        // describe has saved it.
        return String.valueOf(DataPlanPrefs.getCycleDay());
    }


    @Override
    public final String describe() {
        final DataPlanPrefs prefs = DataPlanPrefs.instance;
        final String str = this.selectedDay;
        final int cycleDay = Integer.parseInt(str);
        prefs.getClass();
        // describe has a side effect: it stores the parsed day before building the summary, so
        // calling it commits the pick.
        DataPlanPrefs.cycleDay.setValue(DataPlanPrefs.properties[11], cycleDay);
        return this.context.getString(R.string.cicle_choosen_day, new Object[]{this.selectedDay});
    }


    @Override
    public final StepResult validate(Object selectedDay) {
        // Accepts every value, since any day the picker yields is taken as is.
        return new StepResult(true);
    }


    @Override
    public final void hideKeyboard(boolean it) {
    }


    @Override
    public final void onDestroy() {
    }
}
