/*
 * Search result page used when writing a review: a total count and the matching items, plus
 * whatever response fields CommonResult defines, bound to JSON by LoganSquare.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
@JsonObject
public class ReviewWriteSearchList extends CommonResult {

	@JsonField
	int totalcount;

	@JsonField
	ArrayList<ReviewWriteSearchItem> items;

}
