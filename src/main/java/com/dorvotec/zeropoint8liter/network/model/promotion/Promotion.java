/*
 * Holds a promotion's id, image address, type and title as read from JSON, and appends a fixed
 * text suffix to the image address once parsing finishes. Its fields are package-private so the
 * generated mapper can set them directly.
 */
package com.dorvotec.zeropoint8liter.network.model.promotion;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.PromotionTypeConverter;

@JsonObject
public class Promotion {

    @JsonField
    int id;
    public int getId() {
        return id;
    }

    @JsonField
    String imageUrl;
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The typeConverter attribute makes LoganSquare use PromotionTypeConverter instead of default
     * handling for this enum field.
     */
    @JsonField(typeConverter = PromotionTypeConverter.class)
    ApiEnums.PromotionType promotionType;
    public ApiEnums.PromotionType getPromotionType() {
        return promotionType;
    }

    @JsonField
    String title;
    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Promotion{");
        sb.append("id=").append(id);
        sb.append(", imageUrl='").append(imageUrl).append('\'');
        sb.append(", promotionType=").append(promotionType);
        sb.append(", title='").append(title).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Invoked by the generated mapper after all fields are read. Calling it a second time would
     * append the suffix again.
     */
    @OnJsonParseComplete
    void onParseComplete(){
        // Null and empty addresses are left unchanged. Otherwise the digits are appended as plain
        // text, so "img/" becomes "img/1920".
        if(imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "1920";
        }
    }
}
