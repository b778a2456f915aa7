/*
 * Stores the saved states of a coordinator's children in a SparseArray keyed by int and restores
 * them from a Parcel. Writing puts the superclass state first, then the entry count, the keys as
 * an int array and the values as a parcelable array. The reading constructor hands the parcel to
 * its superclass first, then reads count, keys and values in that same order.
 */
package app.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.appcompat.widget.m3_2;

import savedstate.ParcelSavedState;

public final class CoordinatorSavedState extends ParcelSavedState {
    public static final Parcelable.Creator<CoordinatorSavedState> CREATOR = new m3_2(2);
    public SparseArray childStates;

    public CoordinatorSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int i = parcel.readInt();
        // The key array is sized to the stored count, so readIntArray gets the length that was
        // written; key i pairs with value i.
        int[] iArr = new int[i];
        parcel.readIntArray(iArr);
        Parcelable[] parcelableArrayReadParcelableArray = parcel.readParcelableArray(classLoader);
        this.childStates = new SparseArray(i);
        for (int i2 = 0; i2 < i; i2++) {
            this.childStates.append(iArr[i2], parcelableArrayReadParcelableArray[i2]);
        }
    }

    @Override // savedstate.ParcelSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.superState, i);
        SparseArray sparseArray = this.childStates;
        // A null childStates is written as zero entries and therefore reads back as an empty
        // SparseArray.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] iArr = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (int i2 = 0; i2 < size; i2++) {
            iArr[i2] = this.childStates.keyAt(i2);
            parcelableArr[i2] = (Parcelable) this.childStates.valueAt(i2);
        }
        parcel.writeIntArray(iArr);
        parcel.writeParcelableArray(parcelableArr, i);
    }
}
