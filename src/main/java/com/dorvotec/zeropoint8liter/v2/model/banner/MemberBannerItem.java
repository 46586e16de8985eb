/*
 * Extends a banner item with member follow state and a lookup from member id to that member's
 * index in the content list, rebuilt whenever the content list is set.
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
public class MemberBannerItem extends BannerItem {

    private Long followMemberId;
    private boolean follow;
    private boolean followEnabled = true;
    private HashMap<Long, Integer> keys = new HashMap<>();

    public Integer getIndex(Long memberId) {
        if (keys != null) {
            return keys.get(memberId);
        }
        return null;
    }

    @Override
    public void setContentItems(ArrayList<BannerContentItem> contentItems) {
        super.setContentItems(contentItems);
        // An empty list, as judged by ListUtil.isEmpty, leaves the old keys in place.
        if (!ListUtil.isEmpty(contentItems)) {
            keys.clear();
            BannerContentItem contentItem;
            for (int i = 0; i < contentItems.size(); i++) {
                contentItem = contentItems.get(i);
                // Duplicate member ids keep the last index: ids [3, 5, 3] give 3 to 2 and 5 to 1.
                keys.put(contentItem.getMemberId(), i);
            }
        }
    }
}
