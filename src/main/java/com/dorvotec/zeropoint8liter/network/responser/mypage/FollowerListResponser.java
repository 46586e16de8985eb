/*
 * Response wrapper whose payload is a FollowerMemberList, which its mapper reads from and writes
 * to the JSON key "result". The other response fields come from CommonResponser.
 */
package com.dorvotec.zeropoint8liter.network.responser.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.mypage.FollowerMemberList;
import com.dorvotec.zeropoint8liter.network.responser.CommonResponser;

@JsonObject
public class FollowerListResponser extends CommonResponser {

    @JsonField
    FollowerMemberList followerMemberList;

    @Override
    public FollowerMemberList getResult() {
        return followerMemberList;
    }

    @Override
    public String toString() {
        // Joins the parent's text, an apostrophe, and the list's text; for example, an unparsed
        // list gives the parent's text followed by "'result is null".
        return super.toString() + '\'' +
                 (followerMemberList == null ? "result is null" : followerMemberList.toString());
    }
}
