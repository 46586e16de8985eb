/*
 * Holds one shipping address as both a JSON model and an Android Parcelable. Lombok supplies
 * accessors, equals, hashCode and toString; the JSON hooks keep english and language in step, and
 * the parcel methods copy the fields in one fixed order.
 */
package com.dorvotec.zeropoint8liter.network.model.shipping;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bluelinelabs.logansquare.annotation.OnPreJsonSerialize;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.CountryConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.LanguageConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;

@JsonObject
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@Setter
public class ShippingAddress implements Parcelable {
    @JsonField
    Long id;

    @JsonField(typeConverter = YNConverter.class)
    boolean defaultYn;

    @JsonField
    String title;

    @JsonField
    String receiverAddress1;

    /**
     * Defaults to empty, so an address whose JSON lacks this key still serializes it as an empty
     * string instead of omitting it.
     */
    @JsonField
    String receiverAddress2 = "";

    @JsonField(typeConverter = CountryConverter.class)
    ApiEnums.Country receiverCountry;

    @JsonField
    String receiverName;

    @JsonField
    String receiverPhone;

    @JsonField
    String receiverZipcode;

    @JsonField(typeConverter = LanguageConverter.class)
    ApiEnums.Language language;

    @JsonField
    String city;

    @JsonField(name = "state")
    String stateCodeValueName;

    @JsonField(name = "stateCode")
    String stateCodeValueUid;

    String stateCodeValue;

    @JsonField
    String district;

    /**
     * Not a JSON field; it is derived from language after parsing and carried through parcels,
     * where language itself is not written.
     */
    boolean english;

    @OnJsonParseComplete
    void onParseComplete(){
        if(language != null && language.equals(ApiEnums.Language.en))
            english = true;
    }

    @OnPreJsonSerialize
    void onPreJsonSerialize(){
        // A copy rebuilt through CREATOR has a null language, since language is not parcelled, so
        // this restores en from the flag before JSON is written.
        if(english)
            language = ApiEnums.Language.en;
    }

    protected ShippingAddress(Parcel in) {
        readToParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel has no keys, so reads must match writeToParcel's order exactly; a field added to
     * one method must go in the same place in the other.
     */
    public void readToParcel(Parcel in){
        defaultYn = in.readString().equals("Y");
        english = in.readString().equals("Y");
        title = in.readString();
        receiverAddress1 = in.readString();
        receiverAddress2 = in.readString();
        // The ordinal indexes the enum's declaration order, so reordering ApiEnums.Country
        // constants changes which country an existing parcel yields.
        receiverCountry = ApiEnums.Country.values()[in.readInt()];
        receiverName = in.readString();
        receiverPhone = in.readString();
        receiverZipcode = in.readString();
        city = in.readString();
        stateCodeValueName = in.readString();
        stateCodeValueUid = in.readString();
        district = in.readString();
        // the id is only present when the marker byte is set
        id = in.readByte() != 0 ? in.readLong() : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(defaultYn ? "Y" : "N");
        dest.writeString(english ? "Y" : "N");
        dest.writeString(title);
        dest.writeString(receiverAddress1);
        dest.writeString(receiverAddress2);
        dest.writeInt(receiverCountry.ordinal());
        dest.writeString(receiverName);
        dest.writeString(receiverPhone);
        dest.writeString(receiverZipcode);
        dest.writeString(city);
        dest.writeString(stateCodeValueName);
        dest.writeString(stateCodeValueUid);
        dest.writeString(district);
        // Writes 1 followed by the long for a present id, or just 0 for null, which readToParcel
        // checks before reading a long.
        dest.writeByte((byte) (id != null ? 1 : 0));
        if (id != null)
            dest.writeLong(id);
    }

    /**
     * Android looks up this static field to rebuild addresses from parcels.
     */
    public static final Creator<ShippingAddress> CREATOR = new Creator<ShippingAddress>() {
        @Override
        public ShippingAddress createFromParcel(Parcel in) {
            return new ShippingAddress(in);
        }

        @Override
        public ShippingAddress[] newArray(int size) {
            return new ShippingAddress[size];
        }
    };
}
