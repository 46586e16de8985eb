/*
 * Holds the mid string from the query response; the package-private field is set directly by the
 * mapper.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@JsonObject
public class WeiboFeedMid {
    @JsonField
    String mid;
}
