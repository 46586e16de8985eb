/*
 * Carries a member's id, profile image, nickname, description text, following and follower counts
 * and follow flag on top of CommonResult, with Lombok accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Data;

@JsonObject
@Data
public class MemberInfo extends CommonResult {

    @JsonField
    Long memberId;

    @JsonField
    String profileImage;

    @JsonField
    String nickname;

    @JsonField(name = "description")
    String introduction;

    @JsonField
    int following;

    @JsonField
    int follower;

    @JsonField
    boolean follow;


    /**
     * After parsing, a non-empty profileImage gets "320" appended, so "p" becomes "p320".
     */
    @OnJsonParseComplete
    void OnParseComplete(){
        if(this.profileImage!=null && !this.profileImage.isEmpty())
            this.profileImage += "320";

    }
}
