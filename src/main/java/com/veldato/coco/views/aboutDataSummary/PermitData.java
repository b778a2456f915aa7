/*
 * Full-screen dialog fragment showing fragment_permited_data, which can't be dismissed by the back
 * button or by a touch outside it. onStart gives the dialog window a translucent background and
 * full-screen size. onViewCreated hands the accept button a com.amplifyframework.devmenu.a_2
 * handler built with this fragment, and makes the policy and terms texts' links tappable.
 */
package com.veldato.coco.views.aboutDataSummary;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.veldato.coco.views.customViews.ButtonFont;
import com.veldato.coco.views.customViews.CustomTextView;
import com.veldato.mx.R;

import checks.NullChecks;
import content.ContextResources;

public final class PermitData extends DialogFragment {

    public static final int DEFAULT_INT = 0;

    @Override
    public void onStart() {
        super.onStart();


        // This runs after super.onStart, when the dialog and its window exist, so the background
        // and size apply to the shown dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                int colorD = ContextResources.ColorLookup.getColor(requireContext(), R.color.background_light_white_trans);
                window.setBackgroundDrawable(new ColorDrawable(colorD));
            }
        }

        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            Window window1 = dialog1.getWindow();
            if(window1 != null) {
                // Full width and height make the dialog cover the screen.
                window1.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
        Dialog dialog2 = getDialog();
        if(dialog2 != null) {
            // Both the back button and an outside touch are blocked from closing the dialog.
            dialog2.setCancelable(false);
        }
        Dialog dialog3 = getDialog();
        if(dialog3 != null) {
            dialog3.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter(view, "view");
        // After super, the views are looked up in the inflated layout. LinkMovementMethod lets
        // links in the texts respond to taps.
        super.onViewCreated(view, savedInstanceState);

        ((ButtonFont) (getView() == null ? null : getView().findViewById(R.id.btnAccept))).setOnClickListener(new com.amplifyframework.devmenu.a_2(this));
        ((CustomTextView) (getView() == null ? null : getView().findViewById(R.id.txtPolitica))).setMovementMethod(LinkMovementMethod.getInstance());
        ((CustomTextView) (getView() == null ? null : getView().findViewById(R.id.txtTerms))).setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without being attached to container.
        return inflater.inflate(R.layout.fragment_permited_data, container, false);
    }

}
