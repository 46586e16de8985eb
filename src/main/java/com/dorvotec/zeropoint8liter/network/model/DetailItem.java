/*
 * Holds a label and value pair that is read from JSON and passed between Android components as a
 * Parcelable. The JSON mapping fills title and text from the product keys and the partner fields
 * from the partner keys. onParseComplete then lets any non-null partner value replace title or
 * text. Only title and text are written to a Parcel, in that order.
 */
package com.dorvotec.zeropoint8liter.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

@JsonObject
public class DetailItem implements Parcelable {
    @JsonField(name = "productLabel")
    String title;
    @JsonField(name = "productValue")
    String text;

    @JsonField
    String partnerLabel;
    @JsonField
    String partnerValue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public DetailItem() {
    }

    /**
     * readToParcel must read in the same order that writeToParcel writes, title then text, or the
     * two strings come back swapped.
     */
    protected DetailItem(Parcel in) {
        readToParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readToParcel(Parcel in){
        title = in.readString();
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The partner fields are not written, so an item rebuilt from a Parcel has them null.
        dest.writeString(title);
        dest.writeString(text);
    }

    public static final Parcelable.Creator<DetailItem> CREATOR = new Parcelable.Creator<DetailItem>() {
        @Override
        public DetailItem createFromParcel(Parcel in) {
            return new DetailItem(in);
        }

        @Override
        public DetailItem[] newArray(int size) {
            return new DetailItem[size];
        }
    };

    @Override
    public String toString() {
        return "Description{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    /**
     * Example: {"productLabel":"Size","partnerLabel":"Dim"} ends with title "Dim". With no partner
     * key, or a JSON null one, the product value stays.
     */
    @OnJsonParseComplete
    void onParseComplete(){
        if(partnerLabel != null) title = partnerLabel;
        if(partnerValue != null) text = partnerValue;
    }
}
