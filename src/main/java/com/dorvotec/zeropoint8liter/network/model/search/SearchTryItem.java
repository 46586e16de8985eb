/*
 * Holds one product entry from search: its campaign kind, product and campaign ids, price, image
 * URL and name. Once the mapper has filled the fields, a parse hook appends a suffix to imageUrl.
 */
package com.dorvotec.zeropoint8liter.network.model.search;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import lombok.Data;

@Data
@JsonObject
public class SearchTryItem {

    /**
     * Two campaignDiv values, named here but not checked against the field in this class.
     */
    public static final String CAMPAIGN_DIV_TRY = "TRY";
    public static final String CAMPAIGN_DIV_TRYNOW = "TRYNOW";

    @JsonField
    String campaignDiv;

    @JsonField
    Long productId;

    @JsonField
    Long campaignId;

    @JsonField
    Long price;

    @JsonField
    String imageUrl;

    @JsonField
    String productName;

    /**
     * The mapper calls this after parsing. It appends "320" to a non-empty URL, so "pic_" becomes
     * "pic_320", and leaves a null or empty URL unchanged.
     */
    @OnJsonParseComplete
    void onParseComplete(){
        if(imageUrl != null && !imageUrl.isEmpty()){
            imageUrl += "320";
        }
    }
}
