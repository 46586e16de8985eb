package com.dorvotec.zeropoint8liter.v2.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.BuyDivConverter;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;

import java.util.ArrayList;

import lombok.Data;

/**
 * Lombok generates the accessors. The two setters written out below replace the generated ones, so
 * assigning either one also recomputes uiType and remainingTimeSecond.
 */
@Data
@JsonObject
public class BuyItem {

    public static final int UI_TYPE_TIME = 1;
    public static final int UI_TYPE_STOCK = 2;
    public static final int UI_TYPE_PRICE = 3;

    @JsonField(name = "id")
    private Long salesId;

    @JsonField(name = "salesDiv", typeConverter = BuyDivConverter.class)
    private ApiEnums.BuyDiv buyDiv;

    @JsonField
    private boolean success;

    @JsonField
    private long comingTime;

    @JsonField
    private long elapseTime;

    @JsonField
    private int stock;

    @JsonField(name = "salesImage")
    private Image image;

    @JsonField
    private String name;

    @JsonField
    private String displayOriginPrice;

    @JsonField
    private String displaySellingPrice;

    @JsonField
    private ArrayList<ReactItem> reactItems;

    /**
     * Shows the price until a timing setter runs.
     */
    private int uiType = UI_TYPE_PRICE;

    private long responseTimeMillis;

    private long remainingTimeSecond;

    private int reactIndex;

    private boolean reacting = true;

    private ArrayList<String> reactImages;

    /**
     * Builds one image URL per react item, in the same order. If reactItems is null, reactImages
     * stays null.
     */
    @OnJsonParseComplete
    void initReactImages() {
        if(reactItems != null) {
            reactImages = new ArrayList<>();
            for(ReactItem item : reactItems) {
                reactImages.add(item.getImageUrl());
            }
        }
    }

    /**
     * responseTimeMillis has to be stored before the call below. Passing the same instant makes
     * the elapsed time 0, so the timer starts from the values the server sent.
     */
    public void setResponseTimeMillis(long responseTimeMillis) {
        this.responseTimeMillis = responseTimeMillis;
        // 초단위 계산을 위한 필수값 업데이트..
        setRemainingTimeSecond(responseTimeMillis);
    }

    /**
     * timeMillis is in milliseconds and is compared against responseTimeMillis. comingTime and
     * elapseTime are counted in seconds. buyDiv must be set before this is called.
     */
    public void setRemainingTimeSecond(long timeMillis) {
        long elapsedSecond = (timeMillis - responseTimeMillis) / 1000L;

        if(buyDiv.equals(ApiEnums.BuyDiv.BUY_NOW)) {
            // 즉시구매
                // 오픈 예정시간이 남아있는경우 시간 타이머
                // 아닌경우 남은 시간을 타이머로
            if(comingTime > 0L) {
                  long leftSecond = comingTime - elapsedSecond;
                  if(leftSecond > 0L) {
                      // 오픈예정시간이 남은경우 시간 타이머
                      uiType = UI_TYPE_TIME;
                      remainingTimeSecond = leftSecond;
                  } else {
                      // 오픈예정시간이 지났으면 남은 시간 타이머 시작.
                      uiType = UI_TYPE_TIME;
                      // This branch runs only once. Resetting comingTime to 0 sends later calls to
                      // the branch with no opening time, so elapseTime is not reduced again.
                      // Example: comingTime 30, elapseTime 100, called 45 s after the response:
                      // elapseTime becomes 70 and remaining is 55.
                      elapseTime -= comingTime;
                      responseTimeMillis += comingTime * 1000L;
                      remainingTimeSecond = elapseTime - (elapsedSecond - comingTime);
                      comingTime = 0L;
                  }
            } else {
                uiType = UI_TYPE_TIME;
                remainingTimeSecond = elapseTime - elapsedSecond;
            }
        } else {
            // 반응형 구매방식
            // 오픈 예정시간이 남아있는경우 시간 타이머 표시
            // 아닌경우는 가격 표시
            if(comingTime > 0L) {
                long leftSecond = comingTime - elapsedSecond;
                if(leftSecond > 0L) {
                    // 오픈예정시간이 남은경우 시간 타이머
                    uiType = UI_TYPE_TIME;
                    remainingTimeSecond = leftSecond;
                } else {
                    // Once opening has passed, this type shows the price with no timer. elapseTime
                    // is still reduced once, as in the other branch.
                    uiType = UI_TYPE_PRICE;
                    remainingTimeSecond = 0L;
                    elapseTime -= comingTime;
                    comingTime = 0L;
                }
            } else {
                uiType = UI_TYPE_PRICE;
                remainingTimeSecond = 0L;
            }
        }
    }

}
