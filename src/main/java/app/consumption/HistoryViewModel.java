package app.consumption;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.f0_2;

import app.permission.DatePeriod;

public final class HistoryViewModel extends ViewModel {
    public final f0_2 result = new f0_2();
    /**
     * Starts at WEEKLY. It must stay non-null, because the step handlers switch on it.
     */
    public DatePeriod period = DatePeriod.WEEKLY;
    public String periodLabel = "";
    public boolean isLoading;
    public boolean hasError;

}
