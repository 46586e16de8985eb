/*
 * Holds product policy texts and three DetailItem lists; its JSON mapper fills it and it travels
 * between Android components as a Parcelable. The JSON names are set on the @JsonField
 * annotations, and some differ from the Java names. writeToParcel and readToParcel must handle the
 * fields in the same order.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
@JsonObject
public class BuyProductInfos extends CommonResult implements Parcelable {

    @Getter @JsonField String deliveryPolicy;

    @Getter @JsonField String exchangePolicy;

    @Getter @JsonField(name = "productInfoItems") ArrayList<DetailItem> descriptions;

    @Getter @JsonField(name = "productNoticeInfosLabel") String productInfoType;

    @Getter @JsonField(name = "productNoticeInfoItems") ArrayList<DetailItem> infos;

    @Getter @JsonField(name = "partnerInfoItems") protected ArrayList<DetailItem> partnerInfos;

    @Getter @Setter private boolean hasMoreInfos;

    public BuyProductInfos() {
        super();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, then descriptions, infos and
     * partnerInfos. Changing one method without the other puts values into the wrong fields. Each
     * list is created fresh before readTypedList fills it.
     */
    public void readToParcel(Parcel in) {
        deliveryPolicy = in.readString();
        exchangePolicy = in.readString();
        productInfoType = in.readString();
        descriptions = new ArrayList<>();
        in.readTypedList(descriptions, DetailItem.CREATOR);
        infos = new ArrayList<>();
        in.readTypedList(infos, DetailItem.CREATOR);
        partnerInfos = new ArrayList<>();
        in.readTypedList(partnerInfos, DetailItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deliveryPolicy);
        dest.writeString(exchangePolicy);
        dest.writeString(productInfoType);
        dest.writeTypedList(descriptions);
        dest.writeTypedList(infos);
        dest.writeTypedList(partnerInfos);
    }

    /**
     * CREATOR uses this constructor to rebuild an instance from a parcel.
     */
    protected BuyProductInfos(Parcel in) {
        readToParcel(in);
    }

    public static final Creator<BuyProductInfos> CREATOR = new Creator<BuyProductInfos>() {
        @Override
        public BuyProductInfos createFromParcel(Parcel in) {
            return new BuyProductInfos(in);
        }

        @Override
        public BuyProductInfos[] newArray(int size) {
            return new BuyProductInfos[size];
        }
    };
}
