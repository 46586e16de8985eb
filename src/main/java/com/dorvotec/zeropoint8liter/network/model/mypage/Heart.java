/*
 * Holds one liked item: its ids, elapsed time, image, name, buy type, score, timer colour and
 * prices. Most fields map to JSON keys of the same name, and productId comes from "id". salesPrice
 * has no JSON mapping and is derived once parsing completes. getImage returns the image's URL, not
 * the Image object, or an empty string when no image was parsed.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.Image;

/**
 * Model for - Like
 */
@JsonObject
public class Heart {

    @JsonField
    int objectIndex;

    @JsonField(name = "id")
    String productId;

    @JsonField
    String campaignId;

    @JsonField
    long elapseTime;

    @JsonField
    Image image;

    @JsonField
    Float score;

    @JsonField
    String name;

    @JsonField
    String buyType;

    @JsonField
    String viewTimerColor;

    @JsonField
    Float discountPrice;

    @JsonField
    Float originPrice;

    /**
     * salesPrice stays null until onParseComplete sets it. It remains null if neither price is
     * positive.
     */
    Float salesPrice;

    public int getObjectIndex() {
        return objectIndex;
    }

    public String getProductId() {
        return productId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public long getElapseTime() {
        return elapseTime;
    }

    public String getImage() {
        return null != image ? image.getUrl() : "";
    }

    public Float getScore() {
        return score;
    }

    public String getName() {
        return name;
    }

    public String getBuyType() {
        return buyType;
    }

    public Float getSalesPrice() {
        return salesPrice;
    }

    public String getViewTimerColor() {
        return viewTimerColor;
    }

    @Override
    public String toString() {
        return "Heart{" +
                "objectIndex=" + objectIndex +
                ", productId='" + productId + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", elapseTime=" + elapseTime +
                ", image=" + image +
                ", score=" + score +
                ", name='" + name + '\'' +
                ", buyType='" + buyType + '\'' +
                ", viewTimerColor='" + viewTimerColor + '\'' +
                ", discountPrice=" + discountPrice +
                ", originPrice=" + originPrice +
                ", salesPrice=" + salesPrice +
                '}';
    }

    @OnJsonParseComplete
    void onParseComplete() {
        // A positive discount price wins. With discount 8000 and origin 10000, salesPrice is 8000.
        // With discount 0 or null and origin 10000, it is 10000. If neither is positive,
        // salesPrice is left unchanged, which is null on a freshly parsed object.
        if ((null != discountPrice) && (discountPrice > 0)) {
            salesPrice = discountPrice;
        } else if ((null != originPrice) && (originPrice > 0)) {
            salesPrice = originPrice;
        }
    }

    /**
     * Copies the fields of this object into the given Heart and overwrites its values, so the
     * argument must not be null. The Image is copied by reference, so both objects share one
     * Image.
     */
    public void clone(Heart heart) {
        heart.objectIndex = this.objectIndex;
        heart.productId = this.productId;
        heart.campaignId = this.campaignId;
        heart.elapseTime = this.elapseTime;
        heart.image = this.image;
        heart.score = this.score;
        heart.name = this.name;
        heart.buyType = this.buyType;
        heart.viewTimerColor = this.viewTimerColor;
        heart.productId = this.productId;
        heart.discountPrice = this.discountPrice;
        heart.originPrice = this.originPrice;
        heart.salesPrice = this.salesPrice;
    }
}
