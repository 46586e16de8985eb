/*
 * Holds one buyable product from the API and turns its raw price fields into the values
 * ProductDetail exposes. After parsing, onParseComplete does the following: it copies id, images,
 * link and display price into inherited fields, picks the effective price from discountPrice and
 * originPrice, derives discountPercent and a formatted original price, and defaults buyType before
 * handing control to the superclass. equals and hashCode cover the fields declared here plus
 * discountPercent. setProductType picks the product type from salesDiv.
 */
package com.dorvotec.zeropoint8liter.network.model.buy;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.network.typeconverter.ProductStatusConverter;

import java.util.ArrayList;
import java.util.Arrays;

@JsonObject
public class BuyItemDetail extends ProductDetail {
    // 공통
    @JsonField Long id;
    @JsonField ArrayList<ImageInfo> imageItems;
    @JsonField Double discountPrice;
    @JsonField String displayDiscountPrice;
    @JsonField String outUrl;
    // 공통
    @JsonField String salesDiv;

    @JsonField String displayOriginPrice;
    @JsonField Double originPrice;

    /**
     * A primitive, so a missing or null totalStock reads as 0 rather than null, unlike minLimit
     * and maxLimit.
     */
    @JsonField int totalStock;
    @JsonField Integer minLimit;
    @JsonField Integer maxLimit;

    @JsonField boolean freeShipping;
    @JsonField boolean shippingBundled;
    /**
     * Read and written through ProductStatusConverter, and onParseComplete replaces a null result
     * with NOT_FOR_SALE.
     */
    @JsonField(typeConverter = ProductStatusConverter.class)
    ApiEnums.ProductState buyType;
    @JsonField
    String[] confirmations;

    @JsonField
    Long buySalesId;

    /**
     * Not a JSON field. Only onParseComplete sets it, and it stays 0 unless both prices are
     * present and differ.
     */
    private int discountPercent;

    @Override
    public String toString() {
        // confirmations goes through Arrays.deepToString so its strings print rather than the
        // array reference.
        return "BuyItemDetail(id=" + this.id + ", imageItems=" + this.imageItems + ", discountPrice=" + this.discountPrice + ", displayDiscountPrice=" + this.displayDiscountPrice + ", outUrl=" + this.outUrl + ", salesDiv=" + this.salesDiv + ", displayOriginPrice=" + this.getDisplayOriginPrice() + ", originPrice=" + this.getOriginPrice() + ", totalStock=" + this.getTotalStock() + ", minLimit=" + this.getMinLimit() + ", maxLimit=" + this.getMaxLimit() + ", freeShipping=" + this.isFreeShipping() + ", shippingBundled=" + this.isShippingBundled() + ", buyType=" + this.getBuyType() + ", confirmations=" + Arrays.deepToString(this.getConfirmations()) + ", buySalesId=" + this.getBuySalesId() + ", discountPercent=" + this.getDiscountPercent() + ")";
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BuyItemDetail;
    }

