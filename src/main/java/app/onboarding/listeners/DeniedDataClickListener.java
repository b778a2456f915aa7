/*
 * Routes clicks from the denied-data dialog, with the branch chosen by an index given at
 * construction. Indices 0 and 1 open the web destination with the same url and title Bundle keys
 * that the data-notice screen uses. Any other index finishes the hosting activity. Unlike the
 * data-notice listener, these branches do not check the current destination before navigating.
 */
package app.onboarding.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.veldato.coco.mvvm.ui.splash.onboarding.DeniedDataDialogFragmentMVVM;
import com.veldato.mx.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeniedDataClickListener implements View.OnClickListener {

    public final DeniedDataDialogFragmentMVVM deniedDataDialogFragmentMVVM;
    /**
     * 0 opens the policy page, 1 opens the terms page, and any other value closes the activity.
     */
    public final int index;

    public DeniedDataClickListener(DeniedDataDialogFragmentMVVM deniedDataDialogFragmentMVVM, int i) {
        this.index = i;
        this.deniedDataDialogFragmentMVVM = deniedDataDialogFragmentMVVM;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Fragment fragment = this.deniedDataDialogFragmentMVVM;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://legal.example/politica-privacidad");
                bundle.putInt("title", R.string.about_data_summary_docs_policy);
                // With no current-destination check, repeated taps can each call navigate.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_web, bundle, null);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "https://legal.example/terminos-y-condiciones/");
                bundle2.putInt("title", R.string.menu_option_terms_conditions);
                NavHostFragment.findNavController(fragment).navigate(R.id.action_web, bundle2, null);
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws if the dialog is no longer attached to an activity;
                // otherwise the whole activity closes, not just the dialog.
                fragment.requireActivity().finish();
                return;
        }
    }
}
