/*
 * Model for one page of review comments, with two counts and a product name, extending
 * CommonResult; Lombok's @Data supplies the accessors the mapper uses.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;

@JsonObject
@Data
public class CommentList extends CommonResult {

    //countOfTotalReviewCommentItem
    @JsonField(name ="countOfTotalReviewCommentItem") int commentCountPerReview;
    //countOfSiblingReviewCommentItem
    @JsonField(name = "countOfSiblingReviewCommentItem") int totalUnit;
    //reviewCommentItemList
    @JsonField(name = "reviewCommentItemList") ArrayList<Comment> comments;
    //productName
    @JsonField String productName;
}
