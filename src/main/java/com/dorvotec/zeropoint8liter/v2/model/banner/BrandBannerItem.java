/*
 * Extends a banner item with brand follow state and a lookup from brand id to that brand's
 * position in the content list; the lookup is rebuilt each time the content list is set.
 */
package com.dorvotec.zeropoint8liter.v2.model.banner;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@JsonObject
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class BrandBannerItem extends BannerItem {

    private Long followBrandId;
    private boolean follow;
    private boolean followEnabled = true;
    private int followerCount;
    private HashMap<Long, Integer> keys = new HashMap<>();

    public Integer getIndex(Long brandId) {
        if (keys != null) {
            return keys.get(brandId);
        }
        return null;
    }

    @Override
    public void setContentItems(ArrayList<BannerContentItem> contentItems) {
        super.setContentItems(contentItems);
        // When ListUtil.isEmpty reports the list empty, keys keeps its earlier entries.
        if (!ListUtil.isEmpty(contentItems)) {
            keys.clear();
            BannerContentItem contentItem;
            for (int i = 0; i < contentItems.size(); i++) {
                contentItem = contentItems.get(i);
                // A repeated brand id keeps its last position: ids [7, 9, 7] map 7 to 2 and 9 to
                // 1.
                keys.put(contentItem.getBrandId(), i);
            }
        }
    }
}
