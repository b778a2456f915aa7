/*
 * Gives the base item style the bottom-navigation item layout and default margin as resource ids,
 * and builds it with a null argument.
 */
package bottomnav;

import com.veldato.mx.R;

import navigation.BottomNavigationItemStyle;

public final class BottomNavigationStyle extends BottomNavigationItemStyle {
    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    protected BottomNavigationStyle() {
        super(null);
    }
}
