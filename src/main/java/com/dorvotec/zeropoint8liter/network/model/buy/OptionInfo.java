/*
 * A two-string model that is filled from JSON by its generated mapper and can also be passed
 * between Android components as a Parcelable. After JSON parsing it appends "640" to a non-empty
 * url. The parcel is read in the same order it is written.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

@JsonObject
public class OptionInfo implements Parcelable{
    @JsonField
    String imageDescription;

    @JsonField
    String url;

    public String getImageDescription() {
        return imageDescription;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The generated mapper creates instances through this no-argument constructor.
     */
    public OptionInfo(){

    }

    protected OptionInfo(Parcel in) {readToParcel(in);}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the same order writeToParcel writes, imageDescription then url; changing one
     * order without the other swaps the values.
     */
    public void readToParcel(Parcel in){
        imageDescription = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageDescription);
        dest.writeString(url);
    }

    public static final Creator<OptionInfo> CREATOR = new Creator<OptionInfo>() {
        @Override
        public OptionInfo createFromParcel(Parcel in) {
            // Unparceling does not run onParseComplete, so the url carried in the parcel is not
            // suffixed a second time.
            return new OptionInfo(in);
        }

        @Override
        public OptionInfo[] newArray(int size) {
            return new OptionInfo[size];
        }
    };

    @Override
    public String toString() {
        return "OptionInfo{" +
                "imageDescription='" + imageDescription + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    @OnJsonParseComplete
    void onParseComplete() {
        // Appends "640" to a non-empty url, so "abc" becomes "abc640"; null or empty values are
        // kept.
        if (url != null && !url.isEmpty())
            url = url + "640";
    }
}
