/*
 * Holds the title, text, link, image and message id for sharing a review. Lombok's @Data supplies
 * the accessors, equals, hashCode and toString. The numbers are boxed so that a missing value
 * stays null.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import lombok.Data;

@JsonObject
@Data
public class ReviewShareInfo implements Serializable {
    @JsonField
    String title;
    @JsonField(name = "message")
    String description;
    @JsonField
    String url;
    @JsonField
    String imageUrl;
    @JsonField
    Long messageId;
    @JsonField
    Integer imageWidth;
    @JsonField
    Integer imageHeight;
}
