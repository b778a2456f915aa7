/*
 * Rebuilds a DateRangeValidator from a Parcel and allocates typed arrays of it, as the
 * Parcelable.Creator that DateRangeValidator exposes through its static CREATOR field.
 */
package app.period;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads start, then end, matching the order DateRangeValidator.writeToParcel writes them.
 */
public final class DateRangeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new DateRangeValidator(parcel.readLong(), parcel.readLong());
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new DateRangeValidator[size];
    }
}
