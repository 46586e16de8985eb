/*
 * Plain data object for one search result when writing a review. It has LoganSquare JSON bindings
 * and two type constants, and clone copies its three fields onto another instance.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
@JsonObject
public class ReviewWriteSearchItem {
	static public final String TYPE_INTN = "INTN";
	static public final String TYPE_EXTN = "EXTN";

	@JsonField(name = "linkname")
	String id;

	@JsonField
	String keyword;

	@JsonField(name = "linkurl")
	String type;

	// copies this item's fields into the given item
	public void clone(ReviewWriteSearchItem item) {
		item.id = id;
		item.keyword = keyword;
		item.type = type;
	}

}
