/*
 * Parcels a list of items together with enabled and visible flags, using field numbers 1 to 3
 * inside a header section. It is created through an IndexedCreator with selector 27.
 */
package parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import writer.ViewUtils;

import creators.IndexedCreator;

import model.ParcelableModel;

public final class ItemsResponse extends ParcelableModel {
    public static final Parcelable.Creator<ItemsResponse> CREATOR = new IndexedCreator(27);
    public final List items;
    public final boolean isEnabled;
    public final boolean isVisible;

    public ItemsResponse(ArrayList items, boolean isEnabled, boolean isVisible) {
        this.items = items;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ViewUtils.beginHeader(parcel, 20293);
        // The list goes out as an unmodifiable view; if items is null,
        // Collections.unmodifiableList throws NullPointerException.
        ViewUtils.writeList(parcel, 1, Collections.unmodifiableList(this.items));
        ViewUtils.writeBoolean(parcel, 2, this.isEnabled);
        ViewUtils.writeBoolean(parcel, 3, this.isVisible);
        ViewUtils.finishHeader(parcel, start);
    }
}
