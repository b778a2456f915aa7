package com.veldato.mx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.mx.R;

/**
 * Binding for mvvm_activity_main.xml, written by hand the way ViewBinding generates it.
 */
public final class MvvmActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final TextView appVersionLabel;

    @NonNull
    public final ImageView closeDrawerImage;

    @NonNull
    public final BottomNavigationView navView;

    @NonNull
    public final RecyclerView navigationRecycler;

    @NonNull
    public final MvvmMainHeaderBinding header;

    public MvvmActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull TextView appVersionLabel, @NonNull ImageView closeDrawerImage, @NonNull BottomNavigationView navView, @NonNull RecyclerView navigationRecycler, @NonNull MvvmMainHeaderBinding header) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.appVersionLabel = appVersionLabel;
        this.closeDrawerImage = closeDrawerImage;
        this.navView = navView;
        this.navigationRecycler = navigationRecycler;
        this.header = header;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MvvmActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MvvmActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mvvm_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MvvmActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.app_version_label;
            TextView appVersionLabel = ViewBindings.findChildViewById(rootView, id);
            if (appVersionLabel == null) {
                break missingId;
            }
            id = R.id.close_drawer_image;
            ImageView closeDrawerImage = ViewBindings.findChildViewById(rootView, id);
            if (closeDrawerImage == null) {
                break missingId;
            }
            id = R.id.nav_view;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }
            id = R.id.navigation_recycler;
            RecyclerView navigationRecycler = ViewBindings.findChildViewById(rootView, id);
            if (navigationRecycler == null) {
                break missingId;
            }
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            MvvmMainHeaderBinding header = MvvmMainHeaderBinding.bind(headerView);
            return new MvvmActivityMainBinding((DrawerLayout) rootView, (DrawerLayout) rootView, appVersionLabel, closeDrawerImage, navView, navigationRecycler, header);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
