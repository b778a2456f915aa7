/*
 * Holds typed references to the views of an inflated layout, so callers can reach them without
 * repeated lookups. The static bind method walks the inflated tree, looks up each required child
 * by resource id, null-checks it and casts it to its expected type. It then passes the views to
 * the first constructor. A missing view makes bind throw a NullPointerException that names the
 * resource id of that view. Children of the included numbers section are looked up inside that
 * include, and its four section layouts are wrapped in a QuadLayoutBinding. A second constructor
 * fills the same fields from a different set of view types, so several fields are declared as
 * View, ViewGroup or Object.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.veldato.circularchart.DecoView;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

import chart.ChartSectionBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and assigned once by whichever constructor runs. Each declared type is a
 * supertype of what both constructors pass. Code that reads a widened field must know which
 * constructor built the instance before it casts the value.
 */
public final class NetworkChartBinding {
    /**
     * getRoot returns this. It is set from the root passed to either constructor.
     */
    public final ConstraintLayout rootView;
    /**
     * A ConstraintLayout found in the root tree when bind builds the instance, or a RecyclerView
     * when the second constructor does.
     */
    public final ViewGroup contentLayout;

    /**
     * A DecoView from bind or a ProgressBar from the second constructor, both stored as a plain
     * View.
     */
    public final View arcView;

    /**
     * A Guideline from bind or an ImageView from the second constructor.
     */
    public final View guideline;

    public final ImageView refreshImage;

    /**
     * Declared as Object because bind stores a QuadLayoutBinding here while the second constructor
     * stores a Button. Check the runtime type before casting.
     */
    public final Object numbersChart;

    /**
     * A ConstraintLayout from bind or a ChartSectionBinding from the second constructor, so this
     * is also held as Object.
     */
    public final Object circleChartLayout;

    public final LinearLayout maxValueLayout;

    public final LinearLayout refreshCircleLayout;

    /**
     * bind stores a RelativeLayout here and the second constructor an ImageView, so the field is a
     * plain View.
     */
    public final View relativeLayout;

    public final CustomTextView maxValueText;

    public final CustomTextView minValueText;

    public final CustomTextView qualityText;

    public final CustomTextView signalText;

    public final CustomTextView technologyText;

    /**
     * bind stores a LottieAnimationView, which is an ImageView subclass; the second constructor
     * passes a plain ImageView.
     */
    public final ImageView warningAnimation;

