/*
 * First onboarding page, showing a single welcome label. onCreateView inflates the layout and
 * keeps its label in a binding, and it throws at once if the label is absent. onViewCreated
 * justifies that label on API 26 and above. onDestroyView drops the binding, so the binding is
 * only set while the view exists.
 */
package onboarding;

import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.veldato.mx.R;

import com.veldato.mx.databinding.MvvmPageUsageOnboardingWelcomeBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Onboarding page that holds the welcome content.
 */
public final class WelcomeFragment extends Fragment {
    public MvvmPageUsageOnboardingWelcomeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.mvvm_page_usage_onboarding_welcome, container, false);

        TextView welcomeLabelView = (TextView) ViewBindings.findChildViewById(view, R.id.welcome_label);
        // The page cannot work without the label, so a missing one throws with its resource name
        // instead of returning a half-bound view.
        if (welcomeLabelView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.welcome_label)));
        } else {
            this.binding = new MvvmPageUsageOnboardingWelcomeBinding((ScrollView) view, welcomeLabelView);

            ScrollView root = (ScrollView) this.binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            return root;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep holding the destroyed view hierarchy after its
        // view is gone.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Inter-word justification exists only from API 26 (O) on; older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MvvmPageUsageOnboardingWelcomeBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.welcomeLabel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MvvmPageUsageOnboardingWelcomeBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.welcomeLabel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
