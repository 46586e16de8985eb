/*
 * Holds the media id string; the explicit name maps it to the snake_case JSON key "media_id".
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@JsonObject
@Data
public class RInstagramMediaId {

    @JsonField(name = "media_id")
    String mediaId;

}
