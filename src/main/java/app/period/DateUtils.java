/*
 * Converts date text to epoch millis, builds DateRange windows for preset periods, counts days
 * between instants, and reads and advances the billing period stored in DataPlanPrefs. All
 * Calendar and SimpleDateFormat instances here use the device's default time zone and locale.
 * rangeFor and parseDayMillis share the static dateFormat: a calendar is formatted to a day string
 * and parsed back, which yields that day's midnight. countDays builds on rangeFor, and the billing
 * helpers read start and end millis that checkRecurrence rewrites once the stored end has passed.
 */
package app.period;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import app.permission.DateRangeType;
import app.prefs.DataPlanPrefs;

import com.veldato.coco.mvvm.data.model.DateRange;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class DateUtils {
    /**
     * Day-only pattern; formatting a moment with it and parsing the text back drops the time of
     * day, which is how rangeFor finds a day's midnight.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Parses valueDate with the given pattern, except that any text containing a colon is parsed
     * as day/month/year with time and the given pattern is ignored. A parse failure escapes as the
     * original checked ParseException, neither wrapped nor declared.
     */
    public static long parseDate(String valueDate, String format) {
        Intrinsics.checkNotNullParameter(valueDate, "valueDate");
        Intrinsics.checkNotNullParameter(format, "format");
        try {
            Calendar instance = Calendar.getInstance();
            if (StringsKt.contains(valueDate, ":", false)) {
                format = "dd/MM/yyyy HH:mm:ss";
            }
            instance.setTime(new SimpleDateFormat(format, Locale.getDefault()).parse(valueDate));
            return instance.getTimeInMillis();
        } catch (Throwable error) {
            // rethrowUnchecked throws the caught Throwable itself, so this throw only lets the
            // method end without a return value.
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Whole days from the stored billing start to today's midnight, rounded, so a daylight-saving
     * hour between them loses no day. A start at midnight three days ago gives 3.
     */
    public static int daysSinceStart(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // Subtraction happens in long millis before the double division; a stored start later than
        // today's midnight gives a negative count.
        return (int) Math.round((instance.getTimeInMillis() - DataPlanPrefs.getStartBillingMillis2()) / 86400000.0d);
    }

    /**
     * Whole days from tonight's 23:59:59.999 to the billing end, rounded as above. A stored end of
     * 0 counts as tonight and gives 0; an end two days past tonight gives 2.
     */
    public static int daysUntilEnd(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        instance.set(Calendar.MILLISECOND, 999);
        // A nonzero stored end before tonight's last millisecond gives a negative count, for
        // example an end one day earlier gives -1.
        return (int) Math.round(((DataPlanPrefs.getEndBillingMillis2() != 0 ? DataPlanPrefs.getEndBillingMillis2() : instance.getTimeInMillis()) - instance.getTimeInMillis()) / 86400000.0d);
    }

    /**
     * Day count of dateRange measured from the later of its start and since, with at least 1.0
     * returned. When the range reaches past the start of the TODAY range, its end is cut back to
     * that start and the elapsed part of today is added as a fraction.
     */
    public static double countDays(DateRange dateRange, long since) {
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        long end = dateRange.getEnd();
        double todayFraction;
        // rangeFor is called twice here, so each call reads the clock on its own.
        if (dateRange.getEnd() > rangeFor(DateRangeType.TODAY).getStart()) {
            end = rangeFor(DateRangeType.TODAY).getStart();
            // Hours begun so far today over 24: at 14:30 the hour is 14, giving 15/24 = 0.625; the
            // min keeps the fraction at no more than 1.
            todayFraction = ((double) Math.min(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1, 24)) / ((double) 24);
        } else {
            todayFraction = 0.0d;
        }
        // The start is moved to midnight so a since or start in mid-day counts its whole day.
        long start = startOfDayMillis(new Date(Math.max(dateRange.getStart(), since)));
        // Ranges shorter than a day still return 1.0, so the result never drops below one.
        return Math.max(((double) new DateRange(start, end).getDays()) + todayFraction, 1.0d);
    }

    /**
     * Calendar days from the start's day to the end's day, counting both: the same day gives 1.
     */
    public static int daysBetween(long start, long end) {
        // Both ends are moved to midnight first; rounding then turns a 23- or 25-hour
        // daylight-saving day into 1. Ends two calendar days apart give 2 + 1 = 3.
        return (int) Math.round((startOfDayMillis(new Date(end)) - startOfDayMillis(new Date(start))) / 86400000.0d) + 1;
    }

    /**
     * Same count as the millis overload, taken from each Date's getTime.
     */
    public static int daysBetween(Date start, Date end) {
        return daysBetween(start.getTime(), end.getTime());
    }

    /**
     * Builds the window for a preset by the type's ordinal: 0 is today's midnight to now; 1 is
     * yesterday's midnight to today's midnight; 2, 3 and 4 run from midnight 7, 30 and 90 days
     * back to 24 hours after today's midnight; 5 is midnight nine days back to now. Any other
     * ordinal throws.
     */
    public static DateRange rangeFor(DateRangeType dateRangeType) {
        Intrinsics.checkNotNullParameter(dateRangeType, "type");
        int ordinal = dateRangeType.ordinal();
        if (ordinal == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return new DateRange(calendar.getTimeInMillis(), Calendar.getInstance().getTimeInMillis());
        } else if (ordinal == 1) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = dateFormat;
            // Formatting to a day string and parsing it back through parseDayMillis gives today's
            // midnight.
            String todayText = format.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(todayText, "format(...)");
            long todayStart = parseDayMillis(todayText);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            String startText = format.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(startText, "format(...)");
            return new DateRange(parseDayMillis(startText), todayStart);
        } else if (ordinal == 2) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = dateFormat;
            String todayText = format.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(todayText, "format(...)");
            // Adds a fixed 86 400 000 ms (24 hours) to today's midnight rather than stepping the
            // calendar to the next day.
            long tomorrowStart = parseDayMillis(todayText) + 86400000;
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            String startText = format.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(startText, "format(...)");
            return new DateRange(parseDayMillis(startText), tomorrowStart);
        } else if (ordinal == 3) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = dateFormat;
            String todayText = format.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(todayText, "format(...)");
            long tomorrowStart = parseDayMillis(todayText) + 86400000;
            calendar.add(Calendar.DAY_OF_MONTH, -30);
            String startText = format.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(startText, "format(...)");
            return new DateRange(parseDayMillis(startText), tomorrowStart);
        } else if (ordinal == 4) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = dateFormat;
            String todayText = format.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(todayText, "format(...)");
            long tomorrowStart = parseDayMillis(todayText) + 86400000;
            calendar.add(Calendar.DAY_OF_MONTH, -90);
            String startText = format.format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(startText, "format(...)");
            return new DateRange(parseDayMillis(startText), tomorrowStart);
        } else if (ordinal == 5) {
            Calendar calendar = Calendar.getInstance();
            // 777 600 seconds is exactly 9 days; stepping back first and then zeroing the time
            // gives the midnight nine days before today.
            calendar.add(Calendar.SECOND, -777600);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return new DateRange(calendar.getTimeInMillis(), Calendar.getInstance().getTimeInMillis());
        } else {
            // Ordinals above 5 have no window.
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Parses a day string with the shared dateFormat and sets the time fields to zero, giving that
     * day's midnight in the default time zone. Parse failures are rethrown unchanged.
     */
    public static long parseDayMillis(String text) {
        try {
            Calendar instance = Calendar.getInstance();
            Date parsed = dateFormat.parse(text);
            Intrinsics.checkNotNull(parsed);
            instance.setTime(parsed);
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            return instance.getTimeInMillis();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Midnight at the start of the day holding date: 18:45 on any day gives 00:00 of that same
     * day.
     */
    public static long startOfDayMillis(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    /**
     * Returns FALSE while now is still before the stored billing end. After the end it returns
     * null unless the plan type is exactly "Recurrente"; for such plans it moves start and end
     * forward by one period, stores them and returns TRUE. Each call advances by a single period,
     * however many periods have passed.
     */
    public static Boolean checkRecurrence(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Calendar instance = Calendar.getInstance();
        long endBillingMillis = DataPlanPrefs.getEndBillingMillis2();
        if (instance.getTimeInMillis() < endBillingMillis) {
            return Boolean.FALSE;
        }
        // The comparison is exact and case-sensitive.
        if (!Intrinsics.areEqual(DataPlanPrefs.getDataPlanType2(), "Recurrente")) {
            return null;
        }
        long startBillingMillis = DataPlanPrefs.getStartBillingMillis2();
        android.icu.util.Calendar nextStart = android.icu.util.Calendar.getInstance();
        android.icu.util.Calendar nextEnd = android.icu.util.Calendar.getInstance();
        nextStart.setTimeInMillis(startBillingMillis);
        nextEnd.setTimeInMillis(endBillingMillis);
        // Only the exact text "Mensual" selects a month step; every other plan day type steps by
        // the stored day count.
        if (Intrinsics.areEqual(DataPlanPrefs.getPlanTypeDay2(), "Mensual")) {
            // On the ICU Calendar, field 2 is MONTH and field 5 is DATE (day of month); adding a
            // month pins a day that the next month lacks to that month's last day.
            nextStart.add(2, 1);
            nextEnd.add(2, 1);
        } else {
            // Integer.parseInt throws NumberFormatException if the stored day count is not a plain
            // integer.
            int periodDays = Integer.parseInt(DataPlanPrefs.getPeriodDays2());
            nextStart.add(5, periodDays);
            nextEnd.add(5, periodDays);
        }
        long timeInMillis = nextStart.getTimeInMillis();
        KProperty[] properties = DataPlanPrefs.properties;
        // Both values are written through DataPlanPrefs' property delegates, each given its own
        // entry from DataPlanPrefs.properties; start is written before end.
        DataPlanPrefs.startBillingMillis.setValue(properties[1], Long.valueOf(timeInMillis));
        DataPlanPrefs.endBillingMillis.setValue(properties[2], Long.valueOf(nextEnd.getTimeInMillis()));
        return Boolean.TRUE;
    }

    /**
     * Casting to the type parameter T is unchecked and erased at run time, so any Throwable,
     * checked ones included, leaves the method as is without a throws clause at the call site.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Nothing is returned: the declared RuntimeException return type only lets callers write
        // throw rethrowUnchecked(e).
        throw (T) thrown;
    }
}
