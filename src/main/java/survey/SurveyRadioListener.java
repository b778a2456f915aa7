/*
 * Handles a change in one of the two survey radio groups and saves the chosen answer as a string
 * in UserInfoPrefs. kind decides what target is: with 0 it is the age binding itself, and with any
 * other value it is the SurveyStepView, whose binding field is read only when the change happens.
 * The listener ignores the checkedId it is given and instead polls the checked state of each
 * button. The saved value therefore reflects whichever button is checked at the moment the
 * callback fires, and when none is checked, for example after clearCheck, it is UNKNOWN.
 */
package survey;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.veldato.mx.databinding.MvvmStepSurveyAgeBinding;
import com.veldato.mx.databinding.MvvmStepSurveyGenreBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import app.prefs.UserInfoPrefs;

public final class SurveyRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SurveyRadioListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String value;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                MvvmStepSurveyAgeBinding contentConnectivityBinding = (MvvmStepSurveyAgeBinding) target;
                Intrinsics.checkNotNullParameter(contentConnectivityBinding, "$this_with");
                UserInfoPrefs userInfoPrefs = UserInfoPrefs.INSTANCE;
                // Buttons are tested in order from 1 to 7 and the first checked one wins;
                // ageRange4 checked saves FROM_35_TO_44.
                if (contentConnectivityBinding.ageRange1RadioButton.isChecked()) {
                    value = "FROM_16_TO_17";
                } else if (contentConnectivityBinding.ageRange2RadioButton.isChecked()) {
                    value = "FROM_18_TO_24";
                } else if (contentConnectivityBinding.ageRange3RadioButton.isChecked()) {
                    value = "FROM_25_TO_34";
                } else if (contentConnectivityBinding.ageRange4RadioButton.isChecked()) {
                    value = "FROM_35_TO_44";
                } else if (contentConnectivityBinding.ageRange5RadioButton.isChecked()) {
                    value = "FROM_45_TO_54";
                } else if (contentConnectivityBinding.ageRange6RadioButton.isChecked()) {
                    value = "FROM_55_TO_64";
                } else {
                    // If even the last button is unchecked, no age was chosen, and UNKNOWN is
                    // saved.
                    value = contentConnectivityBinding.ageRange7RadioButton.isChecked() ? "FROM_65" : "UNKNOWN";
                }
                userInfoPrefs.getClass();
                // Index 1 of the delegated property array is the age property; the genre branch
                // below uses index 0.
                KProperty<?> ageProperty = UserInfoPrefs.delegatedProperties[1];
                UserInfoPrefs.userInfoAgeDelegate.setValue(ageProperty, value);
                return;
            default:
                SurveyStepView surveyStepView = (SurveyStepView) target;
                Intrinsics.checkNotNullParameter(surveyStepView, "this$0");
                UserInfoPrefs userInfoPrefs2 = UserInfoPrefs.INSTANCE;
                // The binding is fetched through the step view, so createView must already have
                // run; otherwise this throws UninitializedPropertyAccessException.
                MvvmStepSurveyGenreBinding genreBinding = (MvvmStepSurveyGenreBinding) surveyStepView.binding;
                if (genreBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (genreBinding.femaleRadioButton.isChecked()) {
                    value = "FEMALE";
                } else {
                    MvvmStepSurveyGenreBinding genreBinding2 = (MvvmStepSurveyGenreBinding) surveyStepView.binding;
                    if (genreBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (genreBinding2.maleRadioButton.isChecked()) {
                        value = "MALE";
                    } else {
                        // Neither gender button is checked, as after clearCheck, so UNKNOWN is
                        // saved.
                        value = "UNKNOWN";
                    }
                }
                userInfoPrefs2.getClass();
                KProperty<?> genreProperty = UserInfoPrefs.delegatedProperties[0];
                UserInfoPrefs.userInfoGenreDelegate.setValue(genreProperty, value);
                return;
        }
    }
}
