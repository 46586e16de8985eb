/*
 * Holds the feed list from a user timeline response, each entry keeping its string id and picture
 * URL; the fields are set by the companion mappers.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@JsonObject
public class WeiboFeeds {
    @JsonField(name = "statuses")
    ArrayList<Feed> feeds;

    @Getter
    @JsonObject
    public static class Feed {
        @JsonField(name = "idstr")
        String id;

        @JsonField(name = "original_pic")
        String thumbnailUrl;
    }
}
