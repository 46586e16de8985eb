/*
 * Holds one address row plus the user's detail line, and moves it between screens as a Parcelable.
 * The JSON mapper fills the four annotated fields directly, which is why they are package-private.
 * The Parcel constructor and writeToParcel share one fixed field order.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One address of the juso.go.kr address search (keys roadAddr, jibunAddr, engAddr, zipNo). details
 * is the line the user types; it is not part of the search answer.
 */
@JsonObject
public class Address implements Parcelable {

    /**
     * Package-private so the mapper in this package can set it without a setter.
     */
    @JsonField
    String roadAddr;

    @JsonField
    String jibunAddr;

    @JsonField
    String engAddr;

    @JsonField
    String zipNo;

    /**
     * Not a JSON field, so the mapper neither reads nor writes it; it survives only through the
     * Parcel.
     */
    private String details;

    public Address() {
    }

    /**
     * The read order must stay roadAddr, jibunAddr, engAddr, zipNo, details, or the values land in
     * the wrong fields.
     */
    protected Address(Parcel in) {
        roadAddr = in.readString();
        jibunAddr = in.readString();
        engAddr = in.readString();
        zipNo = in.readString();
        details = in.readString();
    }

    public String getRoadAddr() {
        return roadAddr;
    }

    public void setRoadAddr(String roadAddr) {
        this.roadAddr = roadAddr;
    }

    public String getJibunAddr() {
        return jibunAddr;
    }

    public String getEngAddr() {
        return engAddr;
    }

    public void setEngAddr(String engAddr) {
        this.engAddr = engAddr;
    }

    public String getZipNo() {
        return zipNo;
    }

    public void setZipNo(String zipNo) {
        this.zipNo = zipNo;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(roadAddr);
        dest.writeString(jibunAddr);
        dest.writeString(engAddr);
        dest.writeString(zipNo);
        dest.writeString(details);
    }

    /**
     * Android uses this creator to rebuild Address objects and arrays from a Parcel.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
