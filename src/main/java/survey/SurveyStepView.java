/*
 * A stepper step whose view is built by hand from one of two layouts, chosen by kind. createView
 * inflates the layout, looks up each required child, builds the binding and stores it in the
 * binding field, then attaches a SurveyRadioListener that writes the answer to UserInfoPrefs.
 * restoreSelection later reads that same field together with the stored preference, while describe
 * reads only the preference. binding stays null until createView runs, and restoreSelection throws
 * UninitializedPropertyAccessException before then. validate accepts every input, so this step
 * never blocks progress.
 */
package survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmStepSurveyAgeBinding;
import com.veldato.mx.databinding.MvvmStepSurveyGenreBinding;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.UserInfoPrefs;

import app.permission.AgeRange;
import app.permission.AgeRangeLabels;
import app.permission.Gender;
import app.permission.GenderLabels;

import app.stepper.BaseStep;

import androidx.viewbinding.ViewBindings;

import app.validation.StepResult;

/**
 * Survey step that asks for either the age range (kind 0) or the gender (any other kind). The
 * answer is saved through UserInfoPrefs, not through getData.
 */
public final class SurveyStepView extends BaseStep {
    /**
     * Used only to get the LayoutInflater in createView.
     */
    public final Context context;
    /**
     * Holds a MvvmStepSurveyAgeBinding when kind is 0 and a MvvmStepSurveyGenreBinding otherwise;
     * every reader casts it according to kind. It stays null until createView runs.
     */
    public Object binding;
    /**
     * 0 selects the age step and any other value the gender step; the shorter constructor narrows
     * the value to 0 or 1.
     */
    public int kind;

    public SurveyStepView(int kind, Context context, String id, String subtitle) {
        super(id, subtitle);
        this.kind = kind;
        this.context = context;
    }

    /**
     * Create step view.
     */
    public SurveyStepView(Context context, String id, int kind) {
        // Any kind other than 1 becomes 0, so kind 5 gives the age step and only kind 1 gives the
        // gender step. The subtitle is left empty.
        this(kind != 1 ? 0 : 1, context, id, "");
    }

