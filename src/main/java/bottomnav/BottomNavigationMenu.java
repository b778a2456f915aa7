/*
 * Lays out bottom navigation items in one row. onMeasure picks a width for each visible child,
 * stores it in itemWidths and measures the child at exactly that width. onLayout then places the
 * children edge to edge using their measured widths, left to right or right to left depending on
 * layout direction. The constructor reads the four width limits from dimension resources.
 */
package bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import com.veldato.mx.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import menu.MenuBuilder;

import viewsupport.LayoutDirectionHelper;
import viewsupport.ViewStateStore;

import navigation.BottomNavigationMenuBase;

public final class BottomNavigationMenu extends BottomNavigationMenuBase {
    public final int minItemWidth;
    public final int maxItemWidth;
    public final int activeMinItemWidth;
    public final int activeMaxItemWidth;
    public boolean itemHorizontalTranslationEnabled;
    /**
     * Holds one entry per child, with gone children given 0, so index i always matches
     * getChildAt(i). The list is cleared and rebuilt on every measure pass.
     */
    public final ArrayList itemWidths = new ArrayList();

    public BottomNavigationMenu(Context context) {
        super(context);
        // -2 is WRAP_CONTENT for both sizes and 17 is Gravity.CENTER, so the row is only as wide
        // as its items and is centred in a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources res = getResources();
        maxItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        minItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        activeMaxItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        activeMinItemWidth = res.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int visibleCount = getChildCount();
        int width = r - l;
        int height = b - t;
        int used = 0;
        for (int i = 0; i < visibleCount; i++) {
            View child = getChildAt(i);
            // 8 is View.GONE. Gone children take no space, while invisible children still advance
            // the offset.
            if (child.getVisibility() != 8) {
                WeakHashMap viewMap = LayoutDirectionHelper.viewMap;
                // Layout direction 1 is right-to-left.
                if (ViewStateStore.getLayoutDirection(this) == 1) {
                    // Example: width 300 with two children 100 wide. Right-to-left places them at
                    // 200 to 300 and then 100 to 200; left-to-right places them at 0 to 100 and
                    // 100 to 200.
                    int right = width - used;
                    int left = right - child.getMeasuredWidth();
                    child.layout(left, 0, right, height);
                } else {
                    int left = used;
                    int right = child.getMeasuredWidth() + used;
                    child.layout(left, 0, right, height);
                }
                used += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MenuBuilder menu = getMenu();
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        int visibleCount = menu.getVisibleItems().size();
        int childCount = getChildCount();
        ArrayList arrayList = itemWidths;
        arrayList.clear();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        int labelVisibilityMode = getLabelVisibilityMode();
        // When the label mode is -1, the row shifts only if more than three items are visible; any
        // other mode shifts only when it is 0.
        boolean shifting = labelVisibilityMode == -1
                ? visibleCount > 3
                : labelVisibilityMode == 0;
        // This local shadows the field of the same name and holds the active maximum. The shifting
        // branch reaches the inactive maximum through this.maxItemWidth.
        int maxItemWidth = activeMaxItemWidth;
        int totalWidth = 0;
        if (shifting && itemHorizontalTranslationEnabled) {
            // Assumes the selected position is a valid child index; for any other index getChildAt
            // returns null and the next line fails.
            View visibleActiveItem = getChildAt(getSelectedItemPosition());
            int activeViewWidth = activeMinItemWidth;
            if (visibleActiveItem.getVisibility() != 8) {
                visibleActiveItem.measure(MeasureSpec.makeMeasureSpec(maxItemWidth, MeasureSpec.AT_MOST), heightSpec);
                activeViewWidth = Math.max(activeViewWidth, visibleActiveItem.getMeasuredWidth());
            }
            int numberOfInActiveItems = visibleCount - (visibleActiveItem.getVisibility() != 8 ? 1 : 0);
            // The active item gets its measured width, clamped between the active minimum and the
            // active maximum. It is cut further if needed so that each inactive item still gets
            // minItemWidth. Example: 400 available, 4 visible, active width 168, min 56 gives
            // min(400 - 3 * 56, 168) = 168, leaving 232 for the other three.
            int activeItemWidth = Math.min(availableWidth - (minItemWidth * numberOfInActiveItems), Math.min(activeViewWidth, maxItemWidth));
            int remainingWidth = availableWidth - activeItemWidth;
            // Continuing the example: min(232 / 3, inactive max) = 77 when that max is larger, and
            // extra = 232 - 231 = 1. The divisor falls back to 1 when the selected item is the
            // only visible one.
            int inactiveItemWidth = Math.min(remainingWidth / (numberOfInActiveItems != 0 ? numberOfInActiveItems : 1), this.maxItemWidth);
            int extra = remainingWidth - (numberOfInActiveItems * inactiveItemWidth);
            for (int i = 0; i < childCount; i++) {
                int width = 0;
                if (getChildAt(i).getVisibility() != 8) {
                    width = i == getSelectedItemPosition() ? activeItemWidth : inactiveItemWidth;
                    // Pixels lost to integer division go one each to the first visible children in
                    // index order, whether active or not. The widths add back up to the space that
                    // was shared out.
                    if (extra > 0) {
                        width++;
                        extra--;
                    }
                }
                arrayList.add(width);
            }
        } else {
            // An equal split capped by the active maximum. For example, 400 over 3 items gives 133
            // each with 1 pixel left over, and that pixel goes to the first visible child.
            int itemWidth = Math.min(availableWidth / (visibleCount != 0 ? visibleCount : 1), maxItemWidth);
            int widthSurplus = availableWidth - (visibleCount * itemWidth);
            for (int i = 0; i < childCount; i++) {
                int width = 0;
                if (getChildAt(i).getVisibility() != 8) {
                    width = itemWidth;
                    if (widthSurplus > 0) {
                        width++;
                        widthSurplus--;
                    }
                }
                arrayList.add(width);
            }
        }
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != 8) {
                int width = (Integer) arrayList.get(i);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // The reported width is the sum of the children's widths, so it is smaller than the
        // available width when a maximum capped the items.
        setMeasuredDimension(totalWidth, heightSize);
    }

    /**
     * The flag is read only in onMeasure, so a change takes effect on the next measure pass; this
     * setter does not request one.
     */
    public void setItemHorizontalTranslationEnabled(boolean itemHorizontalTranslationEnabled) {
        this.itemHorizontalTranslationEnabled = itemHorizontalTranslationEnabled;
    }
}
