/*
 * Carries six boolean permissions (SMS, calls, data, Wi-Fi, roaming, voice) in a Parcelable. It is
 * created through an IndexedCreator with selector 29. writeToParcel opens a header, writes each
 * flag under its own field number and then closes the header.
 */
package parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import writer.ViewUtils;

import creators.IndexedCreator;

import model.ParcelableModel;

public final class FeatureFlags extends ParcelableModel {
    public static final Parcelable.Creator<FeatureFlags> CREATOR = new IndexedCreator(29);
    public final boolean allowSms;
    public final boolean allowCalls;
    public final boolean allowData;
    public final boolean allowWifi;
    public final boolean allowRoaming;
    public final boolean allowVoice;

    public FeatureFlags(boolean allowSms, boolean allowCalls, boolean allowData, boolean allowWifi, boolean allowRoaming, boolean allowVoice) {
        this.allowSms = allowSms;
        this.allowCalls = allowCalls;
        this.allowData = allowData;
        this.allowWifi = allowWifi;
        this.allowRoaming = allowRoaming;
        this.allowVoice = allowVoice;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginHeader is the start position that finishHeader needs to close
        // the section.
        int start = ViewUtils.beginHeader(parcel, 20293);
        // Field numbers 1 to 6 tag the booleans in the parcel, so the matching reader depends on
        // them staying as they are.
        ViewUtils.writeBoolean(parcel, 1, this.allowSms);
        ViewUtils.writeBoolean(parcel, 2, this.allowCalls);
        ViewUtils.writeBoolean(parcel, 3, this.allowData);
        ViewUtils.writeBoolean(parcel, 4, this.allowWifi);
        ViewUtils.writeBoolean(parcel, 5, this.allowRoaming);
        ViewUtils.writeBoolean(parcel, 6, this.allowVoice);
        ViewUtils.finishHeader(parcel, start);
    }
}
