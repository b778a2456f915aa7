package app.period;

import android.os.Parcel;

import com.google.android.material.datepicker.CalendarConstraints;

import kotlin.jvm.internal.Intrinsics;

/**
 * Date-picker validator that accepts the days from start to end in epoch millis, parcelled as
 * two longs.
 */
public final class DateRangeValidator implements CalendarConstraints.DateValidator {
    public static final DateRangeCreator CREATOR = new DateRangeCreator();
    public final long start;
    public final long end;

    public DateRangeValidator(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override // CalendarConstraints.DateValidator
    public final boolean isValid(long date) {
        // Both ends count. When start exceeds end, no date matches.
        return date <= this.end && this.start <= date;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes start before end, the order DateRangeCreator reads them.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.start);
        parcel.writeLong(this.end);
    }
}
