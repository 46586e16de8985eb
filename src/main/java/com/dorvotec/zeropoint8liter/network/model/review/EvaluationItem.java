/*
 * Holds one evaluation entry with an id, a name and a score. The entry is read from and written to
 * JSON through its mapper, and it is Parcelable.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject
@Data
public class EvaluationItem implements Parcelable {

    //evaluationItemId
    @JsonField(name = "evaluationItemId") long id;
    //evaluationItemName
    @JsonField(name = "evaluationItemName") String name;
    //score
    @JsonField(name = "score") float value;

    public EvaluationItem() {
    }

    protected EvaluationItem(Parcel in) {
        readToParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads a long, a string and a float in the order that writeToParcel writes them. Changing one
     * side without the other shifts every later read.
     */
    public void readToParcel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        value = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeFloat(value);

    }

    /**
     * Android's Parcelable factory: createFromParcel goes through the protected constructor and so
     * through readToParcel.
     */
    public static final Creator<EvaluationItem> CREATOR = new Creator<EvaluationItem>() {
        @Override
        public EvaluationItem createFromParcel(Parcel in) {
            return new EvaluationItem(in);
        }

        @Override
        public EvaluationItem[] newArray(int size) {
            return new EvaluationItem[size];
        }
    };
}
