/*
 * Holds one scored evaluation criterion of a review; id is boxed so an absent or null JSON id
 * stays distinct from 0, while score defaults to 0.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;

@Data
@JsonObject
public class ReviewEvaluationItem {
    @JsonField(name = "evaluationItemId")
    Long id;
    @JsonField(name = "evaluationItemName")
    String name;
    @JsonField
    float score;
}
