/*
 * Base for coverage screens whose content a subclass builds in createLayout, while this class
 * wires up views that belong to the host activity around it. onCreateView builds the layout first
 * and then runs setupViews. setupViews looks up two title containers, the back arrow and the
 * bottom navigation bar in the activity, not in the fragment's own view. The two container fields
 * stay null until setupViews has run, so setTitle may only be called after onCreateView.
 * Subclasses take part through initMobileTitle and showMenuContainer, which setupViews calls at
 * fixed points.
 */
package app.coverage;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import ui.action.ClickDispatcher;

public abstract class BaseSignalFragment extends Fragment {
    /**
     * Activity-owned container that holds mainTitle2; setupViews assigns it and, when setup
     * succeeds, leaves it INVISIBLE.
     */
    public LinearLayout layMenuContainer;
    /**
     * Activity-owned container that holds mainTitle; setTitle writes into it and throws if it is
     * still null.
     */
    public LinearLayout layMenuContainerDefault;
    public static final int initialIndex = 0;

    /**
     * Final, so subclasses cannot hook creation; it only delegates to Fragment.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // createLayout runs before setupViews, so the subclass callbacks made during setup run
        // after the subclass has built its layout.
        ConstraintLayout rootView = createLayout();
        setupViews();
        return rootView;
    }

    public abstract ConstraintLayout createLayout();

    public final void setupViews() {
        // These lookups sit outside the try below, so a missing activity view makes
        // checkNotNullExpressionValue throw a NullPointerException out of onCreateView.
        View view1 = requireActivity().findViewById(R.id.main_activity_content_id_b);
        Intrinsics.checkNotNullExpressionValue(view1, "findViewById(...)");
        this.layMenuContainer = (LinearLayout) view1;
        View view2 = requireActivity().findViewById(R.id.main_activity_content_id);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
        this.layMenuContainerDefault = (LinearLayout) view2;
        View view3 = requireActivity().findViewById(R.id.imgBackArrow);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(...)");
        ((ImageView) view3).setOnClickListener(new ClickDispatcher(11, this));
        // Everything in this block is best-effort. Any exception, such as a missing or differently
        // typed title view, is logged and the remaining title and visibility steps are skipped,
        // but the bottom navigation is still shown.
        try {
            View mainTitle = this.layMenuContainerDefault;
            if (mainTitle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layMenuContainerDefault");
                throw null;
            }
            TextView txtTitle = (CustomTextView) mainTitle.findViewById(R.id.mainTitle);
            Resources resources = this.getResources();
            // initMobileTitle runs before each title string is read, once for each container.
            this.initMobileTitle();
            String string = resources.getString(R.string.main_activity_coverage_mobile);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // Locale.ROOT keeps the upper-casing independent of the device language, so a
            // lowercase i always becomes I.
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String upperCase = string.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
            txtTitle.setText(upperCase);
            mainTitle = this.layMenuContainer;
            if (mainTitle != null) {
                TextView txtTitle2 = (CustomTextView) mainTitle.findViewById(R.id.mainTitle2);
                Resources resources2 = this.getResources();
                this.initMobileTitle();
                String string2 = resources2.getString(R.string.main_activity_coverage_mobile);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String upperCase2 = string2.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(locale)");
                txtTitle2.setText(upperCase2);
                // First of two showMenuContainer calls on the success path; the second follows the
                // try.
                this.showMenuContainer();
                mainTitle = this.layMenuContainerDefault;
                if (mainTitle != null) {
                    // Final state: the default container with mainTitle is visible, and the other
                    // stays INVISIBLE, which keeps its layout space.
                    mainTitle.setVisibility(View.VISIBLE);
                    mainTitle = this.layMenuContainer;
                    if (mainTitle != null) {
                        mainTitle.setVisibility(View.INVISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("layMenuContainer");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layMenuContainerDefault");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layMenuContainer");
                throw null;
            }
        } catch (Exception e_1) {
            Log.d("CocoLogDebug", "Exception: " + e_1.getMessage());
        }
        View bottomNavigationView = requireActivity().findViewById(R.id.nav_view);
        Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "findViewById(...)");
        BottomNavigationView bottomNav = (BottomNavigationView) bottomNavigationView;
        // Runs whether or not the title block above failed, before the navigation bar is made
        // visible.
        this.showMenuContainer();
        bottomNav.setVisibility(View.VISIBLE);
    }

    public abstract void initMobileTitle();
    public abstract void showMenuContainer();

    /**
     * Upper-cases the given string resource with Locale.ROOT and puts it into mainTitle, so a
     * resource reading "Wifi" shows as "WIFI". Throws UninitializedPropertyAccessException if
     * setupViews has not run yet.
     */
    public final void setTitle(int resId) {
        View mainTitle = this.layMenuContainerDefault;
        if (mainTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layMenuContainerDefault");
            throw null;
        }
        TextView txtTitle = (CustomTextView) mainTitle.findViewById(R.id.mainTitle);
        String string = this.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String upperCase = string.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        txtTitle.setText(upperCase);
    }
}
