/*
 * Holds the decoded "meta" member and the "data" list of media items, which stays null unless the
 * JSON supplied an array; @Data adds accessors.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.RInstagramResponseCode;

import java.util.ArrayList;

import lombok.Data;

@JsonObject
@Data
public class RInstagramMedias {

    @JsonField
    RInstagramResponseCode meta;
    @JsonField
    ArrayList<InstagramMediaData> data;

}
