/*
 * Parcels a Status together with a FeatureFlags under field numbers 1 and 2 in one header section.
 * It is created through an IndexedCreator with selector 28.
 */
package parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import writer.ViewUtils;

import creators.IndexedCreator;

import model.ParcelableModel;

public final class StatusResponse extends ParcelableModel {
    public static final Parcelable.Creator<StatusResponse> CREATOR = new IndexedCreator(28);
    public final Status status;
    public final FeatureFlags flags;

    public StatusResponse(Status status, FeatureFlags featureFlags) {
        this.status = status;
        this.flags = featureFlags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = ViewUtils.beginHeader(parcel, 20293);
        ViewUtils.writeParcelable(parcel, 1, this.status, i);
        // The flags are nested through their own writeToParcel, with the same flags value i passed
        // down.
        ViewUtils.writeParcelable(parcel, 2, this.flags, i);
        ViewUtils.finishHeader(parcel, start);
    }
}
