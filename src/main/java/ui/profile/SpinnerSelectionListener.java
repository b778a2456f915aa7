/*
 * Each selection is compared with the value already stored on the profile fragment. Only a real
 * change is written back and turns the save button on. The first three spinners store a position
 * index. The region spinner stores the option string instead, and its position 0 never enables
 * saving: it either fills an empty saved region from preferences or asks the fragment for a
 * location.
 */
package ui.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.veldato.mx.databinding.MvvmFragmentUsageUserProfileBinding;

import app.prefs.UserInfoPrefs;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for four spinners, chosen by kind: 0 age range, 1 gender, 2 occupation, any other value
 * region. A changed choice is stored on the fragment and enables the holder's save button.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final UserProfileFragment owner;
    public final MvvmFragmentUsageUserProfileBinding holder;

    public SpinnerSelectionListener(UserProfileFragment userProfileFragment, MvvmFragmentUsageUserProfileBinding holder, int i) {
        super();
        this.kind = i;
        this.owner = userProfileFragment;
        this.holder = holder;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                UserProfileFragment userProfileFragment = owner;
                // An equal position, such as a spinner reporting the index it was just set to,
                // leaves both the stored index and the save button untouched.
                if (position != userProfileFragment.ageIndex) {
                    userProfileFragment.ageIndex = position;
                    holder.saveButton.setEnabled(true);
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                UserProfileFragment userProfileFragment2 = owner;
                // Same comparison, this time against genreIndex.
                if (position != userProfileFragment2.genreIndex) {
                    userProfileFragment2.genreIndex = position;
                    holder.saveButton.setEnabled(true);
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(parent, "parent");
                UserProfileFragment userProfileFragment3 = owner;
                // Same comparison, this time against occupationIndex.
                if (position != userProfileFragment3.occupationIndex) {
                    userProfileFragment3.occupationIndex = position;
                    holder.saveButton.setEnabled(true);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                UserProfileFragment userProfileFragment4 = owner;
                // Position 0 of the region list is handled on its own and never enables the save
                // button.
                if (position == 0) {
                    // An empty saved region is filled from UserInfoPrefs, while a non-empty one
                    // makes the fragment request the location.
                    if (userProfileFragment4.savedRegion.length() == 0) {
                        userProfileFragment4.savedRegion = UserInfoPrefs.getUserInfoLocation2();
                    } else {
                        userProfileFragment4.requestLocation();
                    }
                } else if (!Intrinsics.areEqual(userProfileFragment4.savedRegion, userProfileFragment4.regionOptions.get(position))) {
                    userProfileFragment4.savedRegion = (String) userProfileFragment4.regionOptions.get(position);
                    holder.saveButton.setEnabled(true);
                }
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // No branch changes any state when nothing is selected; each one only checks that parent
        // is not null.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return;
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return;
        }
    }
}
