/*
 * Routes clicks from the data-notice screen: one listener class serves several buttons, and an
 * index fixed at construction picks the action. Indices 0 and 1 open the web destination with a
 * URL and a title string resource packed into a Bundle. Any other index follows the denied-data
 * action. Every branch first confirms that the nav controller still sits on data_notice, so a
 * click arriving after the screen has navigated away does nothing.
 */
package app.onboarding.listeners;

import android.os.Bundle;
import android.view.View;

import com.veldato.coco.mvvm.ui.splash.onboarding.DataNoticeFragmentMVVM;
import com.veldato.mx.R;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import extensions.NavigationExtensions;

import kotlin.jvm.internal.Intrinsics;

public final class DataNoticeClickListener implements View.OnClickListener {

    public final DataNoticeFragmentMVVM dataNoticeFragmentMVVM;
    /**
     * Picks the branch in onClick: 0 opens the policy page, 1 opens the terms page, and any other
     * value, such as 2, takes the denied path.
     */
    public final int index;

    public DataNoticeClickListener(DataNoticeFragmentMVVM dataNoticeFragmentMVVM, int i) {
        this.index = i;
        this.dataNoticeFragmentMVVM = dataNoticeFragmentMVVM;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DataNoticeFragmentMVVM fragment = this.dataNoticeFragmentMVVM;
        int i = this.index;
        // Starts true and is cleared when the current destination is missing or is not
        // data_notice; only a true value lets the branch navigate.
        boolean z = true;
        switch (i) {
            case 0:
                // Throws if the fragment reference is null, before any navigation is attempted.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Bundle bundle = new Bundle();
                // The web destination reads "url" as a string and "title" as a string resource id,
                // so both keys must match what that destination expects.
                bundle.putString("url", "https://legal.example/politica-privacidad");
                bundle.putInt("title", R.string.about_data_summary_docs_policy);
                NavDestination destination = NavHostFragment.findNavController(fragment).getCurrentDestination();
                // After the first navigation the current destination is no longer data_notice, so
                // a second quick tap stops here instead of pushing the web page twice.
                if (destination == null || destination.getId() != R.id.data_notice) {
                    z = false;
                }
                if (!z) {
                    return;
                }
                NavHostFragment.findNavController(fragment).navigate(R.id.action_web, bundle, null);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", "https://legal.example/terminos-y-condiciones/");
                bundle2.putInt("title", R.string.menu_option_terms_conditions);
                NavDestination destination2 = NavHostFragment.findNavController(fragment).getCurrentDestination();
                if (destination2 == null || destination2.getId() != R.id.data_notice) {
                    z = false;
                }
                if (!z) {
                    return;
                }
                NavHostFragment.findNavController(fragment).navigate(R.id.action_web, bundle2, null);
                return;
            // Goes through NavigationExtensions rather than a bare navigate call, and still only
            // when the current destination is data_notice.
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavDestination destination3 = NavHostFragment.findNavController(fragment).getCurrentDestination();
                if (destination3 == null || destination3.getId() != R.id.data_notice) {
                    z = false;
                }
                if (!z) {
                    return;
                }
                NavigationExtensions.navigateFromTo(NavHostFragment.findNavController(fragment), R.id.action_denied_data_notice);
                return;
        }
    }
}
