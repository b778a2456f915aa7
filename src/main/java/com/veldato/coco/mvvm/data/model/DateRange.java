/*
 * Stores a mutable start and end instant, read as milliseconds as java.util.Date reads them, and
 * carries both across a Parcel. writeToParcel and the Parcel constructor must keep the same order,
 * start then end. CREATOR builds instances from a Parcel through that constructor.
 */
package com.veldato.coco.mvvm.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DateRange implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR(null);

    private long start;
    private long end;

    public DateRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public DateRange(Parcel parcel) {
        this.start = parcel.readLong();
        this.end = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Divides the span by 86,400,000 ms (one day) and rounds up, so a partial day counts as a
     * whole one. A span of 90,000,000 ms gives 1.04, which becomes 2 days. An end before the start
     * gives zero or a negative count.
     */
    public final int getDays() {
        return (int) Math.ceil(((double) (this.end - this.start)) / 8.64E7d);
    }

    public final long getEnd() {
        return this.end;
    }

    public final Date getEndDate() {
        return new Date(this.end);
    }

    public final long getStart() {
        return this.start;
    }

    public final Date getStartDate() {
        return new Date(this.start);
    }

    /**
     * Equal bounds pass, and such a range gives 0 from getDays.
     */
    public final boolean rightDates() {
        return this.end >= this.start;
    }

    public final void setEnd(long end) {
        this.end = end;
    }

    public final void setStart(long start) {
        this.start = start;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.start);
        parcel.writeLong(this.end);
    }

    public static final class CREATOR implements Parcelable.Creator<DateRange> {
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        private CREATOR() {
        }

        @Override
        public DateRange createFromParcel(Parcel parcel) {
            return new DateRange(parcel);
        }

        @Override
        public DateRange[] newArray(int size) {
            return new DateRange[size];
        }
    }
}
