package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Data;

/**
 * 구독 결과. 현재 구독한 사용자의 구독자 수만 응답결과로 전달됨.
 */
@Data
@JsonObject
public class Follow extends CommonResult {

    /**
     * A missing key, or a null value, leaves the count at 0.
     */
    @JsonField
    int followerCount;
}
