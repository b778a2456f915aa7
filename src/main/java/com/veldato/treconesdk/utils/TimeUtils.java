/*
 * Builds local-time day, hour and month windows as DateRange values, formats timestamps, and reads
 * the first-report time stored under "first_rep_date" in default shared preferences. Day bounds
 * come from getDateAtStartOfDay and getDateAtEndOfDay, which the day and hour list builders reuse.
 * Only the last two methods work in UTC.
 */
package com.veldato.treconesdk.utils;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.Keep;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@Keep
public class TimeUtils {
    private static final String TAG = "TimeUtils";

    public static String getFormattedFirstReport(Context context) {

        final Format formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        long firstReportDate = PreferenceManager.getDefaultSharedPreferences(context).getLong("first_rep_date", 0);
        // A missing key reads as 0, so with no first report the literal text "null" comes back,
        // not a null reference. Format.format takes the long as epoch milliseconds.
        return firstReportDate > 0 ? formatter.format(firstReportDate) : "null";
    }

    public static String getShortFormattedFirstReport(Context context) {

        final Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long firstReportDate = PreferenceManager.getDefaultSharedPreferences(context).getLong("first_rep_date", 0);
        return firstReportDate > 0 ? formatter.format(firstReportDate) : "null";
    }

    /**
     * Returns 00:00:00.000 on the first day of the current month, local time.
     */
    public static long getActualMonthAtStartDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Keeps the local date of time and moves the clock to its last millisecond.
     */
    public static Calendar getDateAtEndOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar;
    }

    public static Calendar getDateAtStartOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    public static String getFormattedDateTime(final long millis) {
        final Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(millis);
    }

    public static String getFormattedInterval(long start, long end) {
        final Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(start) + " - " + formatter.format(end);
    }

    public static String getFormattedYearMonthDay(long millis) {
        // Locale.US keeps the digits ASCII whatever the device locale, unlike the other formatters
        // here, which use the default locale.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatter.format(millis);
    }

    public static DateRange getLastCompleteDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();

        // The calendar is reused, so end shares start's date and the range covers exactly
        // yesterday.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long end = calendar.getTimeInMillis();

        return new DateRange(start, end);
    }

    /**
     * Returns ranges newest first, stepping back from now. A type other than 2 steps one day at a
     * time: 120 days with includeThreeMonths and 10 without. Each of those ranges runs from
     * 00:00:00.000 to 23:59:59.000. Type 2 steps one month at a time: 3 months with
     * includeThreeMonths and 6 without. Each monthly range runs from day 1 to the month's last
     * day. For example, type 0 without includeThreeMonths gives yesterday, the day before, and so
     * on for 10 days.
     */
    public static ArrayList<DateRange> getListOfCompleteInterval(int type,
                                                                 boolean includeThreeMonths) {

        Log.d(TAG, "getListOfCompleteInterval: ");
        int objectCalendar = Calendar.DAY_OF_MONTH;
        int dateLong = Calendar.MONTH;
        int periodOfTime;

        if (type != 2) {
            periodOfTime = includeThreeMonths ? 120 : 10;
            dateLong = Calendar.DAY_OF_MONTH;
            objectCalendar = Calendar.HOUR_OF_DAY;
        } else {
            periodOfTime = includeThreeMonths ? 3 : 6;
        }

        ArrayList<DateRange> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        for (int i = 0; i < periodOfTime; i++) {
            calendar.add(dateLong, -1);

            // objectCalendar is the unit reset inside each step. It is hours (0 to 23) for daily
            // ranges and day of month for monthly ones, so the same code serves both.
            calendar.set(objectCalendar, calendar.getActualMinimum(objectCalendar));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long start = calendar.getTimeInMillis();

            calendar.set(objectCalendar, calendar.getActualMaximum(objectCalendar));
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 000);
            long end = calendar.getTimeInMillis();

            // Type 1 shifts both bounds 24 hours later, so its ten daily ranges cover today back
            // to 9 days ago instead of yesterday back to 10.
            if (type == 1) {
                start += TimeUnit.DAYS.toMillis(1);
                end += TimeUnit.DAYS.toMillis(1);
            }
            result.add(new DateRange(start, end));
        }

        return result;
    }

    /**
     * Emits one whole local day per range, from the day of range.getStart() through the day of
     * range.getEnd(), inclusive. For example, Monday 15:00 to Wednesday 02:00 yields Monday,
     * Tuesday and Wednesday. An end on an earlier day than the start yields an empty list.
     */
    public static List<DateRange> getListOfDays(DateRange range) {

        List<DateRange> result = new ArrayList<>();
        Calendar startPivot = getDateAtStartOfDay(range.getStart());
        Calendar endPivot = getDateAtEndOfDay(range.getStart());

        long endRangeUtc = TimeUtils.getDateAtEndOfDay(range.getEnd()).getTimeInMillis();
        while (endPivot.getTimeInMillis() <= endRangeUtc) {
            DateRange hourRange = new DateRange(startPivot.getTimeInMillis(), endPivot.getTimeInMillis());
            result.add(hourRange);
            startPivot.add(Calendar.DAY_OF_MONTH, 1);
            endPivot.add(Calendar.DAY_OF_MONTH, 1);
        }

        return result;
    }

    /**
     * Emits whole local days from start's day through yesterday, stopping after 120 entries. A
     * start of today or later gives an empty list.
     */
    public static List<DateRange> getListOfDaysForDaily(long start) {

        List<DateRange> result = new ArrayList<>();
        Calendar startPivot = getDateAtStartOfDay(start);
        Calendar endPivot = getDateAtEndOfDay(start);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long endRangeUtc = TimeUtils.getDateAtEndOfDay(calendar.getTimeInMillis()).getTimeInMillis();
        while (endPivot.getTimeInMillis() <= endRangeUtc && result.size() < 120) {
            DateRange hourRange = new DateRange(startPivot.getTimeInMillis(), endPivot.getTimeInMillis());
            result.add(hourRange);
            startPivot.add(Calendar.DAY_OF_MONTH, 1);
            endPivot.add(Calendar.DAY_OF_MONTH, 1);
        }

        return result;
    }

    /**
     * Slices midnight of the start's day to the end of the end's day into fixed 3,600,000 ms
     * steps. An ordinary single day gives 24 slots, the last ending at the next midnight. On a
     * daylight-saving day the count follows elapsed time, giving 23 or 25.
     */
    public static List<DateRange> getListOfHours(DateRange range) {
        List<DateRange> result = new ArrayList<>();
        long startRange = TimeUtils.getDateAtStartOfDay(range.getStart()).getTimeInMillis();
        long endRangeUtc = TimeUtils.getDateAtEndOfDay(range.getEnd()).getTimeInMillis();
        while ((result.size() * TimeUnit.HOURS.toMillis(1L) + startRange) < endRangeUtc) {
            DateRange hourRange =
                    new DateRange(
                            result.size() * TimeUnit.HOURS.toMillis(1L) + startRange,
                            (result.size() + 1) * TimeUnit.HOURS.toMillis(1L) + startRange);
            result.add(hourRange);
        }

        return result;
    }

    /**
     * Parses yyyy-MM-dd as local midnight. If parsing fails, the stack trace is printed and the
     * current time is returned, because the calendar still holds now.
     */
    public static Long getMillisFromDay(String day) {
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar.getTimeInMillis();
    }

    /**
     * Expects a path holding "traffic-and-usage_daily", one separator character, a yyyyMMdd date
     * and then ".csv.gz". The result is the whole days since that date's local midnight, minus
     * one, never below 0. For example, a file dated three days back, read in the afternoon, gives
     * 3 days after truncation and then 2. An unparsable date leaves now in place and gives 0.
     */
    public static int getPreviousDaysFromFilePath(String filePath) {
        String lastDate = filePath.substring(filePath.indexOf("traffic-and-usage_daily") + "traffic-and-usage_daily".length() + 1);
        lastDate = lastDate.substring(0, lastDate.indexOf(".csv.gz"));

        Calendar today = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        long firstReportDate = today.getTimeInMillis();
        try { firstReportDate = format.parse(lastDate).getTime(); } catch (ParseException e) { e.printStackTrace(); }
        long millisDiff = today.getTimeInMillis() - firstReportDate;

        int daysFromLast = (int)TimeUnit.DAYS.convert(millisDiff, TimeUnit.MILLISECONDS);
        daysFromLast--; // the current day is not counted

        return(int) Math.max(0, daysFromLast);
    }

    /**
     * UTC counterpart of getDateAtEndOfDay. The returned Calendar keeps the UTC zone and the UTC
     * date of time.
     */
    public static Calendar getUtcDayAtEndOfDay(long time) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar;
    }

    public static Calendar getUtcDayAtStartOfDay(long time) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }


}
