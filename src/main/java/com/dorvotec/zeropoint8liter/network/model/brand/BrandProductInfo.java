/*
 * Describes one brand as the mapper fills it. Lombok's @Data adds accessors, equals, hashCode and
 * toString over all its fields.
 */
package com.dorvotec.zeropoint8liter.network.model.brand;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyItem;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

import java.util.ArrayList;

import lombok.Data;

@Data
@JsonObject
public class BrandProductInfo {

    @JsonField
    String brandLogoUrl;

    @JsonField
    int followerCount;

    @JsonField
    Long id;

    @JsonField(name = "myFollowYn", typeConverter = YNConverter.class)
    boolean follow;

    @JsonField
    String name;

    @JsonField
    int productCount;

    @JsonField
    ArrayList<BuyItem> buyItems;

    private boolean followEnabled = true;

    /**
     * Called by the mapper after parsing. A non-empty logo URL gets "320" appended, so "a/b/"
     * becomes "a/b/320", while a null or empty URL is left as it is.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        if (brandLogoUrl != null && !brandLogoUrl.isEmpty()) {
            brandLogoUrl += "320";
        }
    }
}
