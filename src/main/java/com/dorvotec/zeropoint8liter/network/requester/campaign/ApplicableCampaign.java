/*
 * Holds one applicable campaign from the server and turns its countdown fields into what the UI
 * shows. After parsing, a missing campaignId falls back to id. setResponseTimeMillis records when
 * the response arrived and sets the starting state. Callers then pass the current time to
 * setRemainingTimeSecond, which picks the timer or stock view and the seconds left, moving from
 * the coming phase to the elapse phase once comingTime has passed.
 */
package com.dorvotec.zeropoint8liter.network.requester.campaign;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryDivConverter;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("unused")
@JsonObject
@Data
@EqualsAndHashCode
public class ApplicableCampaign {

    public static final int UI_TYPE_TIME = 1;
    public static final int UI_TYPE_STOCK = 2;

    @JsonField long id;
    @JsonField Long campaignId;
    @JsonField Long salesId;
    @JsonField(name = "campaignDiv", typeConverter = TryDivConverter.class) ApiEnums.TryDiv tryDiv;
    @JsonField long comingTime;
    @JsonField long elapseTime;
    @JsonField int stock;
    @JsonField Long brandId;
    @JsonField String brandName;
    @JsonField String brandImageUrl;
    @JsonField boolean brandFollow;
    @JsonField Image campaignImage;
    @JsonField(typeConverter = ObjectCodeConverter.class) ApiEnums.ObjectCode linkObjectCode;

    /**
     * The fields below carry no JsonField annotation, so they are neither parsed nor serialized;
     * Lombok's equals and hashCode still include them.
     */
    @Getter
    private int uiType = UI_TYPE_TIME; // 1 == timer 2 == stock view
    @Getter
    private long responseTimeMillis;
    @Getter
    private long remainingTimeSecond;
    @Setter @Getter
    private boolean brandFollowEnabled = true;

    @OnJsonParseComplete
    void onParseComplete() {
        if (campaignId == null) {
            campaignId = id;
        }
        // Only a non-empty URL gets the literal suffix "320"; a null URL stays null.
        if (!TextUtils.isEmpty(brandImageUrl)) {
            brandImageUrl = brandImageUrl + "320";
        }
    }

    public void setBrandFollow(boolean brandFollow) {
        this.brandFollow = brandFollow;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignImage(Image campaignImage) {
        this.campaignImage = campaignImage;
    }

    public void setComingTime(long comingTime) {
        this.comingTime = comingTime;
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLinkObjectCode(ApiEnums.ObjectCode linkObjectCode) {
        this.linkObjectCode = linkObjectCode;
    }

    public void setSalesId(Long salesId) {
        this.salesId = salesId;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTryDiv(ApiEnums.TryDiv tryDiv) {
        this.tryDiv = tryDiv;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }


    public void setResponseTimeMillis(long responseTimeMillis) {
        this.responseTimeMillis = responseTimeMillis;
        // Passing the response time as the current time makes elapsed seconds 0, so the first
        // state comes straight from comingTime, elapseTime and stock.
        setRemainingTimeSecond(responseTimeMillis);
    }

    /**
     * Despite its name, the argument is a current time in milliseconds; elapsed time is measured
     * from responseTimeMillis and truncated to whole seconds, so 2999 ms gives 2.
     */
    public void setRemainingTimeSecond(long currentTimeMillis) {
        long elapsedSeconds = (currentTimeMillis - responseTimeMillis) / 1000;

        if (tryDiv.equals(ApiEnums.TryDiv.TRY_NOW)) {
            if (comingTime > 0) {
                long remainingSeconds = comingTime - elapsedSeconds;
                if (remainingSeconds > 0) {
                    uiType = UI_TYPE_TIME;
                    remainingTimeSecond = remainingSeconds;
                } else {
                    // Once comingTime has passed, the base time moves forward by comingTime
                    // seconds and comingTime is cleared, so later calls take the stock or elapse
                    // branch, with elapsed time counted from the new base.
                    uiType = UI_TYPE_STOCK;
                    elapseTime = elapseTime - comingTime;
                    responseTimeMillis += comingTime * 1000;
                    remainingTimeSecond = 0;
                    comingTime = 0;
                }
            } else if (stock > 0) {
                uiType = UI_TYPE_STOCK;
                remainingTimeSecond = 0;
            } else {
                // With no coming phase and no stock, the timer counts down elapseTime, and the
                // value goes negative once the time has run out.
                uiType = UI_TYPE_TIME;
                remainingTimeSecond = elapseTime - elapsedSeconds;
            }
        } else {
            // Outside TRY_NOW the view is always the timer; only the seconds differ.
            uiType = UI_TYPE_TIME;
            if (comingTime > 0) {
                long remainingSeconds = comingTime - elapsedSeconds;
                if (remainingSeconds > 0) {
                    remainingTimeSecond = remainingSeconds;
                } else {
                    // For example, comingTime 30, elapseTime 100 and 40 seconds elapsed give
                    // remainingSeconds -10, and elapseTime becomes 70 here.
                    elapseTime = elapseTime - comingTime;
                    responseTimeMillis += comingTime * 1000;
                    // With the example above, 40 seconds elapsed gives 70 - (40 - 30) = 60.
                    remainingTimeSecond = elapseTime - (elapsedSeconds - comingTime);
                    comingTime = 0;
                }
            } else {
                remainingTimeSecond = elapseTime - elapsedSeconds;
            }
        }
    }
}
