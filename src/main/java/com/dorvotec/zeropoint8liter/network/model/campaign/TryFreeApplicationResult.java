/*
 * Holds campaign, applicant and recipient details read from JSON by the matching mapper. Once
 * parsing ends, onParseComplete adjusts the thumbnail URL. The object also travels through Android
 * Parcels, where writeToParcel and readToParcel must keep the same field order. campaignBgImageUrl
 * and modify are not JSON fields and move only through parcels.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Data;

@Data
@JsonObject
public class TryFreeApplicationResult extends CommonResult implements Parcelable {

    /**
     * Package-private so the mapper in this package can assign the field directly.
     */
    @JsonField
    Long campaignId;

    @JsonField
    String campaignName;

    @JsonField
    String nickname;

    @JsonField
    String campaignThumbnailImageUrl;

    @JsonField
    ShareUrl shareUrl;

    @JsonField
    String receiverName;

    @JsonField
    String receiverAddress;

    /**
     * Not mapped from JSON; filled only by parcel reading or the Lombok setter.
     */
    private String campaignBgImageUrl;

    private boolean modify;

    /**
     * The mapper calls this after all fields are read. A non-empty URL gets the literal "640"
     * appended, so "abc" becomes "abc640"; null or "" stays unchanged.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        if (!TextUtils.isEmpty(campaignThumbnailImageUrl)) {
            campaignThumbnailImageUrl += "640";
        }
    }

    /**
     * The mapper needs this no-argument constructor.
     */
    public TryFreeApplicationResult(){}

    protected TryFreeApplicationResult(Parcel in) {
        readToParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }



    public void readToParcel(Parcel in) {
        // readValue pairs with writeValue, whose type tag lets a null Long survive the parcel.
        campaignId = (Long) in.readValue(Long.class.getClassLoader());
        campaignName = in.readString();
        nickname = in.readString();
        campaignThumbnailImageUrl = in.readString();
        shareUrl = (ShareUrl) in.readSerializable();
        receiverName = in.readString();
        receiverAddress = in.readString();
        campaignBgImageUrl = in.readString();
        // Stored as "Y" or "N"; any string other than "Y" reads as false.
        modify = in.readString().equals("Y") ? true : false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel is read by position, so this order must match readToParcel exactly.
        dest.writeValue(campaignId);
        dest.writeString(campaignName);
        dest.writeString(nickname);
        dest.writeString(campaignThumbnailImageUrl);
        // Needs ShareUrl to be Serializable, and readToParcel casts it back.
        dest.writeSerializable(shareUrl);
        dest.writeString(receiverName);
        dest.writeString(receiverAddress);
        dest.writeString(campaignBgImageUrl);
        dest.writeString(modify ? "Y" : "N");
    }

    public static final Creator<TryFreeApplicationResult> CREATOR = new Creator<TryFreeApplicationResult>() {
        @Override
        public TryFreeApplicationResult createFromParcel(Parcel in) {
            return new TryFreeApplicationResult(in);
        }

        @Override
        public TryFreeApplicationResult[] newArray(int size) {
            return new TryFreeApplicationResult[size];
        }
    };
}
