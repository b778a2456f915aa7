/*
 * A back-navigable fragment, titled by the doubts menu string, that inflates the dudas_consultas
 * layout. It keeps the send button and the suggestions field in public fields and hands
 * send-button clicks to an a_2 listener constructed with this fragment.
 */
package com.veldato.coco.views.dudasConsultas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.veldato.coco.views.customViews.ButtonFont;
import com.veldato.mx.R;

import base.BaseFragment;

public final class DudasConsultas extends BaseFragment {
    public ButtonFont mBtnEnviar;
    public EditText mEtSugerencias;

    @Override
    public int getTitleResId() {
        return R.string.menu_option_doubts;
    }

    @Override
    public boolean showsBackButton() {
        return true;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dudas_consultas, container, false);
        View child = view.findViewById(R.id.btnEnviar);
        // The cast requires the layout to declare btnEnviar as a ButtonFont; any other view type
        // throws ClassCastException here.
        mBtnEnviar = (ButtonFont) child;
        child = view.findViewById(R.id.etSugerencias);
        this.mEtSugerencias = (EditText) child;
        Button btnEnviar = DudasConsultas.this.mBtnEnviar;
        // The listener is built with this fragment after both public fields are assigned, so they
        // are already set by the time any click reaches it.
        btnEnviar.setOnClickListener(new com.amplifyframework.devmenu.a_2(this));
        return view;
    }
}
