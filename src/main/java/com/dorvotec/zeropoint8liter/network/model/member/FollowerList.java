/*
 * Holds a follower-list response on top of CommonResult: the nickname, a count read from the JSON
 * key followCount, and the follower entries. Lombok @Data supplies the accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

/**
 * 구독자 목록
 */
@Data
@JsonObject
public class FollowerList extends CommonResult {

    @JsonField
    String nickname;

    @JsonField(name = "followCount")
    int totalCount;

    @JsonField
    ArrayList<FollowerItem> followers;
}
