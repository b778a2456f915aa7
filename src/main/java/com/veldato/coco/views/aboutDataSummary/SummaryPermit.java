/*
 * Plain, non-dialog fragment showing fragment_about_data_summary_permit. Its permit and deny
 * buttons share SummaryPermitClickListener, told apart by codes 0 and 1, and LinkMovementMethod
 * makes the policy and terms links tappable.
 */
package com.veldato.coco.views.aboutDataSummary;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.veldato.coco.views.customViews.ButtonFont;
import com.veldato.coco.views.customViews.CustomTextView;
import com.veldato.mx.R;

import checks.NullChecks;
import listeners.SummaryPermitClickListener;

public final class SummaryPermit extends Fragment {
    /**
     * The code given to the permit button's listener, while the deny button gets 1.
     */
    public static final int DEFAULT_INT = 0;


    /**
     * getView here returns the view inflated in onCreateView, so the lookups run against this
     * fragment's layout.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((ButtonFont) (getView() == null ? null : getView().findViewById(R.id.btnPermitir))).setOnClickListener(new SummaryPermitClickListener(this, DEFAULT_INT));
        ((ButtonFont) (getView() == null ? null : getView().findViewById(R.id.btnNoPermitir))).setOnClickListener(new SummaryPermitClickListener(this, 1));
        ((CustomTextView) (getView() == null ? null : getView().findViewById(R.id.txtPolitica))).setMovementMethod(LinkMovementMethod.getInstance());
        ((CustomTextView) (getView() == null ? null : getView().findViewById(R.id.txtTerms))).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter(inflater, "inflater");
        // The layout is not attached to container here.
        return inflater.inflate(R.layout.fragment_about_data_summary_permit, container, false);
    }

}
