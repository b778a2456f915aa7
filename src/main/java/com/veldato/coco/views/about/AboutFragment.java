/*
 * About screen: the toolbar is shown, its title comes from the menu_option_about string, and the
 * content is the about layout.
 */
package com.veldato.coco.views.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.mx.R;

import base.BaseFragment;
import checks.NullChecks;

public final class AboutFragment extends BaseFragment {

    @Override public boolean isToolbarVisible() {
        return true;
    }

    @Override public int getTitleRes() {
        return R.string.menu_option_about;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NullChecks.checkNotNull(inflater);
        // false means the layout is sized by container but not added to it here.
        View root = inflater.inflate(R.layout.about, container, false);
        NullChecks.checkNotNullValue(root, "root");
        return root;
    }
}
