/*
 * Receives PeriodPresenter's label, navigation flags and range on every refresh.
 */
package app.period;

import com.veldato.coco.mvvm.data.model.DateRange;

public interface PeriodListener {
    void onPeriodUpdated(String label, boolean canGoBack, boolean canGoForward, DateRange range);
}
