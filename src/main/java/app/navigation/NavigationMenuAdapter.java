/*
 * Binds a list of navigation menu items to inflated rows, each shown either as a divider or as an
 * icon and title. onCreateViewHolder inflates the row, checks that its divider, icon and title
 * views exist, and stores the parent's context, which onBindViewHolder then needs for colors and
 * strings; binding before any holder has been created throws. Because rows are recycled, each bind
 * sets background, visibility, clickability and icon afresh rather than assuming a new row.
 */
package app.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.veldato.coco.mvvm.data.model.NavigationMenuItemMVVM;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmRowNavigationMenuBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationMenuViewHolder> {

    /**
     * Set on each onCreateViewHolder call and null until the first one.
     */
    public Context context;
    /**
     * The caller's list is kept as given, and getItemCount reads its size on every call.
     */
    public final ArrayList items;

    /**
     * A null list is rejected at once by checkNotNullParameter.
     */
    public NavigationMenuAdapter(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "items");
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(NavigationMenuViewHolder holder, int i) {
        NavigationMenuViewHolder navigationMenuViewHolder = holder;
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Every row, divider or not, gets a transparent background.
        int color = ContextCompat.getColor(context, android.R.color.transparent);
        View view = navigationMenuViewHolder.itemView;
        view.setBackgroundColor(color);
        ArrayList arrayList = this.items;
        // Divider rows show only the divider view and are not clickable; they return before the
        // title or icon is touched.
        if (((NavigationMenuItemMVVM) arrayList.get(i)).isDivider()) {
            RelativeLayout relativeLayout = (RelativeLayout) navigationMenuViewHolder.binding.divider;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "divider");
            relativeLayout.setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) navigationMenuViewHolder.binding.iconImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "iconImage");
            imageView.setVisibility(View.GONE);
            CustomTextView customTextView = (CustomTextView) navigationMenuViewHolder.binding.titleLabel;
            Intrinsics.checkNotNullExpressionValue(customTextView, "titleLabel");
            customTextView.setVisibility(View.GONE);
            view.setClickable(false);
            return;
        }
        // A recycled divider row is turned back into a titled row.
        navigationMenuViewHolder.binding.divider.setVisibility(View.GONE);
        navigationMenuViewHolder.binding.iconImage.setVisibility(View.VISIBLE);
        navigationMenuViewHolder.binding.titleLabel.setVisibility(View.VISIBLE);
        view.setClickable(true);
        CustomTextView customTextView2 = (CustomTextView) navigationMenuViewHolder.binding.titleLabel;
        Context context2 = this.context;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Titles always use the grey text color, set again on each bind.
        customTextView2.setTextColor(ContextCompat.getColor(context2, R.color.text_color_grey));
        CustomTextView customTextView3 = (CustomTextView) navigationMenuViewHolder.binding.titleLabel;
        Context context3 = this.context;
        if (context3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // getTitle supplies a string resource id, resolved through the stored context.
        customTextView3.setText(context3.getString(((NavigationMenuItemMVVM) arrayList.get(i)).getTitle()));
        // The icon is optional; a row without one shows none, not a recycled row's icon.
        navigationMenuViewHolder.binding.iconImage.setImageDrawable(null);
        // The icon, when present, is an Integer drawable resource id.
        if (((NavigationMenuItemMVVM) arrayList.get(i)).getIcon() != null) {
            ImageView imageView2 = (ImageView) navigationMenuViewHolder.binding.iconImage;
            Integer icon = ((NavigationMenuItemMVVM) arrayList.get(i)).getIcon();
            Intrinsics.checkNotNull(icon);
            imageView2.setImageResource(icon.intValue());
        }
    }

    @Override
    public final NavigationMenuViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Context context = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.context = context;
        // The row is inflated without attaching it, since the RecyclerView adds it itself; the
        // parent is still passed so the row's layout params are built for it.
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.mvvm_row_navigation_menu, recyclerView, false);
        // i2 tracks the id being looked up, so the error below names the first missing view: if
        // icon_image is absent, the message gives that resource's name.
        int i2 = R.id.divider;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.divider);
        if (relativeLayout != null) {
            i2 = R.id.icon_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_image);
            if (imageView != null) {
                // The inflated root must be a LinearLayout, as the binding takes it as one.
                LinearLayout linearLayout = (LinearLayout) inflate;
                i2 = R.id.title_label;
                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.title_label);
                if (customTextView != null) {
                    return new NavigationMenuViewHolder(new MvvmRowNavigationMenuBinding(linearLayout, relativeLayout, imageView, customTextView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
