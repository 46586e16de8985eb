/*
 * Models one campaign entry read from JSON and works out the countdown shown for it. After
 * parsing, populateReactImages copies each react item's image URL into reactImages.
 * setResponseTimeMillis stores the reference time and then calls setRemainingTimeSecond with that
 * same value, so the first result uses zero elapsed seconds; later calls pass a newer timestamp.
 * setRemainingTimeSecond chooses uiType and remainingTimeSecond from tryDiv, comingTime,
 * elapseTime and stock, and needs tryDiv to be non-null because it calls equals on it.
 */
package com.dorvotec.zeropoint8liter.v2.model.trys;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryDivConverter;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class TryItem {

    public static final int UI_TYPE_TIME = 1;
    public static final int UI_TYPE_STOCK = 2;

    @JsonField(name = "id")
    Long campaignId;

    @JsonField
    Long salesId;

    @JsonField(name = "campaignDiv", typeConverter = TryDivConverter.class)
    ApiEnums.TryDiv tryDiv;

    @JsonField
    boolean success;

    @JsonField
    long comingTime;

    @JsonField
    long elapseTime;

    @JsonField
    int stock;

    @JsonField(name = "campaignImage")
    Image image;

    @JsonField
    ArrayList<ReactItem> reactItems;

    private int uiType = UI_TYPE_TIME;
    private long responseTimeMillis;
    private long remainingTimeSecond;
    private int reactIndex;
    private boolean reacting = true;
    private ArrayList<String> reactImages;

    @OnJsonParseComplete
    void populateReactImages() {
        // reactImages stays null when the JSON had no reactItems array.
        if (reactItems != null) {
            reactImages = new ArrayList<>();

            for (ReactItem reactItem : reactItems) {
                reactImages.add(reactItem.getImageUrl());
            }
        }
    }

    public void setResponseTimeMillis(long responseTimeMillis) {
        this.responseTimeMillis = responseTimeMillis;
        setRemainingTimeSecond(responseTimeMillis);
    }

    public void setRemainingTimeSecond(long closedDateMillis) {
        // Whole seconds since the reference time, truncated; for example, closedDateMillis 7500
        // with responseTimeMillis 2000 gives 5.
        long past = ((closedDateMillis - responseTimeMillis) / 1000);

        if (tryDiv.equals(ApiEnums.TryDiv.TRY_NOW)) {
            if (comingTime > 0) {
                if ((comingTime - past) > 0) {
                    // NOT OPENED
                    uiType = UI_TYPE_TIME;
                    this.remainingTimeSecond = (comingTime - past);
                } else {

                    // OPEN
                    uiType = UI_TYPE_STOCK;
                    // Rebases to the opening moment: with comingTime 10 and elapseTime 100,
                    // elapseTime becomes 90 and the reference moves 10000 ms later, so the next
                    // call measures from opening; zeroing comingTime stops this shift from
                    // repeating.
                    elapseTime -= comingTime;
                    responseTimeMillis += comingTime * 1000;
                    this.remainingTimeSecond = 0;
                    comingTime = 0;

                }
            } else {
                if (stock > 0) {
                    uiType = UI_TYPE_STOCK;
                    this.remainingTimeSecond = 0;
                } else {
                    uiType = UI_TYPE_TIME;
                    this.remainingTimeSecond = (elapseTime - past);
                }
            }
        } else {
            uiType = UI_TYPE_TIME;

            if (comingTime > 0) {
                if ((comingTime - past) > 0) {
                    // NOT OPENED
                    this.remainingTimeSecond = (comingTime - past);
                } else {
                    // OPEN
                    elapseTime -= comingTime;
                    responseTimeMillis += comingTime * 1000;
                    // Time left after opening: with past 15, comingTime 10 and the already reduced
                    // elapseTime 90, the result is 90 - 5 = 85.
                    this.remainingTimeSecond = (elapseTime - (past - comingTime));
                    comingTime = 0;
                }
            } else {
                this.remainingTimeSecond = (elapseTime - past);
            }
        }
    }

}