    /**
     * Stores each argument as given, with no null or type checks. The parameter order matches the
     * argument order bind uses. bind guarantees that every argument is non-null, so any other
     * caller of this constructor carries that duty itself.
     */
    public NetworkChartBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, DecoView arcView, Guideline guideline, ImageView refreshImage, QuadLayoutBinding numbersChart, ConstraintLayout circleChartLayout, LinearLayout maxValueLayout, LinearLayout refreshCircleLayout, RelativeLayout relativeLayout, CustomTextView maxValueText, CustomTextView minValueText, CustomTextView qualityText, CustomTextView signalText, CustomTextView technologyText, LottieAnimationView warningAnimation) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.arcView = arcView;
        this.guideline = guideline;
        this.refreshImage = refreshImage;
        this.numbersChart = numbersChart;
        this.circleChartLayout = circleChartLayout;
        this.maxValueLayout = maxValueLayout;
        this.refreshCircleLayout = refreshCircleLayout;
        this.relativeLayout = relativeLayout;
        this.maxValueText = maxValueText;
        this.minValueText = minValueText;
        this.qualityText = qualityText;
        this.signalText = signalText;
        this.technologyText = technologyText;
        this.warningAnimation = warningAnimation;
    }

    /**
     * Returns the root stored at construction; no lookup happens here.
     */
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be the inflated root of the matching layout, because every
     * lookup searches its descendants and the final step casts it to ConstraintLayout. Lookups run
     * in a fixed order and stop at the first missing view. The exception therefore names the first
     * absent id in that order, never a later one, even when several views are absent.
     */
    public static NetworkChartBinding bind(View rootView) {
        // id always holds the resource id of the root-level lookup about to run. When that lookup
        // returns null, the final throw can name the missing view. This is why id is updated
        // before each root-level lookup and not after.
        int id = R.id.constraintLayout21;
        // Leaving this labeled block with break skips the throw for the include section and lands
        // on the final throw, which reports id against rootView. A root-level view missing after
        // the include section is reported this way.
        missingId:
        {
            // findChildViewById returns null when no view with the id exists below rootView, which
            // each null check guards against. The cast throws ClassCastException when a view with
            // the id exists but has another type.
            ConstraintLayout constraintLayout21 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout21);
            if (constraintLayout21 != null) {
                // The same three steps repeat for each required view: record its id, look it up
                // and cast it, then go deeper only when it was found.
                id = R.id.dynamicArcView1;
                DecoView dynamicArcView1 = (DecoView) ViewBindings.findChildViewById(rootView, R.id.dynamicArcView1);
                if (dynamicArcView1 != null) {
                    id = R.id.guideline4;
                    Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline4);
                    if (guideline4 != null) {
                        id = R.id.imgRefresh;
                        ImageView imgRefresh = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgRefresh);
                        if (imgRefresh != null) {
                            id = R.id.includeContentNumbers;
                            // The include root is looked up as a plain View because it serves as
                            // the search root for the section's own children.
                            View includeContentNumbers = ViewBindings.findChildViewById(rootView, R.id.includeContentNumbers);
                            if (includeContentNumbers != null) {
                                // From here on the pending id is tracked in i instead of id,
                                // because a failure inside the include is reported against the
                                // include's resources. Meanwhile id still holds the include's own
                                // id.
                                int i = R.id.layNumbersChart2G;
                                // Searches inside includeContentNumbers, not rootView, so a view
                                // with this id elsewhere in the root tree does not satisfy the
                                // lookup.
                                ConstraintLayout layNumbersChart2G = (ConstraintLayout) ViewBindings.findChildViewById(includeContentNumbers, R.id.layNumbersChart2G);
                                if (layNumbersChart2G != null) {
                                    // The remaining three section layouts follow the same pattern.
                                    // Each must be a ConstraintLayout, or the cast throws.
                                    i = R.id.layNumbersChart3G;
                                    ConstraintLayout layNumbersChart3G = (ConstraintLayout) ViewBindings.findChildViewById(includeContentNumbers, R.id.layNumbersChart3G);
                                    if (layNumbersChart3G != null) {
                                        i = R.id.layNumbersChart4G;
                                        ConstraintLayout layNumbersChart4G = (ConstraintLayout) ViewBindings.findChildViewById(includeContentNumbers, R.id.layNumbersChart4G);
                                        if (layNumbersChart4G != null) {
                                            i = R.id.layNumbersChart5G;
                                            ConstraintLayout layNumbersChart5G = (ConstraintLayout) ViewBindings.findChildViewById(includeContentNumbers, R.id.layNumbersChart5G);
                                            if (layNumbersChart5G != null) {
                                                // The twenty-four value text views from here to the
                                                // end of the section are required in the same way.
                                                // Each is null-checked and cast to CustomTextView,
                                                // and a missing one stops bind with its id in i.
                                                i = R.id.txt2GValue103;
                                                CustomTextView txt2GValue103 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt2GValue103);
                                                if (txt2GValue103 != null) {
                                                    i = R.id.txt2GValue107;
                                                    CustomTextView txt2GValue107 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt2GValue107);
                                                    if (txt2GValue107 != null) {
                                                        i = R.id.txt2GValue113;
                                                        CustomTextView txt2GValue113 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt2GValue113);
                                                        if (txt2GValue113 != null) {
                                                            i = R.id.txt2GValue51;
                                                            CustomTextView txt2GValue51 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt2GValue51);
                                                            if (txt2GValue51 != null) {
                                                                i = R.id.txt2GValue89;
                                                                CustomTextView txt2GValue89 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt2GValue89);
                                                                if (txt2GValue89 != null) {
                                                                    i = R.id.txt2GValue97;
                                                                    CustomTextView txt2GValue97 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt2GValue97);
                                                                    if (txt2GValue97 != null) {
                                                                        i = R.id.txt3GValue105;
                                                                        CustomTextView txt3GValue105 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt3GValue105);
                                                                        if (txt3GValue105 != null) {
                                                                            i = R.id.txt3GValue115;
                                                                            CustomTextView txt3GValue115 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt3GValue115);
                                                                            if (txt3GValue115 != null) {
                                                                                i = R.id.txt3GValue120;
                                                                                CustomTextView txt3GValue120 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt3GValue120);
                                                                                if (txt3GValue120 != null) {
                                                                                    i = R.id.txt3GValue25;
                                                                                    CustomTextView txt3GValue25 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt3GValue25);
                                                                                    if (txt3GValue25 != null) {
                                                                                        i = R.id.txt3GValue85;
                                                                                        CustomTextView txt3GValue85 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt3GValue85);
                                                                                        if (txt3GValue85 != null) {
                                                                                            i = R.id.txt3GValue95;
                                                                                            CustomTextView txt3GValue95 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt3GValue95);
                                                                                            if (txt3GValue95 != null) {
                                                                                                i = R.id.txt4GValue105;
                                                                                                CustomTextView txt4GValue105 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt4GValue105);
                                                                                                if (txt4GValue105 != null) {
                                                                                                    i = R.id.txt4GValue115;
                                                                                                    CustomTextView txt4GValue115 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt4GValue115);
                                                                                                    if (txt4GValue115 != null) {
                                                                                                        i = R.id.txt4GValue140;
                                                                                                        CustomTextView txt4GValue140 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt4GValue140);
                                                                                                        if (txt4GValue140 != null) {
                                                                                                            i = R.id.txt4GValue44;
                                                                                                            CustomTextView txt4GValue44 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt4GValue44);
                                                                                                            if (txt4GValue44 != null) {
                                                                                                                i = R.id.txt4GValue85;
                                                                                                                CustomTextView txt4GValue85 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt4GValue85);
                                                                                                                if (txt4GValue85 != null) {
                                                                                                                    i = R.id.txt4GValue95;
                                                                                                                    CustomTextView txt4GValue95 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt4GValue95);
                                                                                                                    if (txt4GValue95 != null) {
                                                                                                                        // The last group of six value views. Finding the
                                                                                                                        // final one of them is what lets bind build the
                                                                                                                        // section wrapper below.
                                                                                                                        i = R.id.txt5GValue110;
                                                                                                                        CustomTextView txt5GValue110 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt5GValue110);
                                                                                                                        if (txt5GValue110 != null) {
                                                                                                                            i = R.id.txt5GValue113;
                                                                                                                            CustomTextView txt5GValue113 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt5GValue113);
                                                                                                                            if (txt5GValue113 != null) {
                                                                                                                                i = R.id.txt5GValue51;
                                                                                                                                CustomTextView txt5GValue51 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt5GValue51);
                                                                                                                                if (txt5GValue51 != null) {
                                                                                                                                    i = R.id.txt5GValue65;
                                                                                                                                    CustomTextView txt5GValue65 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt5GValue65);
                                                                                                                                    if (txt5GValue65 != null) {
                                                                                                                                        i = R.id.txt5GValue80;
                                                                                                                                        CustomTextView txt5GValue80 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt5GValue80);
                                                                                                                                        if (txt5GValue80 != null) {
                                                                                                                                            i = R.id.txt5GValue90;
                                                                                                                                            CustomTextView txt5GValue90 = (CustomTextView) ViewBindings.findChildViewById(includeContentNumbers, R.id.txt5GValue90);
                                                                                                                                            if (txt5GValue90 != null) {
                                                                                                                                                // Casts the include root to ConstraintLayout. If it
                                                                                                                                                // has another type, this throws ClassCastException
                                                                                                                                                // even though all its children were found.
                                                                                                                                                ConstraintLayout includeRoot = (ConstraintLayout) includeContentNumbers;
                                                                                                                                                // The wrapper receives only the four section
                                                                                                                                                // layouts. It becomes the numbersChart field of the
                                                                                                                                                // new binding.
                                                                                                                                                QuadLayoutBinding quadLayoutBinding = new QuadLayoutBinding(layNumbersChart2G, layNumbersChart3G, layNumbersChart4G, layNumbersChart5G);
                                                                                                                                                // Back in the root tree: from here a missing view's
                                                                                                                                                // id is tracked in id again and reported through
                                                                                                                                                // break missingId.
                                                                                                                                                id = R.id.layCircleChart;
                                                                                                                                                ConstraintLayout layCircleChart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layCircleChart);
                                                                                                                                                if (layCircleChart != null) {
                                                                                                                                                    id = R.id.layMaxValue;
                                                                                                                                                    LinearLayout layMaxValue = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layMaxValue);
                                                                                                                                                    if (layMaxValue != null) {
                                                                                                                                                        id = R.id.layRefreshCircle;
                                                                                                                                                        LinearLayout layRefreshCircle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layRefreshCircle);
                                                                                                                                                        if (layRefreshCircle != null) {
                                                                                                                                                            id = R.id.relativeLayout2;
                                                                                                                                                            // A RelativeLayout is required here, even though the
                                                                                                                                                            // field that ends up holding it is declared as View.
                                                                                                                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
                                                                                                                                                            if (relativeLayout2 != null) {
                                                                                                                                                                id = R.id.txtMaxValue;
                                                                                                                                                                CustomTextView txtMaxValue = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txtMaxValue);
                                                                                                                                                                if (txtMaxValue != null) {
                                                                                                                                                                    id = R.id.txtMinValue;
                                                                                                                                                                    CustomTextView txtMinValue = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txtMinValue);
                                                                                                                                                                    if (txtMinValue != null) {
                                                                                                                                                                        id = R.id.txtQualityCircle;
                                                                                                                                                                        CustomTextView txtQualityCircle = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txtQualityCircle);
                                                                                                                                                                        if (txtQualityCircle != null) {
                                                                                                                                                                            id = R.id.txtSignal;
                                                                                                                                                                            CustomTextView txtSignal = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txtSignal);
                                                                                                                                                                            if (txtSignal != null) {
                                                                                                                                                                                id = R.id.txtTechnology;
                                                                                                                                                                                CustomTextView txtTechnology = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.txtTechnology);
                                                                                                                                                                                if (txtTechnology != null) {
                                                                                                                                                                                    id = R.id.view4;
                                                                                                                                                                                    // view4 is looked up without a cast, so any view
                                                                                                                                                                                    // type with this id passes, as long as it exists.
                                                                                                                                                                                    View view4 = ViewBindings.findChildViewById(rootView, R.id.view4);
                                                                                                                                                                                    if (view4 != null) {
                                                                                                                                                                                        id = R.id.warningAnim;
                                                                                                                                                                                        // The last lookup. Reaching the constructor call
                                                                                                                                                                                        // below means every required id in the root tree and
                                                                                                                                                                                        // in the include resolved.
                                                                                                                                                                                        LottieAnimationView warningAnim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.warningAnim);
                                                                                                                                                                                        if (warningAnim != null) {
                                                                                                                                                                                            // rootView is cast to ConstraintLayout here, so a
                                                                                                                                                                                            // root of another type throws ClassCastException
                                                                                                                                                                                            // even when every child is present. Arguments follow
                                                                                                                                                                                            // the first constructor's parameter order.
                                                                                                                                                                                            return new NetworkChartBinding((ConstraintLayout) rootView, constraintLayout21, dynamicArcView1, guideline4, imgRefresh, quadLayoutBinding, layCircleChart, layMaxValue, layRefreshCircle, relativeLayout2, txtMaxValue, txtMinValue, txtQualityCircle, txtSignal, txtTechnology, warningAnim);
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                                // Reached when a root-level lookup after the include
                                                                                                                                                // section returned null. Leaving the labeled block
                                                                                                                                                // skips the include-scoped throw below, so the final
                                                                                                                                                // throw reports id.
                                                                                                                                                break missingId;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when one of the include's children is missing, and i
                                // names it. getResourceName yields the full name in
                                // package:type/entry form, so a missing last value view reads as
                                // package:id/txt5GValue90.
                                throw new NullPointerException("Missing required view with ID: ".concat(includeContentNumbers.getResources().getResourceName(i)));
                            }
                        }
                    }
                }
            }
        }
        // Reached when a view before the include, or the include itself, is missing, or through
        // the break above. id holds the missing view's resource id at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Binds a second layout that reuses the same fields.
    public NetworkChartBinding(ConstraintLayout rootView, CustomTextView maxValueText, LinearLayout maxValueLayout, RecyclerView contentLayout, CustomTextView minValueText, ChartSectionBinding circleChartLayout, CustomTextView qualityText, LinearLayout refreshCircleLayout, CustomTextView signalText, ProgressBar arcView, ImageView refreshImage, CustomTextView technologyText, ImageView guideline, Button numbersChart, ImageView relativeLayout, ImageView warningAnimation) {
        // Assigns the same fields from a RecyclerView, ProgressBar, Button, ChartSectionBinding
        // and plain ImageViews, which the widened field types accept. No lookups or null checks
        // run, so the caller must supply views it already found.
        this.rootView = rootView;
        this.maxValueText = maxValueText;
        this.maxValueLayout = maxValueLayout;
        this.contentLayout = contentLayout;
        this.minValueText = minValueText;
        this.circleChartLayout = circleChartLayout;
        this.qualityText = qualityText;
        this.refreshCircleLayout = refreshCircleLayout;
        this.signalText = signalText;
        this.arcView = arcView;
        this.refreshImage = refreshImage;
        this.technologyText = technologyText;
        this.guideline = guideline;
        this.numbersChart = numbersChart;
        this.relativeLayout = relativeLayout;
        this.warningAnimation = warningAnimation;
    }
}
