package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.mx.R;

/**
 * Binding for mvvm_fragment_questions.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmFragmentQuestionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomTextView messageLabel;

    @NonNull
    public final ButtonFont sendButton;

    @NonNull
    public final EditText suggestionsInput;

    @NonNull
    public final CustomTextView titleLabel;

    public MvvmFragmentQuestionsBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView messageLabel, @NonNull ButtonFont sendButton, @NonNull EditText suggestionsInput, @NonNull CustomTextView titleLabel) {
        this.rootView = rootView;
        this.messageLabel = messageLabel;
        this.sendButton = sendButton;
        this.suggestionsInput = suggestionsInput;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmFragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmFragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmFragmentQuestionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.message_label;
            CustomTextView messageLabel = ViewBindings.findChildViewById(rootView, id);
            if (messageLabel == null) {
                break missingId;
            }
            id = R.id.send_button;
            ButtonFont sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }
            id = R.id.suggestions_input;
            EditText suggestionsInput = ViewBindings.findChildViewById(rootView, id);
            if (suggestionsInput == null) {
                break missingId;
            }
            id = R.id.title_label;
            CustomTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            return new MvvmFragmentQuestionsBinding((ConstraintLayout) rootView, messageLabel, sendButton, suggestionsInput, titleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
