/*
 * A back-navigable fragment, titled by the feedback menu string, that inflates feedback_app and
 * wires its two ButtonFont buttons to different click listeners.
 */
package com.veldato.coco.views.dudasConsultas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amplifyframework.devmenu.f_2;
import com.veldato.coco.views.customViews.ButtonFont;
import com.veldato.mx.R;

import base.BaseFragment;

public final class FeedbackAppFragment extends BaseFragment {
    public ButtonFont mBtnAccept;
    public ButtonFont mBtnNegative;

    @Override
    public int getTitleResId() {
        return R.string.menu_option_feedback;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.feedback_app, container, false);
        View child = root.findViewById(R.id.btnAccept);
        // Both casts require the layout to declare these ids as ButtonFont views; any other type
        // throws ClassCastException.
        this.mBtnAccept = (ButtonFont) child;
        child = root.findViewById(R.id.btnNegative);
        this.mBtnNegative = (ButtonFont) child;
        Button button = FeedbackAppFragment.this.mBtnAccept;
        // The accept button gets the shared static listener f_2.g, which is given no reference to
        // this fragment.
        button.setOnClickListener(f_2.g);
        button = FeedbackAppFragment.this.mBtnNegative;
        // The negative button instead gets a new a_2 listener constructed with this fragment.
        button.setOnClickListener(new com.amplifyframework.devmenu.a_2(this));
        return root;
    }
}
