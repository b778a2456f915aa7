package onboarding;

import android.widget.CompoundButton;

import app.prefs.DataPlanPrefs;

/**
 * Stores the state of the legal consent checkbox in the preferences.
 */
public final class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton switch_, boolean isChecked) {
        int position = 8; // index of the delegated property
        // Writes on every toggle, both to true and back to false. There is no separate confirm
        // step.
        DataPlanPrefs.dataSummaryGrantedDelegate.setValue(DataPlanPrefs.properties[position], isChecked);
    }
}
