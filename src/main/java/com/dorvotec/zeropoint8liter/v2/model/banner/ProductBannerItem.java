/*
 * A banner item type that adds no fields, marked so LoganSquare maps it as its own type.
 */
package com.dorvotec.zeropoint8liter.v2.model.banner;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@JsonObject
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class ProductBannerItem extends BannerItem {
}