    @Override
    public View createView() {
        // Each branch inflates its layout, checks every required child and builds the binding by
        // hand; a missing child ends in a NullPointerException that names it.
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0: {
                // Inflated with no parent and not attached, so the caller receives a detached root
                // to place itself.
                View view = LayoutInflater.from(context).inflate(R.layout.mvvm_step_survey_age, null, false);
                // missingId is moved forward before each lookup, so when a lookup returns null it
                // names the first child that was not found. If the group and range1 to range2
                // exist but range3 does not, the error names age_range3_radio_button.
                int missingId = R.id.age_radio_group;
                RadioGroup ageRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.age_radio_group);
                if (ageRadioGroup != null) {
                    missingId = R.id.age_range1_radio_button;
                    RadioButton range1RadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.age_range1_radio_button);
                    if (range1RadioButton != null) {
                        missingId = R.id.age_range2_radio_button;
                        RadioButton range2RadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.age_range2_radio_button);
                        if (range2RadioButton != null) {
                            missingId = R.id.age_range3_radio_button;
                            RadioButton range3RadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.age_range3_radio_button);
                            if (range3RadioButton != null) {
                                missingId = R.id.age_range4_radio_button;
                                RadioButton range4RadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.age_range4_radio_button);
                                if (range4RadioButton != null) {
                                    missingId = R.id.age_range5_radio_button;
                                    RadioButton range5RadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.age_range5_radio_button);
                                    if (range5RadioButton != null) {
                                        missingId = R.id.age_range6_radio_button;
                                        RadioButton range6RadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.age_range6_radio_button);
                                        if (range6RadioButton != null) {
                                            missingId = R.id.age_range7_radio_button;
                                            RadioButton range7RadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.age_range7_radio_button);
                                            if (range7RadioButton != null) {
                                                // The root of the age layout is cast to LinearLayout
                                                // only after all children are found.
                                                LinearLayout layout = (LinearLayout) view;
                                                MvvmStepSurveyAgeBinding stepSurveyAgeBinding = new MvvmStepSurveyAgeBinding(layout, ageRadioGroup,
                                                        range1RadioButton, range2RadioButton, range3RadioButton, range4RadioButton,
                                                        range5RadioButton, range6RadioButton, range7RadioButton);
                                                this.binding = stepSurveyAgeBinding;
                                                // The age listener is given the binding itself,
                                                // while the gender listener below is given this step
                                                // and reads binding at change time.
                                                stepSurveyAgeBinding.ageRadioGroup.setOnCheckedChangeListener(new SurveyRadioListener(0, stepSurveyAgeBinding));
                                                // The field was assigned just above, so on this path
                                                // the null branch after the check is not reached.
                                                MvvmStepSurveyAgeBinding contentConnectivityBinding = (MvvmStepSurveyAgeBinding) this.binding;
                                                if (contentConnectivityBinding != null) {
                                                    LinearLayout root = contentConnectivityBinding.getRoot();
                                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                    return root;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The message carries the full resource name of the missing id, so it names the
                // exact view that was absent.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                View view = LayoutInflater.from(context).inflate(R.layout.mvvm_step_survey_genre, null, false);
                // Unlike the age branch, the root is cast before any lookup, so a root that is not
                // a LinearLayout fails before any missing child is reported.
                LinearLayout layout = (LinearLayout) view;
                // Lookups run female, then group, then male, and missingId follows them in the
                // same way as in the age branch.
                int missingId = R.id.female_radio_button;
                RadioButton femaleRadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.female_radio_button);
                if (femaleRadioButton != null) {
                    missingId = R.id.genre_radio_group;
                    RadioGroup genreRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.genre_radio_group);
                    if (genreRadioGroup != null) {
                        missingId = R.id.male_radio_button;
                        RadioButton maleRadioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.male_radio_button);
                        if (maleRadioButton != null) {
                            MvvmStepSurveyGenreBinding stepSurveyGenreBinding = new MvvmStepSurveyGenreBinding(layout, femaleRadioButton, genreRadioGroup, maleRadioButton);
                            this.binding = stepSurveyGenreBinding;
                            // Passing this instead of the binding lets the listener reach the
                            // binding through the step's field.
                            stepSurveyGenreBinding.genreRadioGroup.setOnCheckedChangeListener(new SurveyRadioListener(1, this));
                            MvvmStepSurveyGenreBinding genreBinding = (MvvmStepSurveyGenreBinding) this.binding;
                            if (genreBinding != null) {
                                LinearLayout root2 = genreBinding.getRoot();
                                Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                                return root2;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /**
     * The returned empty string holds no selection; the answer must be read from UserInfoPrefs.
     */
    @Override
    public Object getData() {
        return "";
    }

    /**
     * The label comes from the preference string saved by SurveyRadioListener, such as
     * FROM_25_TO_34 or FEMALE, converted with valueOf and then passed to the label helper. The
     * radio buttons are not read, so describe does not depend on createView having run.
     */
    @Override
    public String describe() {
        switch (kind) {
            case 0:
                AgeRangeLabels ageRangeLabels = AgeRange.Companion;
                AgeRange ageRange = AgeRange.valueOf(UserInfoPrefs.getUserInfoAge2());
                ageRangeLabels.getClass();
                return AgeRangeLabels.labelOf(ageRange);
            default:
                GenderLabels genderLabels = Gender.Companion;
                Gender gender = Gender.valueOf(UserInfoPrefs.getUserInfoGenre2());
                genderLabels.getClass();
                return GenderLabels.labelOf(gender);
        }
    }

    /**
     * Every path returns StepResult(true). The cast of value to String still runs first, so an
     * argument that is not a String throws ClassCastException, while null passes.
     */
    @Override
    public final StepResult validate(Object value) {
        String selection = (String) value;
        StepResult resolve;
        switch (kind) {
            case 0:
                resolve = new StepResult(true);
                break;
            default:
                switch (kind) {
                    case 0:
                        resolve = new StepResult(true);
                        break;
                    default:
                        resolve = new StepResult(true);
                        break;
                }
        }
        return resolve;
    }

    /**
     * These hooks do nothing; the step keeps no state beyond kind, context and binding.
     */
    @Override
    public void onResume() { }

    @Override
    public void onPause() { }

    @Override
    public void onDestroy() { }

    @Override
    public void hideKeyboard(boolean z) { }

    /**
     * Brings the radio buttons back in line with the stored preference. str is only tested for
     * null: null clears the whole group, and any other value makes each button follow the stored
     * string rather than str itself. Needs createView first, otherwise it throws
     * UninitializedPropertyAccessException.
     */
    public final void restoreSelection(String str) {
        switch (kind) {
            case 0:
                if (str == null) {
                    MvvmStepSurveyAgeBinding contentConnectivityBinding = (MvvmStepSurveyAgeBinding) binding;
                    if (contentConnectivityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // clearCheck notifies the group's SurveyRadioListener, which finds no button
                    // checked and saves UNKNOWN, so clearing also resets the stored age.
                    contentConnectivityBinding.ageRadioGroup.clearCheck();
                    return;
                }
                MvvmStepSurveyAgeBinding contentConnectivityBinding2 = (MvvmStepSurveyAgeBinding) binding;
                if (contentConnectivityBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Each button is compared with the stored age, which is read again before every
                // comparison; stored FROM_45_TO_54 sets only ageRange5RadioButton as checked.
                contentConnectivityBinding2.ageRange1RadioButton.setChecked(Intrinsics.areEqual(UserInfoPrefs.getUserInfoAge2(), "FROM_16_TO_17"));
                MvvmStepSurveyAgeBinding contentConnectivityBinding3 = (MvvmStepSurveyAgeBinding) binding;
                if (contentConnectivityBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                contentConnectivityBinding3.ageRange2RadioButton.setChecked(Intrinsics.areEqual(UserInfoPrefs.getUserInfoAge2(), "FROM_18_TO_24"));
                MvvmStepSurveyAgeBinding contentConnectivityBinding4 = (MvvmStepSurveyAgeBinding) binding;
                if (contentConnectivityBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                contentConnectivityBinding4.ageRange3RadioButton.setChecked(Intrinsics.areEqual(UserInfoPrefs.getUserInfoAge2(), "FROM_25_TO_34"));
                MvvmStepSurveyAgeBinding contentConnectivityBinding5 = (MvvmStepSurveyAgeBinding) binding;
                if (contentConnectivityBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                contentConnectivityBinding5.ageRange4RadioButton.setChecked(Intrinsics.areEqual(UserInfoPrefs.getUserInfoAge2(), "FROM_35_TO_44"));
                MvvmStepSurveyAgeBinding contentConnectivityBinding6 = (MvvmStepSurveyAgeBinding) binding;
                if (contentConnectivityBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                contentConnectivityBinding6.ageRange5RadioButton.setChecked(Intrinsics.areEqual(UserInfoPrefs.getUserInfoAge2(), "FROM_45_TO_54"));
                MvvmStepSurveyAgeBinding contentConnectivityBinding7 = (MvvmStepSurveyAgeBinding) binding;
                if (contentConnectivityBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                contentConnectivityBinding7.ageRange6RadioButton.setChecked(Intrinsics.areEqual(UserInfoPrefs.getUserInfoAge2(), "FROM_55_TO_64"));
                MvvmStepSurveyAgeBinding contentConnectivityBinding8 = (MvvmStepSurveyAgeBinding) binding;
                if (contentConnectivityBinding8 != null) {
                    contentConnectivityBinding8.ageRange7RadioButton.setChecked(Intrinsics.areEqual(UserInfoPrefs.getUserInfoAge2(), "FROM_65"));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                if (str == null) {
                    MvvmStepSurveyGenreBinding genreBinding = (MvvmStepSurveyGenreBinding) binding;
                    if (genreBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    genreBinding.genreRadioGroup.clearCheck();
                    return;
                }
                MvvmStepSurveyGenreBinding genreBinding2 = (MvvmStepSurveyGenreBinding) binding;
                if (genreBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only FEMALE and MALE have buttons, so any other stored value, such as UNKNOWN,
                // leaves both unchecked.
                genreBinding2.femaleRadioButton.setChecked(Intrinsics.areEqual(UserInfoPrefs.getUserInfoGenre2(), "FEMALE"));
                MvvmStepSurveyGenreBinding genreBinding3 = (MvvmStepSurveyGenreBinding) binding;
                if (genreBinding3 != null) {
                    genreBinding3.maleRadioButton.setChecked(Intrinsics.areEqual(UserInfoPrefs.getUserInfoGenre2(), "MALE"));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
