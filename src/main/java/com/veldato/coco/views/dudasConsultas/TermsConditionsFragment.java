/*
 * Fragment that inflates the about layout and, while creating its view, reaches into the host
 * activity to show one header container, hide the default one and hook the activity's back arrow
 * to an a_2 listener built with this fragment. It expects a host activity whose layout holds all
 * three ids.
 */
package com.veldato.coco.views.dudasConsultas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.veldato.mx.R;

public final class TermsConditionsFragment extends Fragment {
    public ConstraintLayout layMenuContainer;
    public LinearLayout layMenuContainerDefault;
    public ImageView imgBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about, container, false);
        // The lookups go through the activity, so they work before this fragment's own view has
        // been returned.
        View found = this.requireActivity().findViewById(R.id.main_activity_content_id_b);
        this.layMenuContainer = (ConstraintLayout)found;
        found = this.requireActivity().findViewById(R.id.main_activity_content_id);
        this.layMenuContainerDefault = (LinearLayout)found;
        found = this.requireActivity().findViewById(R.id.imgBackArrow);
        this.imgBack = (ImageView)found;
        try {
            ConstraintLayout menuContainer = TermsConditionsFragment.this.layMenuContainer;
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden default container still
            // keeps its space. A missing container makes this block throw, and the catch silently
            // skips the rest of the swap.
            menuContainer.setVisibility(0);
            LinearLayout menuContainerDefault = TermsConditionsFragment.this.layMenuContainerDefault;
            menuContainerDefault.setVisibility(4);
        } catch (Exception ignored) {
        }

        View rootView = TermsConditionsFragment.this.getView();
        if (rootView != null) {
            rootView.findViewById(R.id.imgBackArrow);
        }

        ImageView backButton = TermsConditionsFragment.this.imgBack;
        // Unlike the visibility swap, this step is not guarded: a host activity without
        // imgBackArrow makes it throw.
        backButton.setOnClickListener(new com.amplifyframework.devmenu.a_2(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
