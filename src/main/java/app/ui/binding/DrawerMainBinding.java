/*
 * Holds references to a navigation drawer screen's views: a title, an avatar image, a bottom
 * navigation bar, a list and a nested header binding.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;

public final class DrawerMainBinding {
    /**
     * rootView and drawerLayout are both DrawerLayout and are set from separate arguments; the
     * constructor does not require them to be the same instance.
     */
    public final DrawerLayout rootView;

    public final CustomTextView titleText;

    public final ImageView avatarImage;

    public final DrawerLayout drawerLayout;

    /**
     * Typed as a separate binding class, so the header's views are reached through that object,
     * not through fields here.
     */
    public final com.veldato.mx.databinding.MvvmMainHeaderBinding drawerRoot;

    public final BottomNavigationView bottomNav;

    public final RecyclerView itemList;

    public DrawerMainBinding(DrawerLayout rootView, CustomTextView titleText, ImageView avatarImage,
            DrawerLayout drawerLayout, com.veldato.mx.databinding.MvvmMainHeaderBinding drawerRoot, BottomNavigationView bottomNav,
            RecyclerView itemList) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.drawerLayout = drawerLayout;
        this.drawerRoot = drawerRoot;
        this.bottomNav = bottomNav;
        this.itemList = itemList;
    }
}
