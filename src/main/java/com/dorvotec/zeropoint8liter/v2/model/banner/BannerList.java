/*
 * Holds a CommonResult response plus the banner items from the "bannerItems" JSON field, with
 * Lombok accessors, toString and equality that ignores superclass fields.
 */
package com.dorvotec.zeropoint8liter.v2.model.banner;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@JsonObject
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class BannerList extends CommonResult {

    @JsonField(name = "bannerItems")
    ArrayList<BannerItem> items;
}
