/*
 * Carries three nullable strings through an Android Parcel. It writes them and reads them back in
 * the same order: first, second, third.
 */
package app.disc.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableTriple implements Parcelable {
    public String first;
    public String second;
    public String third;

    public ParcelableTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(first);
        dest.writeString(second);
        dest.writeString(third);
    }

    /**
     * Must read in exactly the order writeToParcel wrote, or the fields get swapped on the
     * receiving side.
     */
    public ParcelableTriple(Parcel src) {
        first = src.readString();
        second = src.readString();
        third = src.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<ParcelableTriple> CREATOR = new Parcelable.Creator() {
        public ParcelableTriple createFromParcel(Parcel in) {
            return new ParcelableTriple(in);
        }

        public ParcelableTriple[] newArray(int size) {
            return new ParcelableTriple[size];
        }
    };
}
