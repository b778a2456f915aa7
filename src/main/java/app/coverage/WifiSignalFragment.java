package app.coverage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.c1_2;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

import app.ui.binding.ProgressBarBinding;
import cb.CoroutineContextElement;
import cb.CoroutineDispatcherHolder;
import helpers.CoroutineContexts;
import keys.CoroutineKeys;
import providers.ModelProvider;
import runtime.Checks;
import schedulers.SharedDispatcher;
import tasks.CoroutineStartOption;
import tasks.DefaultDispatchers;
import tasks.EagerCoroutineStart;
import tasks.LazyCoroutineStart;
import tasks.ViewUtils;

/**
 * Wifi signal screen. It inflates the layout, checks that the required views exist, and starts the
 * presenter's loading coroutine.
 */
public final class WifiSignalFragment extends Fragment implements WifiSignalView {
    public ProgressBarBinding binding;

    /**
     * The screen argument is not kept.
     */
    public WifiSignalFragment(CoverageScreen screen) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.signal_wifidata_fragment, container, false);
        // id always holds the view currently being checked, so a failure reports the first missing
        // one.
        int id = R.id.constraintLayout;
        // Every listed view must be present in the layout. Only the root and progressBarWifi are
        // kept in the binding.
        if (((ConstraintLayout) ViewUtils.findView(view, R.id.constraintLayout)) != null) {
            id = R.id.layConsBarsContainer;
            if (((ConstraintLayout) ViewUtils.findView(view, R.id.layConsBarsContainer)) != null) {
                id = R.id.laySections;
                if (((ConstraintLayout) ViewUtils.findView(view, R.id.laySections)) != null) {
                    id = R.id.linearLayout;
                    if (((LinearLayout) ViewUtils.findView(view, R.id.linearLayout)) != null) {
                        id = R.id.linearLayout5;
                        if (((LinearLayout) ViewUtils.findView(view, R.id.linearLayout5)) != null) {
                            id = R.id.linearLayout6;
                            if (((LinearLayout) ViewUtils.findView(view, R.id.linearLayout6)) != null) {
                                id = R.id.linearLayout7;
                                if (((LinearLayout) ViewUtils.findView(view, R.id.linearLayout7)) != null) {
                                    id = R.id.linearLayout8;
                                    if (((LinearLayout) ViewUtils.findView(view, R.id.linearLayout8)) != null) {
                                        id = R.id.progressBarWifi;
                                        TextRoundCornerProgressBar progressBarWifi = (TextRoundCornerProgressBar) ViewUtils.findView(view, R.id.progressBarWifi);
                                        if (progressBarWifi != null) {
                                            id = R.id.txt4G;
                                            if (((CustomTextView) ViewUtils.findView(view, R.id.txt4G)) != null) {
                                                id = R.id.txtByTech;
                                                if (((CustomTextView) ViewUtils.findView(view, R.id.txtByTech)) != null) {
                                                    id = R.id.txtExcellent;
                                                    if (((CustomTextView) ViewUtils.findView(view, R.id.txtExcellent)) != null) {
                                                        id = R.id.txtGood;
                                                        if (((CustomTextView) ViewUtils.findView(view, R.id.txtGood)) != null) {
                                                            id = R.id.txtLow;
                                                            if (((CustomTextView) ViewUtils.findView(view, R.id.txtLow)) != null) {
                                                                id = R.id.txtMedium;
                                                                if (((CustomTextView) ViewUtils.findView(view, R.id.txtMedium)) != null) {
                                                                    id = R.id.txtQualitysignal;
                                                                    if (((CustomTextView) ViewUtils.findView(view, R.id.txtQualitysignal)) != null) {
                                                                        id = R.id.view;
                                                                        if (ViewUtils.findView(view, R.id.view) != null) {
                                                                            id = R.id.view10;
                                                                            if (ViewUtils.findView(view, R.id.view10) != null) {
                                                                                id = R.id.view11;
                                                                                if (ViewUtils.findView(view, R.id.view11) != null) {
                                                                                    id = R.id.view12;
                                                                                    if (ViewUtils.findView(view, R.id.view12) != null) {
                                                                                        id = R.id.view13;
                                                                                        if (ViewUtils.findView(view, R.id.view13) != null) {
                                                                                            id = R.id.view2;
                                                                                            if (ViewUtils.findView(view, R.id.view2) != null) {
                                                                                                id = R.id.view9;
                                                                                                if (ViewUtils.findView(view, R.id.view9) != null) {
                                                                                                    // The inflated root must be a ConstraintLayout, or
                                                                                                    // this cast throws.
                                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                                    this.binding = new ProgressBarBinding(constraintLayout, progressBarWifi);
                                                                                                    Context requireContext = this.requireContext();
                                                                                                    Checks.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                                                                                                    // viewModel is assigned before the coroutine below
                                                                                                    // is launched with this presenter, so it is already
                                                                                                    // set when the block can run.
                                                                                                    WifiDataPresenter presenter = new WifiDataPresenter(requireContext, this);
                                                                                                    presenter.viewModel = (ConnectivityViewModel) new ModelProvider((c1_2) this).get(ConnectivityViewModel.class);
                                                                                                    // Launches the presenter's data loading coroutine
                                                                                                    WifiDataCoroutine block = new WifiDataCoroutine(presenter, null);
                                                                                                    CoroutineDispatcherHolder dispatcher = CoroutineDispatcherHolder.INSTANCE;
                                                                                                    // 3 & 1 is 1 and 3 & 2 is 2, both non-zero. So
                                                                                                    // managedDispatcher is always the holder instance
                                                                                                    // and start is always DEFAULT; the null branches are
                                                                                                    // never taken.
                                                                                                    CoroutineDispatcherHolder managedDispatcher = (3 & 1) != 0 ? dispatcher : null;
                                                                                                    CoroutineStartOption start = (3 & 2) != 0 ? CoroutineStartOption.DEFAULT : null;
                                                                                                    CoroutineContextElement combined = CoroutineContexts.newCoroutineContext(dispatcher, managedDispatcher, true);
                                                                                                    SharedDispatcher defaultDispatcher = DefaultDispatchers.EMPTY;
                                                                                                    // When the combined context has no interceptor, the
                                                                                                    // default dispatcher is added so the coroutine has a
                                                                                                    // dispatcher to run on. This is skipped when the
                                                                                                    // context already is that dispatcher.
                                                                                                    if (combined != defaultDispatcher && combined.get(CoroutineKeys.INTERCEPTOR) == null) {
                                                                                                        combined = combined.plus(defaultDispatcher);
                                                                                                    }
                                                                                                    // Only a lazy start option builds the lazy
                                                                                                    // coroutine; otherwise the coroutine is created
                                                                                                    // eagerly and started by the next call. Nothing in
                                                                                                    // this method cancels it.
                                                                                                    EagerCoroutineStart coroutine = start.isLazy() ? new LazyCoroutineStart(combined, block) : new EagerCoroutineStart(combined, true);
                                                                                                    start.invoke(block, coroutine, coroutine);
                                                                                                    ProgressBarBinding progressBarWifi2 = this.binding;
                                                                                                    // binding was assigned just above, so this check
                                                                                                    // cannot fail here.
                                                                                                    Checks.checkNotNull(progressBarWifi2);
                                                                                                    ConstraintLayout root = progressBarWifi2.root;
                                                                                                    Checks.checkNotNullExpressionValue(root, "getRoot(...)");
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
        // Reached only when a required view is missing. The message names the resource of the id
        // checked last.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared so the destroyed view hierarchy is not retained. Any code that
        // reads binding after this must handle null.
        this.binding = null;
    }
}
