/*
 * Fragment that inflates the Wi-Fi signal layout, checks that every required view is present, and
 * keeps a binding holding only the root and the Wi-Fi progress bar. onCreateView then creates a
 * WifiDataPresenter with this fragment as its view, gives it a fragment-scoped
 * ConnectivityViewModel and launches WifiDataCoroutine. The binding lives only between
 * onCreateView and onDestroyView, so code that reaches it through this fragment must run while the
 * view exists.
 */
package app.coverage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

import app.ui.binding.ProgressBarBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WifiSignalFragment extends Fragment implements WifiSignalView {
    /**
     * Non-null from the end of a successful onCreateView until onDestroyView sets it back to null;
     * reading it outside that window finds null.
     */
    public ProgressBarBinding binding;

    /**
     * The CoverageScreen argument is ignored, so this constructor builds the same fragment as the
     * no-argument one.
     */
    public WifiSignalFragment(CoverageScreen screen) {
    }

    /**
     * Android recreates fragments through the public no-argument constructor, for example after a
     * configuration change or a process restore, so this constructor is required.
     */
    public WifiSignalFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.signal_wifidata_fragment, container, false);
        // id always holds the id of the view about to be checked. When a lookup returns null, the
        // exception below therefore names the first missing view in this order.
        int id = R.id.constraintLayout;
        // Most lookups only prove that the view exists, and the result is dropped. A view found
        // with another class fails the cast with a ClassCastException instead of reaching the
        // missing-view message.
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout)) != null) {
            id = R.id.layConsBarsContainer;
            if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layConsBarsContainer)) != null) {
                id = R.id.laySections;
                if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.laySections)) != null) {
                    id = R.id.linearLayout;
                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout)) != null) {
                        id = R.id.linearLayout5;
                        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout5)) != null) {
                            id = R.id.linearLayout6;
                            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout6)) != null) {
                                id = R.id.linearLayout7;
                                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout7)) != null) {
                                    id = R.id.linearLayout8;
                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout8)) != null) {
                                        id = R.id.progressBarWifi;
                                        // The progress bar is the only checked child that is kept;
                                        // it goes into the binding.
                                        TextRoundCornerProgressBar progressBarWifi = (TextRoundCornerProgressBar) ViewBindings.findChildViewById(view, R.id.progressBarWifi);
                                        if (progressBarWifi != null) {
                                            id = R.id.txt4G;
                                            if (((CustomTextView) ViewBindings.findChildViewById(view, R.id.txt4G)) != null) {
                                                id = R.id.txtByTech;
                                                if (((CustomTextView) ViewBindings.findChildViewById(view, R.id.txtByTech)) != null) {
                                                    id = R.id.txtExcellent;
                                                    if (((CustomTextView) ViewBindings.findChildViewById(view, R.id.txtExcellent)) != null) {
                                                        id = R.id.txtGood;
                                                        if (((CustomTextView) ViewBindings.findChildViewById(view, R.id.txtGood)) != null) {
                                                            id = R.id.txtLow;
                                                            if (((CustomTextView) ViewBindings.findChildViewById(view, R.id.txtLow)) != null) {
                                                                id = R.id.txtMedium;
                                                                if (((CustomTextView) ViewBindings.findChildViewById(view, R.id.txtMedium)) != null) {
                                                                    id = R.id.txtQualitysignal;
                                                                    if (((CustomTextView) ViewBindings.findChildViewById(view, R.id.txtQualitysignal)) != null) {
                                                                        id = R.id.view;
                                                                        // From here on the checks use no cast, so these ids
                                                                        // only need to exist, whatever their view class.
                                                                        if (ViewBindings.findChildViewById(view, R.id.view) != null) {
                                                                            id = R.id.view10;
                                                                            if (ViewBindings.findChildViewById(view, R.id.view10) != null) {
                                                                                id = R.id.view11;
                                                                                if (ViewBindings.findChildViewById(view, R.id.view11) != null) {
                                                                                    id = R.id.view12;
                                                                                    if (ViewBindings.findChildViewById(view, R.id.view12) != null) {
                                                                                        id = R.id.view13;
                                                                                        if (ViewBindings.findChildViewById(view, R.id.view13) != null) {
                                                                                            id = R.id.view2;
                                                                                            if (ViewBindings.findChildViewById(view, R.id.view2) != null) {
                                                                                                id = R.id.view9;
                                                                                                if (ViewBindings.findChildViewById(view, R.id.view9) != null) {
                                                                                                    // The inflated root must itself be a
                                                                                                    // ConstraintLayout for this cast to succeed.
                                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                                    // The binding is set before the presenter and its
                                                                                                    // coroutine are created, so it is already non-null
                                                                                                    // when they start.
                                                                                                    this.binding = new ProgressBarBinding(constraintLayout, progressBarWifi);
                                                                                                    Context requireContext = this.requireContext();
                                                                                                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                                                                                                    // The presenter receives the context and this
                                                                                                    // fragment, typed as the WifiSignalView it
                                                                                                    // implements.
                                                                                                    WifiDataPresenter presenter = new WifiDataPresenter(requireContext, this);
                                                                                                    // ViewModelProvider(this) scopes the
                                                                                                    // ConnectivityViewModel to this fragment, so the
                                                                                                    // same instance is reused across configuration
                                                                                                    // changes. It is assigned before the coroutine is
                                                                                                    // launched, so the coroutine body finds it already
                                                                                                    // set.
                                                                                                    presenter.viewModel = (ConnectivityViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(ConnectivityViewModel.class);
                                                                                                    // Launches the presenter's data loading coroutine
                                                                                                    WifiDataCoroutine block = new WifiDataCoroutine(presenter);
                                                                                                    // The loading coroutine runs on this fragment's lifecycle scope, which
                                                                                                    // cancels it when the fragment is destroyed.
                                                                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                                                                                                    // Read back through the field with checkNotNull,
                                                                                                    // which throws a NullPointerException if the binding
                                                                                                    // were null; it was assigned just above.
                                                                                                    ProgressBarBinding progressBarWifi2 = this.binding;
                                                                                                    Intrinsics.checkNotNull(progressBarWifi2);
                                                                                                    ConstraintLayout root = progressBarWifi2.root;
                                                                                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                    return root;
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
        // Reached only when a lookup returned null. For example, if txtGood is absent, id still
        // equals R.id.txtGood, and the message ends with its full resource name in
        // package:id/txtGood form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // super runs first, then the binding is dropped. The fragment can outlive its view, and
        // holding the binding would keep the destroyed view hierarchy in memory.
        super.onDestroyView();
        this.binding = null;
    }
}
