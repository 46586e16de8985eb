/*
 * Describes one banner section with its ids, titles, section code, position and list of content
 * items, mapped to JSON by LoganSquare.
 */
package com.dorvotec.zeropoint8liter.v2.model.banner;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.SectionCodeConverter;

import java.util.ArrayList;

import lombok.Data;
import lombok.Setter;

@JsonObject
@Data
@Setter
public class BannerItem {

    @JsonField
    Long id;

    @JsonField
    Long bannerId;

    @JsonField
    String title;

    @JsonField
    String subTitle;

    @JsonField(typeConverter = SectionCodeConverter.class)
    ApiEnums.SectionCode sectionCode;

    @JsonField
    int position;

    @JsonField(name = "bannerContentsItems")
    ArrayList<BannerContentItem> contentItems;

    /**
     * Copies each field by assignment, so afterwards both items share the same contentItems list
     * and a change to its elements shows in both; a null argument throws NullPointerException.
     */
    public void copy(BannerItem item) {
        this.id = item.id;
        this.bannerId = item.bannerId;
        this.title = item.title;
        this.subTitle = item.subTitle;
        this.sectionCode = item.sectionCode;
        this.position = item.position;
        this.contentItems = item.contentItems;
    }
}
