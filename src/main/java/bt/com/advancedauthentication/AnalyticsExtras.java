/*
 * Wraps a string-to-string map of analytics extras so it can be carried in a Parcel. writeToParcel
 * stores the whole map as one serialized value, and CREATOR rebuilds it through the Parcel
 * constructor with readSerializable.
 */
package bt.com.advancedauthentication;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class AnalyticsExtras implements Parcelable {

    public static final Parcelable.Creator<AnalyticsExtras> CREATOR = new Parcelable.Creator<AnalyticsExtras>() {
        @Override
        public AnalyticsExtras createFromParcel(Parcel parcel) {
            return new AnalyticsExtras(parcel);
        }

        @Override
        public AnalyticsExtras[] newArray(int i) {
            return new AnalyticsExtras[i];
        }
    };
    private final HashMap<String, String> extras;

    public AnalyticsExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    public HashMap<String, String> getExtras() {
        return this.extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(extras);
    }

    public AnalyticsExtras(Parcel parcel) {
        // Unchecked cast: this works only if the parcel was written by writeToParcel, because both
        // sides rely on a single serialized map.
        extras = (HashMap<String, String>) parcel.readSerializable();
    }
}
