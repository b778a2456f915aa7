/*
 * Legal consent page of the onboarding pager. onCreateView inflates the layout, checks that the
 * four required views exist and keeps them in a binding. onDestroyView clears that binding, so it
 * can only be used while the view exists. onViewCreated then fills in the views: the warning text
 * gets two clickable LinkSpan ranges, one for the terms and one for the policy, and the checkbox
 * is loaded from DataPlanPrefs and saved back through ConsentToggleListener. It also justifies the
 * labels where the platform supports it and logs a screen event.
 */
package onboarding;

import analytics.AnalyticsTracker;
import analytics.EventType;

import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.veldato.mx.databinding.MvvmPageUsageOnboardingLegalBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

import com.veldato.mx.R;

import kotlin.Pair;

import app.prefs.DataPlanPrefs;

import text.StringUtils;

import androidx.viewbinding.ViewBindings;

/**
 * Onboarding page that holds the legal information content.
 */
public final class LegalFragment extends Fragment {
    public static final int position = 0;
    public MvvmPageUsageOnboardingLegalBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.mvvm_page_usage_onboarding_legal, container, false);

        // id always holds the view being looked up, so if one is missing the exception below names
        // that view; for example, a missing legal_label leaves id at R.id.legal_label.
        int id = R.id.legal_checkbox;
        CheckBox checkboxView = (CheckBox) ViewBindings.findChildViewById(view, R.id.legal_checkbox);
        if (checkboxView != null) {
            id = R.id.legal_condition_label;
            TextView conditionLabelView = (TextView) ViewBindings.findChildViewById(view, R.id.legal_condition_label);
            if (conditionLabelView != null) {
                id = R.id.legal_label;
                TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.legal_label);
                if (labelView != null) {
                    id = R.id.legal_links_label;
                    TextView linksLabelView = (TextView) ViewBindings.findChildViewById(view, R.id.legal_links_label);
                    if (linksLabelView != null) {
                        this.binding = new MvvmPageUsageOnboardingLegalBinding((ScrollView) view, checkboxView,
                                conditionLabelView, labelView, linksLabelView);

                        ScrollView root = (ScrollView) this.binding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }

        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        MvvmPageUsageOnboardingLegalBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);

        String termsLiteral = getString(R.string.onboarding_terms_legal);
        Intrinsics.checkNotNullExpressionValue(termsLiteral, "getString(...)");
        String policyLiteral = getString(R.string.onboarding_policy_legal);
        Intrinsics.checkNotNullExpressionValue(policyLiteral, "getString(...)");
        // The terms and policy strings are passed into the warning format so that the same
        // literals can be found again in the result and made clickable.
        String warningLiteral = getString(R.string.onboarding_warning_legal,
                getString(R.string.onboarding_terms_legal),
                getString(R.string.onboarding_policy_legal),
                getString(R.string.app_name)
        );
        Intrinsics.checkNotNullExpressionValue(warningLiteral, "getString(...)");

        SpannableString message = new SpannableString(warningLiteral);
        // Kind 1 makes LinkSpan open the terms page and kind 0 the policy page.
        LinkSpan termsSpan = new LinkSpan(this, 1);
        LinkSpan policySpan = new LinkSpan(this, 0);
        int termsStart = StringUtils.indexOf(warningLiteral, termsLiteral, 0, false);
        int termsEnd = StringUtils.indexOf(warningLiteral, termsLiteral, 0, false);
        // Each span starts at the offset StringUtils.indexOf returns for the literal and ends at
        // that offset plus the literal's length. For example, a 5-character term at offset 11
        // gives a span from 11 to 16. The span is exclusive at both ends, so text inserted next to
        // it does not join the link.
        message.setSpan(termsSpan, termsStart, termsEnd + termsLiteral.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int policyStart = StringUtils.indexOf(warningLiteral, policyLiteral, 0, false);
        int policyEnd = StringUtils.indexOf(warningLiteral, policyLiteral, 0, false);
        message.setSpan(policySpan, policyStart, policyEnd + policyLiteral.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.legalLinksLabel.setText(message);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        binding.legalLinksLabel.setMovementMethod(LinkMovementMethod.getInstance());

        binding.legalLabel.setText(getString(R.string.onboarding_description_legal, getString(R.string.app_name)));

        // The saved state is set before the listener is attached, so restoring it does not cause a
        // write back to the preferences.
        binding.legalCheckbox.setChecked(DataPlanPrefs.getDataSummaryGranted2());
        binding.legalCheckbox.setOnCheckedChangeListener(new ConsentToggleListener());

        // Inter-word justification exists only from API 26 (O) on, so the three labels are
        // justified only there; older devices keep the default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.legalLabel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            binding.legalLinksLabel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            binding.legalConditionLabel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.legalLabel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            binding.legalLinksLabel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            binding.legalConditionLabel.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        // Records that the data notice screen was shown, tagged with this class's simple name.
        AnalyticsTracker.logEvent(EventType.SCREEN, "DATA_NOTICE", MapsKt.mapOf(new Pair[]{
                new Pair("screen_class", LegalFragment.class.getSimpleName())
        }));
    }
}
