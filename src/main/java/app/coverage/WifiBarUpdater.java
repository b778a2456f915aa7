package app.coverage;

import androidx.fragment.app.Fragment;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.veldato.mx.R;

import java.util.Arrays;
import java.util.NoSuchElementException;

import helpers.CoroutineContexts;
import randoms.RandomDefaults;
import randoms.RandomSource;
import ranges.IntBounds;
import refs.ValueRef;
import runtime.Checks;

/**
 * Animates the wifi bar to a random fill and labels it with the measured dBm value.
 */
public final class WifiBarUpdater implements Runnable {
    public final ValueRef wifiBar;
    public final WifiSignalFragment fragment;
    public final long dbmValue;

    public WifiBarUpdater(ValueRef valueRef, WifiSignalFragment wifiSignalFragment, long j) {
        this.wifiBar = valueRef;
        this.fragment = wifiSignalFragment;
        this.dbmValue = j;
    }

    @Override
    public final void run() {
        ValueRef valueRef = this.wifiBar;
        Checks.checkNotNullParameter(valueRef, "$wifiBar");
        Fragment wifiSignalFragment = this.fragment;
        Checks.checkNotNullParameter(wifiSignalFragment, "this$0");
        ((TextRoundCornerProgressBar) valueRef.value).enableAnimation();
        TextRoundCornerProgressBar progressBar = (TextRoundCornerProgressBar) valueRef.value;
        // The fill is random between 75 and 90 and does not depend on dbmValue; only the text
        // shows the reading.
        IntBounds range = new IntBounds(75, 90);
        RandomSource random = RandomDefaults.DEFAULT;
        Checks.checkNotNullParameter(random, "random");
        int progress;
        try {
            progress = CoroutineContexts.randomIn(random, range);
        } catch (IllegalArgumentException e) {
            throw new NoSuchElementException(e.getMessage());
        }
        progressBar.setProgress((float) progress);
        TextRoundCornerProgressBar textBar = (TextRoundCornerProgressBar) valueRef.value;
        String string = wifiSignalFragment.getString(R.string.main_activity_dbm);
        Checks.checkNotNullExpressionValue(string, "getString(...)");
        // The dBm value is passed as a string and fills the first format slot. For example, -67 is
        // inserted as "-67".
        String text = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(this.dbmValue)}, 1));
        Checks.checkNotNullExpressionValue(text, "format(format, *args)");
        textBar.setProgressText(text);
    }
}
