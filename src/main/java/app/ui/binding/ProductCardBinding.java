/*
 * Holds the views of a product card, filled by three constructors for layouts whose widgets differ
 * in type and order. Fields are declared as View, ViewGroup, TextView or Object so that every
 * variant fits, while the CustomTextView and ImageView fields keep one type across all three.
 * Callers pick a constructor by layout and must cast a broad field to the concrete widget that
 * constructor stored.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;

import chart.ChartSectionBinding;

public final class ProductCardBinding {
    public final View headerView;

    public final ViewGroup topPanel;

    public final ViewGroup bottomPanel;

    public final View dividerOne;

    public final View dividerTwo;

    public final ImageView iconImage;

    public final ImageView overlayView;

    public final CustomTextView nameText;

    public final CustomTextView countText;

    public final View contentView;

    /**
     * Declared as Object because it holds a ConstraintLayout in the first constructor and a
     * ChartSectionBinding in the second and third.
     */
    public final Object actionPanel;

    public final CustomTextView footerText;

    public final View inputView;

    public final CustomTextView priceText;

    public final CustomTextView ratingText;

    /**
     * Holds a CustomTextView, an EditText or a plain TextView depending on the constructor;
     * TextView is the declared type they share.
     */
    public final TextView searchBar;

    /**
     * Five ConstraintLayout parameters sit in this list, among them topPanel, bottomPanel,
     * actionPanel and inputView, so passing two of them in swapped order still compiles and binds
     * the wrong panel.
     */
    public ProductCardBinding(ConstraintLayout rootView, ButtonFont headerView, ConstraintLayout topPanel,
            ConstraintLayout bottomPanel, Guideline dividerOne, Guideline dividerTwo, ImageView iconImage,
            ImageView overlayView, CustomTextView nameText, CustomTextView countText, ImageView contentView,
            ConstraintLayout actionPanel, CustomTextView footerText, ConstraintLayout inputView,
            CustomTextView priceText, CustomTextView ratingText, CustomTextView searchBar) {
        this.headerView = headerView;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.iconImage = iconImage;
        this.overlayView = overlayView;
        this.nameText = nameText;
        this.countText = countText;
        this.contentView = contentView;
        this.actionPanel = actionPanel;
        this.footerText = footerText;
        this.inputView = inputView;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.searchBar = searchBar;
    }

    /**
     * Here dividerOne and dividerTwo are LinearLayouts and inputView and searchBar are EditTexts,
     * so code that treats the dividers as Guidelines, as the first constructor stores them, fails
     * its cast for this variant.
     */
    public ProductCardBinding(ConstraintLayout rootView, CustomTextView nameText, LinearLayout headerView,
            RecyclerView contentView, CustomTextView countText, ChartSectionBinding actionPanel,
            LinearLayout topPanel, LinearLayout bottomPanel, EditText inputView, LinearLayout dividerOne,
            CustomTextView footerText, ImageView iconImage, CustomTextView priceText, LinearLayout dividerTwo,
            EditText searchBar, CustomTextView ratingText, ImageView overlayView) {
        this.nameText = nameText;
        this.headerView = headerView;
        this.contentView = contentView;
        this.countText = countText;
        this.actionPanel = actionPanel;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.inputView = inputView;
        this.dividerOne = dividerOne;
        this.footerText = footerText;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.dividerTwo = dividerTwo;
        this.searchBar = searchBar;
        this.ratingText = ratingText;
        this.overlayView = overlayView;
    }

    /**
     * Differs from the second constructor mainly in dividerOne as a plain View, dividerTwo as a
     * Spinner, inputView as an ImageView and bottomPanel as a ConstraintLayout. The parameter
     * order also differs, so arguments must follow this list, not the field order.
     */
    public ProductCardBinding(ConstraintLayout rootView, CustomTextView nameText, LinearLayout headerView,
            RecyclerView contentView, ChartSectionBinding actionPanel, ConstraintLayout bottomPanel,
            CustomTextView countText, View dividerOne, ImageView iconImage, LinearLayout topPanel,
            ImageView overlayView, CustomTextView footerText, CustomTextView priceText, Spinner dividerTwo,
            ImageView inputView, TextView searchBar, CustomTextView ratingText) {
        this.nameText = nameText;
        this.headerView = headerView;
        this.contentView = contentView;
        this.actionPanel = actionPanel;
        this.bottomPanel = bottomPanel;
        this.countText = countText;
        this.dividerOne = dividerOne;
        this.iconImage = iconImage;
        this.topPanel = topPanel;
        this.overlayView = overlayView;
        this.footerText = footerText;
        this.priceText = priceText;
        this.dividerTwo = dividerTwo;
        this.inputView = inputView;
        this.searchBar = searchBar;
        this.ratingText = ratingText;
    }
}
