/*
 * No-argument callback that does one of three jobs by kind. Kind 0 sets the target time of the
 * payload's app to 0 through the fragment's view model, kind 1 sets it to -1, and any other kind
 * returns the preferences file for a store name. For kinds 0 and 1 owner is the fragment and
 * payload the usage entry; otherwise owner is a Context and payload the name.
 */
package app.usagestats;

import android.content.Context;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;

import app.sync.UsageViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import java.io.File;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;


public final class ViewModelCallbackLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ViewModelCallbackLambda(Object owner, int i, Object payload) {
        super(0);
        this.kind = i;
        this.owner = owner;
        this.payload = payload;
    }

    private final void invoke$lambda$0(UsageAppsFragment fragment, AppUsageEntity appUsage) {
        // An unset view model throws before any target is written.
        UsageViewModel usageViewModel = fragment.viewModel;
        if (usageViewModel != null) {
            usageViewModel.setTargetTime(0, appUsage.getAppEntity().getPackageName());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    private final void invoke$lambda$1(UsageAppsFragment fragment, AppUsageEntity appUsage) {
        UsageViewModel usageViewModel = fragment.viewModel;
        if (usageViewModel != null) {
            usageViewModel.setTargetTime(-1, appUsage.getAppEntity().getPackageName());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Also callable directly; kind 0 passes 0 and every other kind passes -1, so it expects the
     * fragment and entry types whatever the kind.
     */
    public final void applyTargetTime() {
        switch (this.kind) {
            case 0:
                invoke$lambda$0((UsageAppsFragment) this.owner, (AppUsageEntity) this.payload);
                return;
            default:
                invoke$lambda$1((UsageAppsFragment) this.owner, (AppUsageEntity) this.payload);
                return;
        }
    }

    // Resolves "datastore/<name>.preferences_pb" inside the app's files directory.
    private final File invoke$lambda$2(Context context, String storeName) {
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        String name = storeName;
        Intrinsics.checkNotNullParameter(name, "name");
        // For the name "stats" the file is datastore/stats.preferences_pb under the application's
        // files directory.
        String fileName = name + ".preferences_pb";
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.owner;
        // Kinds 0 and 1 return Unit; only the default branch returns a File.
        switch (i) {
            case 0:
                applyTargetTime();
                return Unit.INSTANCE;
            case 1:
                applyTargetTime();
                return Unit.INSTANCE;
            default:
                return invoke$lambda$2((Context) obj2, (String) obj);
        }
    }
}
