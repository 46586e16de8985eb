/*
 * Holds one buy-category sales item read from JSON, with several JSON names mapped onto
 * differently named fields; Lombok's @Data supplies the accessors.
 */
package com.dorvotec.zeropoint8liter.v2.model.buy;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.Image;

import lombok.Data;

@JsonObject @Data
public class BuyCategoryItem {
	@JsonField(name = "id") Long salesId;
	@JsonField Long productId;
	@JsonField(name = "salesImage") Image image;
	@JsonField(name = "name") String productName;
	@JsonField String displayOriginPrice;
	@JsonField String displaySellingPrice;

	private String imageUrl;

	// Derives the image URL from the original URL of the sales image, with "640" appended
	@OnJsonParseComplete
	void resolveImageUrl() {
		if (image != null) {
			imageUrl = image.getOriginalUrl();
			// A missing or empty original URL is kept as it is, so the suffix never stands alone.
			if (imageUrl != null && !imageUrl.isEmpty())
				imageUrl += "640";
		}
	}
}
