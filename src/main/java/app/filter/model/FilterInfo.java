/*
 * Filter entry that Gson fills from the JSON keys named in its annotations and that can be passed
 * in a Parcel between Android components.
 */
package app.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FilterInfo implements Parcelable {
    @SerializedName("index")
    private int index;
    @SerializedName("fileName")
    private String fileName = "";
    @SerializedName("prefix")
    private String prefix = "";
    @SerializedName("locked")
    private boolean locked = true;

    public FilterInfo() {
    }

    public String getFileName() {
        return fileName;
    }

    public int getIndex() {
        return index;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order index, file name, prefix, locked, and the Parcel
        // constructor must read them back in exactly that order.
        dest.writeInt(index);
        dest.writeString(fileName);
        dest.writeString(prefix);
        dest.writeInt(locked ? 1 : 0);
    }

    public static final Creator<FilterInfo> CREATOR = new Creator<FilterInfo>() {
        @Override
        public FilterInfo createFromParcel(Parcel source) {
            return new FilterInfo(source);
        }

        @Override
        public FilterInfo[] newArray(int size) {
            return new FilterInfo[size];
        }
    };

    public FilterInfo(Parcel source) {
        index = source.readInt();
        fileName = source.readString();
        prefix = source.readString();
        locked = source.readInt() == 1;
    }
}
