/*
 * Builds one of three follower-list calls on legacyNetworkManager's API, all sharing one map of
 * paging options. A non-empty brandId selects brandFollowers, else a non-empty memberId selects
 * memberFollowerList, else followingMembers is called with no id. Each paging key is added only
 * when set.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

public class FollowerListRequester extends AbstractRequester {

    private String brandId;
    private String memberId;
    private int pagePerUnit;
    private ApiEnums.OrderType type;
    private String standardId;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPagePerUnit(int pagePerUnit) {
        this.pagePerUnit = pagePerUnit;
    }

    public void setType(ApiEnums.OrderType type) {
        this.type = type;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public FollowerListRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        HashMap<String, String> map = new HashMap<>();

        // pagePerUnit defaults to 0, and zero or below leaves it out.
        if (pagePerUnit > 0) {
            map.put("pagePerUnit", String.valueOf(pagePerUnit));
        }
        if (type != null) {
            // The type is lowercased before sending, so OLD's string form goes out in lower case.
            map.put("type", type.toString().toLowerCase());
        }
        // standardId is sent under the key pageIndex; null or empty leaves it out.
        if (standardId != null && !standardId.isEmpty()) {
            map.put("pageIndex", standardId);
        }

        // brandId wins when both ids are set, and an empty string counts as unset.
        if ((brandId != null) && (!brandId.isEmpty())) {
            return legacyNetworkManager.getApi().brandFollowers(brandId, map);
        } else if ((memberId != null) && (!memberId.isEmpty())) {
            return legacyNetworkManager.getApi().memberFollowerList(memberId, map);
        } else {
            return legacyNetworkManager.getApi().followingMembers(map);
        }
    }
}