    /**
     * Compares only the fields declared in this class plus discountPercent; inherited
     * ProductDetail fields such as price are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BuyItemDetail)) return false;
        final BuyItemDetail other = (BuyItemDetail) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality, so
        // the result is the same in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.id;
        final Object other$id = other.id;
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$imageItems = this.imageItems;
        final Object other$imageItems = other.imageItems;
        if (this$imageItems == null ? other$imageItems != null : !this$imageItems.equals(other$imageItems))
            return false;
        final Object this$discountPrice = this.discountPrice;
        final Object other$discountPrice = other.discountPrice;
        if (this$discountPrice == null ? other$discountPrice != null : !this$discountPrice.equals(other$discountPrice))
            return false;
        final Object this$displayDiscountPrice = this.displayDiscountPrice;
        final Object other$displayDiscountPrice = other.displayDiscountPrice;
        if (this$displayDiscountPrice == null ? other$displayDiscountPrice != null : !this$displayDiscountPrice.equals(other$displayDiscountPrice))
            return false;
        final Object this$outUrl = this.outUrl;
        final Object other$outUrl = other.outUrl;
        if (this$outUrl == null ? other$outUrl != null : !this$outUrl.equals(other$outUrl)) return false;
        final Object this$salesDiv = this.salesDiv;
        final Object other$salesDiv = other.salesDiv;
        if (this$salesDiv == null ? other$salesDiv != null : !this$salesDiv.equals(other$salesDiv)) return false;
        final Object this$displayOriginPrice = this.getDisplayOriginPrice();
        final Object other$displayOriginPrice = other.getDisplayOriginPrice();
        if (this$displayOriginPrice == null ? other$displayOriginPrice != null : !this$displayOriginPrice.equals(other$displayOriginPrice))
            return false;
        final Object this$originPrice = this.getOriginPrice();
        final Object other$originPrice = other.getOriginPrice();
        if (this$originPrice == null ? other$originPrice != null : !this$originPrice.equals(other$originPrice))
            return false;
        if (this.getTotalStock() != other.getTotalStock()) return false;
        final Object this$minLimit = this.getMinLimit();
        final Object other$minLimit = other.getMinLimit();
        if (this$minLimit == null ? other$minLimit != null : !this$minLimit.equals(other$minLimit)) return false;
        final Object this$maxLimit = this.getMaxLimit();
        final Object other$maxLimit = other.getMaxLimit();
        if (this$maxLimit == null ? other$maxLimit != null : !this$maxLimit.equals(other$maxLimit)) return false;
        if (this.isFreeShipping() != other.isFreeShipping()) return false;
        if (this.isShippingBundled() != other.isShippingBundled()) return false;
        final Object this$buyType = this.getBuyType();
        final Object other$buyType = other.getBuyType();
        if (this$buyType == null ? other$buyType != null : !this$buyType.equals(other$buyType)) return false;
        // confirmations is compared by contents, so two distinct arrays holding the same strings
        // count as equal.
        if (!Arrays.deepEquals(this.getConfirmations(), other.getConfirmations())) return false;
        final Object this$buySalesId = this.getBuySalesId();
        final Object other$buySalesId = other.getBuySalesId();
        if (this$buySalesId == null ? other$buySalesId != null : !this$buySalesId.equals(other$buySalesId))
            return false;
        if (this.getDiscountPercent() != other.getDiscountPercent()) return false;
        return true;
    }

    /**
     * Must stay in step with equals. It mixes the same fields in the same order, each step
     * multiplying by 59 and adding the field hash, with 43 for a null field and 79 or 97 for true
     * or false.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.id;
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $imageItems = this.imageItems;
        result = result * PRIME + ($imageItems == null ? 43 : $imageItems.hashCode());
        final Object $discountPrice = this.discountPrice;
        result = result * PRIME + ($discountPrice == null ? 43 : $discountPrice.hashCode());
        final Object $displayDiscountPrice = this.displayDiscountPrice;
        result = result * PRIME + ($displayDiscountPrice == null ? 43 : $displayDiscountPrice.hashCode());
        final Object $outUrl = this.outUrl;
        result = result * PRIME + ($outUrl == null ? 43 : $outUrl.hashCode());
        final Object $salesDiv = this.salesDiv;
        result = result * PRIME + ($salesDiv == null ? 43 : $salesDiv.hashCode());
        final Object $displayOriginPrice = this.getDisplayOriginPrice();
        result = result * PRIME + ($displayOriginPrice == null ? 43 : $displayOriginPrice.hashCode());
        final Object $originPrice = this.getOriginPrice();
        result = result * PRIME + ($originPrice == null ? 43 : $originPrice.hashCode());
        result = result * PRIME + this.getTotalStock();
        final Object $minLimit = this.getMinLimit();
        result = result * PRIME + ($minLimit == null ? 43 : $minLimit.hashCode());
        final Object $maxLimit = this.getMaxLimit();
        result = result * PRIME + ($maxLimit == null ? 43 : $maxLimit.hashCode());
        result = result * PRIME + (this.isFreeShipping() ? 79 : 97);
        result = result * PRIME + (this.isShippingBundled() ? 79 : 97);
        final Object $buyType = this.getBuyType();
        result = result * PRIME + ($buyType == null ? 43 : $buyType.hashCode());
        result = result * PRIME + Arrays.deepHashCode(this.getConfirmations());
        final Object $buySalesId = this.getBuySalesId();
        result = result * PRIME + ($buySalesId == null ? 43 : $buySalesId.hashCode());
        result = result * PRIME + this.getDiscountPercent();
        return result;
    }

    public String getDisplayOriginPrice() {
        return this.displayOriginPrice;
    }

    public Double getOriginPrice() {
        return this.originPrice;
    }

    public int getTotalStock() {
        return this.totalStock;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public Integer getMinLimit() {
        return this.minLimit;
    }

    public Integer getMaxLimit() {
        return this.maxLimit;
    }

    public boolean isFreeShipping() {
        return this.freeShipping;
    }

    public boolean isShippingBundled() {
        return this.shippingBundled;
    }

    public ApiEnums.ProductState getBuyType() {
        return this.buyType;
    }

    public String[] getConfirmations() {
        return this.confirmations;
    }

    public Long getBuySalesId() {
        return this.buySalesId;
    }

    public int getDiscountPercent() {
        return this.discountPercent;
    }

    /**
     * Any salesDiv other than exactly "SALESNOW", including null, gives BUY_NORMAL.
     */
    @Override
    protected void setProductType() {
        if (this.salesDiv != null && this.salesDiv.equals("SALESNOW")) {
            this.productType = ProductType.BUY_NOW;
        } else {
            this.productType = ProductType.BUY_NORMAL;
        }
    }

    /**
     * Runs once parsing has filled the JSON fields. id replaces the inherited salesId only when
     * present, while images, productSite and displayPrice are overwritten even with null.
     */
    @OnJsonParseComplete
    @Override
    protected void onParseComplete() {
        // 공통
        if(id!=null) this.salesId = id;
        this.images = imageItems;
        productSite = outUrl;
        this.displayPrice = displayDiscountPrice;
        // When both prices match, or only originPrice is given, price is that single value and
        // originPrice is cleared. For example, 12000 and 12000 give price 12000 and originPrice
        // null. A discountPrice with no originPrice becomes the price as is.
        if(discountPrice != null) {
            if (originPrice != null && discountPrice.equals(originPrice)) {
                this.price = originPrice;
                this.originPrice = null;
            } else {
                this.price = discountPrice;
            }
        } else {
            this.price = originPrice;
            this.originPrice = null;
        }
        // Runs after the clearing above, so a formatted original price is filled in only when a
        // distinct originPrice survived and the API sent no display text for it.
        if(TextUtils.isEmpty(displayOriginPrice) && originPrice != null) {
            this.displayOriginPrice = ServiceUtil.parsePrice(originPrice);
        }

        // Both are non-null here only if they differ, since equal or missing discount prices
        // cleared originPrice above.
        if(discountPrice != null && originPrice != null) {
            // The cast truncates: originPrice 30000 and discountPrice 19990 give 10010 / 30000 *
            // 100 = 33.37, stored as 33.
            discountPercent = (int)((originPrice - discountPrice)/originPrice * 100);
        }

        if(buyType == null) {
            buyType = ApiEnums.ProductState.NOT_FOR_SALE;
        }

        // Called last so the superclass sees price, images and the other inherited fields already
        // set.
        super.onParseComplete();
    }
}
