package onboarding;

import analytics.AnalyticsTracker;
import analytics.EventType;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.u_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.h_2;

import checks.Checks;

import collections.Maps;

import com.veldato.mx.R;

import pairs.KeyValuePair;

import app.prefs.DataPlanPrefs;

import text.StringUtils;

import views.ViewUtils;

/**
 * Onboarding page that holds the legal information content.
 */
public final class LegalFragment extends Fragment {
    public static final int position = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    public h_2 binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.requireParam(inflater, "inflater");
        View view = inflater.inflate(R.layout.mvvm_page_usage_onboarding_legal, container, false);

        // id is updated before each lookup so the exception names the first view that is missing.
        int id = R.id.legal_checkbox;
        CheckBox checkboxView = (CheckBox) ViewUtils.findChild(view, R.id.legal_checkbox);
        if (checkboxView != null) {
            id = R.id.legal_condition_label;
            TextView conditionLabelView = (TextView) ViewUtils.findChild(view, R.id.legal_condition_label);
            if (conditionLabelView != null) {
                id = R.id.legal_label;
                TextView labelView = (TextView) ViewUtils.findChild(view, R.id.legal_label);
                if (labelView != null) {
                    id = R.id.legal_links_label;
                    TextView linksLabelView = (TextView) ViewUtils.findChild(view, R.id.legal_links_label);
                    if (linksLabelView != null) {
                        this.binding = new h_2((ScrollView) view, checkboxView,
                                conditionLabelView, labelView, linksLabelView, 9);

                        ScrollView root = (ScrollView) this.binding.o;
                        Checks.requireValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }

        // Reached only when one of the four required views is absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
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

        h_2 binding = this.binding;
        Checks.requireNonNull(binding);

        String termsLiteral = getString(R.string.onboarding_terms_legal);
        Checks.requireValue(termsLiteral, "getString(...)");
        String policyLiteral = getString(R.string.onboarding_policy_legal);
        Checks.requireValue(policyLiteral, "getString(...)");
        // The warning text embeds the terms and policy strings themselves, so they can be found
        // again below to place the link spans.
        String warningLiteral = getString(R.string.onboarding_warning_legal,
                getString(R.string.onboarding_terms_legal),
                getString(R.string.onboarding_policy_legal),
                getString(R.string.app_name)
        );
        Checks.requireValue(warningLiteral, "getString(...)");

        SpannableString message = new SpannableString(warningLiteral);
        // Kind 1 opens the terms page and kind 0 opens the policy.
        LinkSpan termsSpan = new LinkSpan(this, 1);
        LinkSpan policySpan = new LinkSpan(this, 0);
        // Start and end come from the same search, so the span starts at the first match and
        // covers termsLiteral.length() characters. For example, a match at 10 with a 7-character
        // literal covers 10 to 17. Later repeats of the text get no link.
        int termsStart = StringUtils.indexOf(warningLiteral, termsLiteral, 0, false, 6);
        int termsEnd = StringUtils.indexOf(warningLiteral, termsLiteral, 0, false, 6);
        message.setSpan(termsSpan, termsStart, termsEnd + termsLiteral.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int policyStart = StringUtils.indexOf(warningLiteral, policyLiteral, 0, false, 6);
        int policyEnd = StringUtils.indexOf(warningLiteral, policyLiteral, 0, false, 6);
        message.setSpan(policySpan, policyStart, policyEnd + policyLiteral.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) binding.s_2).setText(message);
        ((TextView) binding.s_2).setMovementMethod(LinkMovementMethod.getInstance());

        ((TextView) binding.r).setText(getString(R.string.onboarding_description_legal, getString(R.string.app_name)));

        // The checkbox shows the saved consent first. The listener is attached afterwards, so this
        // initial setChecked does not write the value back.
        DataPlanPrefs.INSTANCE.getClass();
        ((CheckBox) binding.p).setChecked(DataPlanPrefs.getDataSummaryGranted2());
        ((CheckBox) binding.p).setOnCheckedChangeListener(new ConsentToggleListener());

        // Both API branches make the same three calls; below O nothing is called for these labels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            u_2.y((TextView) binding.r);
            u_2.y((TextView) binding.s_2);
            u_2.y((TextView) binding.q);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            u_2.y((TextView) binding.r);
            u_2.y((TextView) binding.s_2);
            u_2.y((TextView) binding.q);
        }

        // Logged on every view creation, so coming back to this page logs the screen again.
        AnalyticsTracker.logEvent(EventType.SCREEN, "DATA_NOTICE", Maps.of(new KeyValuePair[]{
                new KeyValuePair("screen_class", h_2.class.getSimpleName())
        }));
    }
}
