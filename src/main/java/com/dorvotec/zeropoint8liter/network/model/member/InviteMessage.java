/*
 * Response model that adds one optional ShareUrl object to the common result fields, with a Lombok
 * getter and toString.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Getter;
import lombok.ToString;

@JsonObject
@Getter
@ToString
public class InviteMessage extends CommonResult {
    @JsonField
    ShareUrl shareUrl;
}
