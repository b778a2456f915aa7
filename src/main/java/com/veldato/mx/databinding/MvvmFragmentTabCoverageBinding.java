package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldato.mx.R;

/**
 * Binding of mvvm_fragment_tab_coverage: the coverage tab and the container of its screen.
 */
public final class MvvmFragmentTabCoverageBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout coverageContainer;

    public MvvmFragmentTabCoverageBinding(ConstraintLayout rootView, ConstraintLayout coverageContainer) {
        this.rootView = rootView;
        this.coverageContainer = coverageContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MvvmFragmentTabCoverageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_fragment_tab_coverage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MvvmFragmentTabCoverageBinding bind(View rootView) {
        return new MvvmFragmentTabCoverageBinding((ConstraintLayout) rootView,
                (ConstraintLayout) FragmentCoverageBinding.require(rootView, R.id.coverage_container));
    }
}
