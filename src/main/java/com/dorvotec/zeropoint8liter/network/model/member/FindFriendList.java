/*
 * Holds one friend-search result on top of the shared CommonResult fields; both JSON keys differ
 * from the Java field names, and Lombok @Data supplies the accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

/**
 * 친구 찾기 목록 결과
 * <p>
 * 서버 응답결과는 searchFriendItems와 totalCountOfSearchFriendItem 필드로 전달된다.
 */
@Data
@JsonObject
public class FindFriendList extends CommonResult {

    @JsonField(name = "totalCountOfSearchFriendItem")
    int totalCount;

    @JsonField(name = "searchFriendItems")
    ArrayList<FindFriendItem> friends;


}
