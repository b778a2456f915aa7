/*
 * Keeps one selected period, a day, week, month or free range, as startDate and endDate, and
 * reports it to a PeriodListener with a display label and whether stepping back or forward is
 * allowed. The constructor, shiftPeriod and setPeriodicity (unless switching to RANGE) all run
 * recalculateBounds, which snaps the dates to whole calendar units around startDate or minDate and
 * then always calls notifyListener. selectRange skips the snapping and notifies directly. The
 * listener is therefore already called once from inside the constructor.
 */
package app.period;

import kotlin.NoWhenBranchMatchedException;

import com.veldato.coco.CocoApp;
import app.permission.RecurrenceType;

import com.veldato.coco.mvvm.data.model.DateRange;
import com.veldato.mx.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PeriodPresenter {
    /**
     * Both flags are overwritten by every notifyListener call, including the one made during
     * construction.
     */
    public boolean canGoBack;
    public boolean canGoForward;
    public final Locale locale;
    public PeriodListener listener;
    /**
     * Chooses the snapping unit in recalculateBounds and the label branch in notifyListener by its
     * ordinal.
     */
    public RecurrenceType periodicity;
    public Date startDate = new Date();
    public Date endDate = new Date();
    /**
     * Earliest allowed moment; while null there is no lower bound. It clamps the anchor in
     * recalculateBounds and blocks stepping back in notifyListener.
     */
    public Date minDate = null;
    /**
     * Non-lenient so an out-of-range field is rejected instead of rolled over.
     */
    public final SimpleDateFormat dayFormat;
    public final SimpleDateFormat monthFormat;

    /**
     * Ends by calling recalculateBounds, so startDate, which starts as now, is snapped to its
     * period and the listener fires before the constructor returns.
     */
    public PeriodPresenter(PeriodListener listener, RecurrenceType periodicity) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(periodicity, "periodicity");
        this.listener = listener;
        this.periodicity = periodicity;
        this.canGoBack = true;
        Locale locale = Locale.getDefault();
        this.locale = locale;
        SimpleDateFormat dayPattern = new SimpleDateFormat("d MMM", locale);
        dayPattern.setLenient(false);
        this.dayFormat = dayPattern;
        SimpleDateFormat monthPattern = new SimpleDateFormat("MMMM", locale);
        monthPattern.setLenient(false);
        this.monthFormat = monthPattern;
        recalculateBounds();
    }

    /**
     * Last millisecond of the calendar's current day, used as the inclusive end of a period.
     */
    public static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Moves startDate by amount days, weeks or months for DAILY, WEEKLY or MONTHLY; for any other
     * periodicity startDate is left as is but bounds are still recomputed. A negative amount steps
     * back, and recalculateBounds then snaps the shifted date to its period.
     */
    public final void shiftPeriod(int amount) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(this.startDate);
        if (this.periodicity == RecurrenceType.DAILY) {
            instance.add(Calendar.DAY_OF_YEAR, amount);
        } else if (this.periodicity == RecurrenceType.WEEKLY) {
            instance.add(Calendar.WEEK_OF_YEAR, amount);
        } else if (this.periodicity == RecurrenceType.MONTHLY) {
            instance.add(Calendar.MONTH, amount);
        }
        Date time = instance.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
        this.startDate = time;
        recalculateBounds();
    }

    /**
     * minDate is set from minMillis every time, including for RANGE; only non-RANGE periodicities
     * recompute bounds and notify the listener here.
     */
    public final void setPeriodicity(RecurrenceType newPeriodicity, long minMillis) {
        Intrinsics.checkNotNullParameter(newPeriodicity, "newPeriodicity");
        this.periodicity = newPeriodicity;
        this.minDate = new Date(minMillis);
        if (this.periodicity != RecurrenceType.RANGE) {
            recalculateBounds();
        }
    }

    public final DateRange dateRange() {
        return new DateRange(this.startDate.getTime(), this.endDate.getTime());
    }

    /**
     * Sets the back and forward flags, builds a label for the current periodicity and sends both
     * with the current range to the listener.
     */
    public final void notifyListener() {
        Date now = new Date();
        boolean forward = false;
        // Back is allowed only while the period starts before now, strictly after minDate and the
        // periodicity is not RANGE; a start equal to minDate therefore blocks going back.
        boolean back = this.startDate.before(now) && (this.minDate == null || this.startDate.after(this.minDate)) && this.periodicity != RecurrenceType.RANGE;
        this.canGoBack = back;
        // Forward is allowed only once the whole period has ended; today's daily period ends at
        // 23:59:59.999, so it cannot go forward.
        if (this.endDate.before(now) && this.periodicity != RecurrenceType.RANGE) {
            forward = true;
        }
        this.canGoForward = forward;
        String label = "";
        // Ordinal 0 gives a day label, 1 and 3 a week or span label, 2 a month label; other
        // ordinals throw.
        switch (this.periodicity.ordinal()) {
            case 0:
                Calendar selectedDay = Calendar.getInstance();
                selectedDay.setTime(this.startDate);
                Calendar today = Calendar.getInstance();
                Intrinsics.checkNotNull(today);
                setStartOfDay(today);
                Calendar yesterday = Calendar.getInstance();
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                // Year and day-of-year together identify the day; zeroing today's time fields
                // above does not change either of them.
                if (selectedDay.get(Calendar.YEAR) == today.get(Calendar.YEAR) && selectedDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                    String todayText = CocoApp.instance.getString(R.string.main_activity_elapsed_time_dialog_today);
                    Intrinsics.checkNotNullExpressionValue(todayText, "getString(...)");
                    label = todayText;
                    break;
                } else if (selectedDay.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && selectedDay.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                    String yesterdayText = CocoApp.instance.getString(R.string.main_activity_elapsed_time_dialog_yesterday);
                    Intrinsics.checkNotNullExpressionValue(yesterdayText, "getString(...)");
                    label = yesterdayText;
                    break;
                } else {
                    String dayText = this.dayFormat.format(this.startDate);
                    Intrinsics.checkNotNullExpressionValue(dayText, "format(...)");
                    label = dayText;
                    break;
                }
            // Ordinals 1 and 3 share this branch, but the this-week and last-week labels apply
            // only when periodicity is WEEKLY.
            case 1:
            case 3:
                Calendar selectedWeek = Calendar.getInstance();
                selectedWeek.setTime(this.startDate);
                Calendar thisWeek = Calendar.getInstance();
                Intrinsics.checkNotNull(thisWeek);
                setStartOfDay(thisWeek);
                // One week back, set to Monday, so its year and week number can be
                // compared with the selection.
                Calendar lastWeek = Calendar.getInstance();
                lastWeek.add(Calendar.WEEK_OF_YEAR, -1);
                lastWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                setStartOfDay(lastWeek);
                // Week numbers come from the default Calendar, whose week rules follow the default
                // locale.
                if (selectedWeek.get(Calendar.YEAR) == thisWeek.get(Calendar.YEAR) && selectedWeek.get(Calendar.WEEK_OF_YEAR) == thisWeek.get(Calendar.WEEK_OF_YEAR) && this.periodicity == RecurrenceType.WEEKLY) {
                    String thisWeekText = CocoApp.instance.getString(R.string.this_week);
                    Intrinsics.checkNotNullExpressionValue(thisWeekText, "getString(...)");
                    label = thisWeekText;
                    break;
                } else if (selectedWeek.get(Calendar.YEAR) == lastWeek.get(Calendar.YEAR) && selectedWeek.get(Calendar.WEEK_OF_YEAR) == lastWeek.get(Calendar.WEEK_OF_YEAR) && this.periodicity == RecurrenceType.WEEKLY) {
                    String lastWeekText = CocoApp.instance.getString(R.string.last_week);
                    Intrinsics.checkNotNullExpressionValue(lastWeekText, "getString(...)");
                    label = lastWeekText;
                    break;
                } else {
                    // Fallback label from both ends, for example "3 Mar - 9 Mar" in an English
                    // locale.
                    label = this.dayFormat.format(this.startDate) + " - " + this.dayFormat.format(this.endDate);
                    break;
                }
            // The current month gets its resource label; any other month shows its full name from
            // monthFormat, without the year.
            case 2:
                Calendar selectedMonth = Calendar.getInstance();
                selectedMonth.setTime(this.startDate);
                Calendar thisMonth = Calendar.getInstance();
                Intrinsics.checkNotNull(thisMonth);
                setStartOfDay(thisMonth);
                Calendar lastMonth = Calendar.getInstance();
                lastMonth.add(Calendar.MONTH, -1);
                lastMonth.set(Calendar.DAY_OF_MONTH, 1);
                setStartOfDay(lastMonth);
                if (selectedMonth.get(Calendar.YEAR) == thisMonth.get(Calendar.YEAR) && selectedMonth.get(Calendar.MONTH) == thisMonth.get(Calendar.MONTH)) {
                    String thisMonthText = CocoApp.instance.getString(R.string.this_month);
                    Intrinsics.checkNotNullExpressionValue(thisMonthText, "getString(...)");
                    label = thisMonthText;
                    break;
                } else {
                    String monthText = this.monthFormat.format(this.startDate);
                    Intrinsics.checkNotNullExpressionValue(monthText, "format(...)");
                    label = monthText;
                    break;
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // A new DateRange is built for each notification from the current start and end millis.
        this.listener.onPeriodUpdated(label, this.canGoBack, this.canGoForward, new DateRange(this.startDate.getTime(), this.endDate.getTime()));
    }

    /**
     * Takes the bounds exactly as given with no snapping, and RANGE makes both navigation flags
     * false.
     */
    public final void selectRange(long startMillis, long endMillis) {
        this.periodicity = RecurrenceType.RANGE;
        this.startDate = new Date(startMillis);
        this.endDate = new Date(endMillis);
        notifyListener();
    }

    /**
     * Snaps startDate and endDate to the whole day, week or month containing the anchor, then
     * notifies the listener. For RANGE or any other periodicity the dates are left untouched, but
     * the listener is still notified.
     */
    public final void recalculateBounds() {
        Calendar instance = Calendar.getInstance();
        Date min = this.minDate;
        boolean clampToMin = false;
        if (min != null && min.after(this.startDate)) {
            clampToMin = true;
        }
        // The anchor is minDate when startDate lies before it, so a period never starts from a
        // moment earlier than minDate's own period.
        Date anchor = clampToMin ? this.minDate : this.startDate;
        Intrinsics.checkNotNull(anchor);
        instance.setTime(anchor);
        if (this.periodicity == RecurrenceType.DAILY) {
            setStartOfDay(instance);
            Date dayStart = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(dayStart, "getTime(...)");
            this.startDate = dayStart;
            setEndOfDay(instance);
            Date dayEnd = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(dayEnd, "getTime(...)");
            this.endDate = dayEnd;
        } else if (this.periodicity == RecurrenceType.WEEKLY) {
            // Weeks start on Sunday for English, on Monday otherwise
            int weekStartDay = !Intrinsics.areEqual(this.locale.getLanguage(), "en") ? Calendar.MONDAY : Calendar.SUNDAY;
            // Steps back to the week's first day: with Monday first, a Wednesday (DAY_OF_WEEK 4)
            // gives (4 - 2 + 7) % 7 = 2 days back, a Sunday (1) gives 6; adding 7 keeps the
            // remainder non-negative.
            instance.add(Calendar.DAY_OF_MONTH, -((instance.get(Calendar.DAY_OF_WEEK) - weekStartDay + 7) % 7));
            setStartOfDay(instance);
            Date weekStart = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(weekStart, "getTime(...)");
            this.startDate = weekStart;
            // Six more days lands on the week's last day, which is then set to its final
            // millisecond.
            instance.add(Calendar.DAY_OF_WEEK, 6);
            setEndOfDay(instance);
            Date weekEnd = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(weekEnd, "getTime(...)");
            this.endDate = weekEnd;
        } else if (this.periodicity == RecurrenceType.MONTHLY) {
            instance.set(Calendar.DAY_OF_MONTH, 1);
            setStartOfDay(instance);
            Date monthStart = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(monthStart, "getTime(...)");
            this.startDate = monthStart;
            // First of next month minus one day is this month's last day, whatever its length.
            instance.add(Calendar.MONTH, 1);
            instance.add(Calendar.DAY_OF_MONTH, -1);
            setEndOfDay(instance);
            Date monthEnd = instance.getTime();
            Intrinsics.checkNotNullExpressionValue(monthEnd, "getTime(...)");
            this.endDate = monthEnd;
        }
        // Runs even when no branch matched, so every recompute reaches the listener.
        notifyListener();
    }
}
