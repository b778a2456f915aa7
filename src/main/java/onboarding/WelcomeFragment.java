package onboarding;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.u_2;
import androidx.fragment.app.Fragment;

import checks.Checks;

import com.veldato.mx.R;

import layouts.PageBinding;

import views.ViewUtils;

/**
 * Onboarding page that holds the welcome content.
 */
public final class WelcomeFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    public PageBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.requireParam(inflater, "inflater");
        View view = inflater.inflate(R.layout.mvvm_page_usage_onboarding_welcome, container, false);

        TextView welcomeLabelView = (TextView) ViewUtils.findChild(view, R.id.welcome_label);
        if (welcomeLabelView == null) {
            // Thrown when the layout has no welcome_label; the message names that id.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.welcome_label)));
        } else {
            this.binding = new PageBinding((ScrollView) view, 23, welcomeLabelView);

            // The inflated ScrollView itself is returned as the page view.
            ScrollView root = (ScrollView) this.binding.root;
            Checks.requireValue(root, "getRoot(...)");
            return root;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not keep them after its view is gone.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.requireParam(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Both API branches make the same call; below O nothing is called for the label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PageBinding binding = this.binding;
            Checks.requireNonNull(binding);
            u_2.y((TextView) binding.content);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PageBinding binding = this.binding;
            Checks.requireNonNull(binding);
            u_2.y((TextView) binding.content);
        }
    }
}
