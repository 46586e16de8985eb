/*
 * Holds one purchased product row: three nullable ids on top of the shared product fields, plus an
 * imageUrl edit run after JSON parsing.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper false, equals and hashCode compare the three ids only, not the inherited fields;
 * Lombok skips the accessors and toString written here.
 */
@Data
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class MyBuyItem extends MyCommonItem {
    @JsonField
    Long salesId;
    @JsonField
    Long zeOrderDetailId;
    @JsonField
    Long reviewId;

    public void setReviewId(Long reviewId) {
        this.reviewId = reviewId;
    }

    public void setSalesId(Long salesId) {
        this.salesId = salesId;
    }

    public void setZeOrderDetailId(Long zeOrderDetailId) {
        this.zeOrderDetailId = zeOrderDetailId;
    }

    @Override
    public String toString() {
        return "MyBuyItem(salesId=" + getSalesId() + ", zeOrderDetailId=" + getZeOrderDetailId() + ", reviewId=" + getReviewId() + ")";
    }

    public Long getSalesId() {
        return salesId;
    }

    public Long getZeOrderDetailId() {
        return zeOrderDetailId;
    }

    public Long getReviewId() {
        return reviewId;
    }

    /**
     * The mapper's parse calls this once per object; a non-empty imageUrl gains the literal "320",
     * so "a.jpg" becomes "a.jpg320", while null or empty stays as is.
     */
    @OnJsonParseComplete
    void OnParseComplete() {
        if(imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "320";
        }
    }
}
