/*
 * Link preview data for a review: image and link URLs plus a description stored as content,
 * alongside the fields inherited from CommonResult.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Data;

@Data
@JsonObject
public class ReviewExternalLink extends CommonResult {
    @JsonField
    String imageUrl;
    @JsonField(name = "description")
    String content;
    @JsonField
    String linkUrl;
}
