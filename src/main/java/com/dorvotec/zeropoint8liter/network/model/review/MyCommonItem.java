/*
 * Holds the product fields shared by buy and try items: image URL, name, product id and category
 * id, all nullable.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok's equals and hashCode cover all four fields, but the subclasses leave them out of their
 * own comparisons by setting callSuper to false.
 */
@Data
@JsonObject
@EqualsAndHashCode
public class MyCommonItem {
    /**
     * This field is package-private, so the mappers and the subclasses' post-parse hooks write it
     * directly rather than through the setter.
     */
    @JsonField
    String imageUrl;
    @JsonField
    String productName;
    @JsonField
    Long productId;
    @JsonField
    Long categoryId;

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        return "MyCommonItem(imageUrl=" + getImageUrl() + ", productName=" + getProductName() + ", productId=" + getProductId() + ", categoryId=" + getCategoryId() + ")";
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public Long getProductId() {
        return productId;
    }

    public Long getCategoryId() {
        return categoryId;
    }
}
