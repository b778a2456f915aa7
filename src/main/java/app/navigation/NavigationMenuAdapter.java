package app.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.h_2;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.coco.mvvm.data.model.NavigationMenuItemMVVM;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

import compat.ColorResolver;
import compat.ContextSupport;

import java.util.ArrayList;

import recycler.ItemAdapter;
import recycler.ListViewHolder;

import runtime.Checks;

import views.ViewUtils;

/**
 * Binds navigation menu rows. Each item is either a divider or a titled entry with an optional
 * icon.
 */
public final class NavigationMenuAdapter extends ItemAdapter {

    /**
     * Set in onCreateViewHolder from the parent. A bind before any holder has been created throws.
     */
    public Context context;
    /**
     * The caller's list is kept without copying, so the caller's later changes show up in count
     * and binds.
     */
    public final ArrayList items;

    public NavigationMenuAdapter(ArrayList arrayList) {
        Checks.checkParameterNotNull(arrayList, "items");
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ListViewHolder holder, int i) {
        NavigationMenuViewHolder navigationMenuViewHolder = (NavigationMenuViewHolder) holder;
        // The context only exists once a holder has been created.
        Context context = this.context;
        if (context == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        Object obj = ContextSupport.LOCK;
        int color = ColorResolver.getColor(context, android.R.color.transparent);
        View view = navigationMenuViewHolder.itemView;
        // Reset on every bind because recycled rows keep whatever the previous bind set.
        view.setBackgroundColor(color);
        ArrayList arrayList = this.items;
        // Divider rows show only the divider and take no clicks.
        if (((NavigationMenuItemMVVM) arrayList.get(i)).isDivider()) {
            RelativeLayout relativeLayout = (RelativeLayout) navigationMenuViewHolder.binding.p;
            Checks.checkValueNotNull(relativeLayout, "divider");
            relativeLayout.setVisibility(0);
            ImageView imageView = (ImageView) navigationMenuViewHolder.binding.q;
            Checks.checkValueNotNull(imageView, "iconImage");
            imageView.setVisibility(8);
            CustomTextView customTextView = (CustomTextView) navigationMenuViewHolder.binding.s_2;
            Checks.checkValueNotNull(customTextView, "titleLabel");
            customTextView.setVisibility(8);
            view.setClickable(false);
            return;
        }
        CustomTextView customTextView2 = (CustomTextView) navigationMenuViewHolder.binding.s_2;
        Context context2 = this.context;
        if (context2 == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        customTextView2.setTextColor(ColorResolver.getColor(context2, R.color.text_color_grey));
        CustomTextView customTextView3 = (CustomTextView) navigationMenuViewHolder.binding.s_2;
        Context context3 = this.context;
        if (context3 == null) {
            Checks.throwUninitialized("context");
            throw null;
        }
        // The title is a string resource id, resolved against the stored context.
        customTextView3.setText(context3.getString(((NavigationMenuItemMVVM) arrayList.get(i)).getTitle()));
        // The icon is optional and is only set when present.
        if (((NavigationMenuItemMVVM) arrayList.get(i)).getIcon() != null) {
            ImageView imageView2 = (ImageView) navigationMenuViewHolder.binding.q;
            Integer icon = ((NavigationMenuItemMVVM) arrayList.get(i)).getIcon();
            Checks.checkNotNull(icon);
            imageView2.setImageResource(icon.intValue());
        }
    }

    @Override
    public final ListViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        Checks.checkParameterNotNull(recyclerView, "parent");
        Context context = recyclerView.getContext();
        Checks.checkValueNotNull(context, "getContext(...)");
        // Every created holder overwrites the cached context with its parent's context.
        this.context = context;
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.mvvm_row_navigation_menu, recyclerView, false);
        // i2 tracks the id being looked up, so the exception names the first view that was
        // missing.
        int i2 = R.id.divider;
        RelativeLayout relativeLayout = (RelativeLayout) ViewUtils.findView(inflate, R.id.divider);
        if (relativeLayout != null) {
            i2 = R.id.icon_image;
            ImageView imageView = (ImageView) ViewUtils.findView(inflate, R.id.icon_image);
            if (imageView != null) {
                // The inflated root is a LinearLayout and goes into the binding twice.
                LinearLayout linearLayout = (LinearLayout) inflate;
                i2 = R.id.title_label;
                CustomTextView customTextView = (CustomTextView) ViewUtils.findView(inflate, R.id.title_label);
                if (customTextView != null) {
                    return new NavigationMenuViewHolder(new h_2(linearLayout, relativeLayout, imageView, linearLayout, customTextView, 10));
                }
            }
        }
        // Reached only when one of the three child views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
