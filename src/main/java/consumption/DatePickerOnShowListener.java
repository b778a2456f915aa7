/*
 * When the date dialog opens, sets the picker's selected date and its min/max range from the
 * calculator fragment's two date fields. pendingDateFieldId tells which field opened the dialog:
 * it is compared with the id of the EditText in actionPanel (the start field), and countText holds
 * the other field. The start field's maximum is the other field's date, or now. The other field's
 * minimum is the start field's date, or 100 days ago, and its maximum is now. Any exception, from
 * a missing binding or from unparseable text, ends the setup without an error.
 */
package consumption;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;

import com.veldato.mx.databinding.MvvmFragmentConsumptionCalculatorBinding;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DatePickerOnShowListener implements DialogInterface.OnShowListener {
    /**
     * Dialog whose DatePicker gets its date and limits each time it is shown.
     */
    public final DatePickerDialog dialog;
    /**
     * Fragment supplying binding, dateFormat and pendingDateFieldId; they are read on each show,
     * so the limits follow the field values at that moment.
     */
    public final ConsumptionCalculatorFragment owner;

    public DatePickerOnShowListener(DatePickerDialog dialog, ConsumptionCalculatorFragment this_) {
        this.dialog = dialog;
        this.owner = this_;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        DatePickerDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dateDialog");
        ConsumptionCalculatorFragment this_ = this.owner;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        DatePicker datePicker;
        int pendingDateFieldId;
        int startFieldId;
        // The first try gathers the picker and both ids; if any step throws, including a null
        // binding, onShow returns before the picker is touched.
        try {
            datePicker = dialog.getDatePicker();
            Intrinsics.checkNotNullExpressionValue(datePicker, "getDatePicker(...)");
            pendingDateFieldId = this_.pendingDateFieldId;
            MvvmFragmentConsumptionCalculatorBinding productCardBinding = this_.binding;
            if (productCardBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            startFieldId = ((EditText) productCardBinding.actionPanel).getId();
        } catch (Exception e) {
            return;
        }
        DateFormat dateFormat = this_.dateFormat;
        // A failure inside this try skips the remaining setters, but updateDate may already have
        // moved the selected date.
        try {
            long maxDate;
            // Equal ids mean the start field opened the dialog.
            if (pendingDateFieldId == startFieldId) {
                // calendar becomes the lower bound and calendar2 the upper bound; both begin at
                // the current time.
                Calendar calendar = Calendar.getInstance();
                Calendar calendar2 = Calendar.getInstance();
                // 8,640,000 seconds is 100 days (8,640,000 / 86,400).
                calendar.add(Calendar.SECOND, -8640000);
                MvvmFragmentConsumptionCalculatorBinding productCardBinding = this_.binding;
                if (productCardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String text = ((EditText) productCardBinding.actionPanel).getText().toString();
                // Blank text counts as absent, so the picker keeps its default date.
                String str = StringsKt.isBlank(text) ? null : text;
                if (str != null) {
                    // Text is split on '/' and read as day/month/year: parts [D, M, Y] become
                    // updateDate(Y, M - 1, D) because DatePicker months are zero-based. Fewer than
                    // three parts or non-numeric text throws, and the outer catch absorbs it.
                    Iterable<String> parts = (List<String>) StringsKt.split(str, new String[]{"/"}, false, 0);
                    ArrayList<Integer> dateParts = new ArrayList<>(((List<String>) parts).size());
                    for (String part : parts) {
                        dateParts.add(Integer.valueOf(Integer.parseInt(part)));
                    }
                    datePicker.updateDate(dateParts.get(2).intValue(), dateParts.get(1).intValue() - 1, dateParts.get(0).intValue());
                }
                MvvmFragmentConsumptionCalculatorBinding productCardBinding2 = this_.binding;
                if (productCardBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // An empty other field leaves the upper bound at now; otherwise its text, parsed
                // with the fragment's dateFormat, becomes the maximum.
                if (((EditText) productCardBinding2.countText).getText().toString().length() > 0) {
                    MvvmFragmentConsumptionCalculatorBinding productCardBinding3 = this_.binding;
                    if (productCardBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Date parse = dateFormat.parse(((EditText) productCardBinding3.countText).getText().toString());
                    Intrinsics.checkNotNull(parse);
                    calendar2.setTime(parse);
                }
                datePicker.setMinDate(calendar.getTimeInMillis());
                maxDate = calendar2.getTimeInMillis();
            } else {
                // Other-field branch: the lower bound is the start field's date, or 100 days
                // before now when that field is empty.
                Calendar calendar = Calendar.getInstance();
                MvvmFragmentConsumptionCalculatorBinding productCardBinding4 = this_.binding;
                if (productCardBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String text = ((EditText) productCardBinding4.countText).getText().toString();
                String str = StringsKt.isBlank(text) ? null : text;
                if (str != null) {
                    Iterable<String> parts = (List<String>) StringsKt.split(str, new String[]{"/"}, false, 0);
                    ArrayList<Integer> dateParts = new ArrayList<>(((List<String>) parts).size());
                    for (String part : parts) {
                        dateParts.add(Integer.valueOf(Integer.parseInt(part)));
                    }
                    datePicker.updateDate(dateParts.get(2).intValue(), dateParts.get(1).intValue() - 1, dateParts.get(0).intValue());
                }
                MvvmFragmentConsumptionCalculatorBinding productCardBinding5 = this_.binding;
                if (productCardBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (((EditText) productCardBinding5.actionPanel).getText().toString().length() > 0) {
                    MvvmFragmentConsumptionCalculatorBinding productCardBinding6 = this_.binding;
                    if (productCardBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Date parse2 = dateFormat.parse(((EditText) productCardBinding6.actionPanel).getText().toString());
                    Intrinsics.checkNotNull(parse2);
                    calendar.setTime(parse2);
                } else {
                    calendar.add(Calendar.SECOND, -8640000);
                }
                datePicker.setMinDate(calendar.getTimeInMillis());
                // A fresh Calendar supplies now, because calendar already holds the lower bound.
                maxDate = Calendar.getInstance().getTimeInMillis();
            }
            // The maximum is applied once, after whichever branch ran has set the minimum.
            datePicker.setMaxDate(maxDate);
        } catch (Exception e) {
            // Unparseable field text leaves the picker limits as they are
        }
    }
}
