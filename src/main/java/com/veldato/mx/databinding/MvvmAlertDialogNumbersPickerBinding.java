package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.mx.R;

/**
 * Binding for mvvm_alert_dialog_numbers_picker.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmAlertDialogNumbersPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberPicker hoursNumberPicker;

    @NonNull
    public final NumberPicker minutesNumberPicker;

    public MvvmAlertDialogNumbersPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker hoursNumberPicker, @NonNull NumberPicker minutesNumberPicker) {
        this.rootView = rootView;
        this.hoursNumberPicker = hoursNumberPicker;
        this.minutesNumberPicker = minutesNumberPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmAlertDialogNumbersPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmAlertDialogNumbersPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_alert_dialog_numbers_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmAlertDialogNumbersPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.hours_number_picker;
            NumberPicker hoursNumberPicker = ViewBindings.findChildViewById(rootView, id);
            if (hoursNumberPicker == null) {
                break missingId;
            }
            id = R.id.minutes_number_picker;
            NumberPicker minutesNumberPicker = ViewBindings.findChildViewById(rootView, id);
            if (minutesNumberPicker == null) {
                break missingId;
            }
            return new MvvmAlertDialogNumbersPickerBinding((LinearLayout) rootView, hoursNumberPicker, minutesNumberPicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
