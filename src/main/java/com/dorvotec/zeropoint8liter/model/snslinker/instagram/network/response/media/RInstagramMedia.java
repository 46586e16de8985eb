/*
 * Holds the decoded "meta" and "data" members; package-private fields let the mapper in this
 * package assign them directly, while @Data adds accessors.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.RInstagramResponseCode;

import lombok.Data;

@JsonObject
@Data
public class RInstagramMedia {

    @JsonField
    RInstagramResponseCode meta;
    @JsonField
    InstagramMediaData data;

}
