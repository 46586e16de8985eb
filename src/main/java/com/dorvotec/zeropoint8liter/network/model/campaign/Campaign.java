package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import lombok.Data;
import lombok.ToString;

/**
 * viewTimerColor keeps "W" only when the field is absent; a JSON null overwrites it with null.
 */
@Data
@ToString
@JsonObject
public class Campaign extends CommonResult {

    /**
     * JsonField
     * String campaignId : 캠페인 아이디
     * long elapseTime : 카운트다운 데이터
     * Image image: 캠페인 이미지
     * boolean successCase : 성공여부
     * String viewTimerColor : 카운트다운 색상
     */
    @JsonField
    String campaignId;
    @JsonField
    long elapseTime;
    /**
     * The JSON key is campaignImage, not the Java field name.
     */
    @JsonField(name = "campaignImage")
    Image image;
    @JsonField(name = "successYn", typeConverter = YNConverter.class)
    boolean successCase;
    /**
     * viewTimerColor default="W"
     */
    @JsonField
    String viewTimerColor = "W";
}
