/*
 * Runnable that animates the Wi-Fi bar to a random progress between 75 and 90 inclusive and labels
 * it with the dBm value given at construction. The bar's progress does not depend on that value.
 */
package app.coverage;

import androidx.fragment.app.Fragment;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.veldato.mx.R;

import java.util.Arrays;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class WifiBarUpdater implements Runnable {
    /**
     * Shared reference whose element must be a TextRoundCornerProgressBar when run executes; run
     * reads it three times.
     */
    public final Ref.ObjectRef wifiBar;
    public final WifiSignalFragment fragment;
    public final long dbmValue;

    public WifiBarUpdater(Ref.ObjectRef valueRef, WifiSignalFragment wifiSignalFragment, long j) {
        this.wifiBar = valueRef;
        this.fragment = wifiSignalFragment;
        this.dbmValue = j;
    }

    @Override
    public final void run() {
        Ref.ObjectRef valueRef = this.wifiBar;
        Intrinsics.checkNotNullParameter(valueRef, "$wifiBar");
        Fragment wifiSignalFragment = this.fragment;
        Intrinsics.checkNotNullParameter(wifiSignalFragment, "this$0");
        ((TextRoundCornerProgressBar) valueRef.element).enableAnimation();
        TextRoundCornerProgressBar progressBar = (TextRoundCornerProgressBar) valueRef.element;
        IntRange range = new IntRange(75, 90);
        Random random = Random.Default;
        Intrinsics.checkNotNullParameter(random, "random");
        int progress;
        try {
            // random on an IntRange throws IllegalArgumentException only for an empty range, which
            // 75..90 never is; the catch rethrows it as NoSuchElementException.
            progress = RangesKt.random(range, random);
        } catch (IllegalArgumentException e) {
            throw new NoSuchElementException(e.getMessage());
        }
        progressBar.setProgress((float) progress);
        TextRoundCornerProgressBar textBar = (TextRoundCornerProgressBar) valueRef.element;
        String string = wifiSignalFragment.getString(R.string.main_activity_dbm);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // For a dbmValue of -67, the format resource receives the single string argument "-67";
        // String.format uses the default locale.
        String text = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(this.dbmValue)}, 1));
        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        textBar.setProgressText(text);
    }
}
