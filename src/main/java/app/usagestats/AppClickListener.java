/*
 * Click listener for an app row that hands its captured AppEntity to the adapter's listener
 * callback. The two kind values lead to bodies that make the same call, so kind does not change
 * the outcome.
 */
package app.usagestats;

import android.view.View;

import app.sync.AppListAdapter;

import com.veldato.coco.mvvm.data.model.AppEntity;

import kotlin.jvm.internal.Intrinsics;

public final class AppClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 takes the second branch.
     */
    public final int kind;
    public final AppListAdapter adapter;
    public final AppEntity app;

    public AppClickListener(AppListAdapter adapter, AppEntity app, int i) {
        this.kind = i;
        this.adapter = adapter;
        this.app = app;
    }

    /**
     * Both arguments are checked for null before the callback runs; a null one throws and the
     * callback is skipped.
     */
    private final void onClick$lambda$0(AppListAdapter adapter, AppEntity app) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(app, "$app");
        adapter.listener.invoke(app);
    }

    private final void onClick$lambda$1(AppListAdapter adapter, AppEntity app) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(app, "$app");
        adapter.listener.invoke(app);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AppEntity appEntity = this.app;
        AppListAdapter appListAdapter = this.adapter;
        switch (i) {
            case 0:
                onClick$lambda$0(appListAdapter, appEntity);
                return;
            default:
                onClick$lambda$1(appListAdapter, appEntity);
                return;
        }
    }
}
