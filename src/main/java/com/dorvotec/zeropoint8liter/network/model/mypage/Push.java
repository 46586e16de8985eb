/*
 * Holds twelve optional boolean settings that are read from and written to JSON under snake_case
 * keys, on top of the CommonResult fields. Lombok's @Data supplies getters, setters, equals,
 * hashCode and toString for them.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;

import lombok.Data;

@Data
@JsonObject
public class Push extends CommonResult {

    @JsonField(name = "active_all")
    Boolean activeAll;

    @JsonField(name = "selected_editor")
    Boolean selectedEditor;

    @JsonField(name = "delivery_start")
    Boolean deliveryStart;

    @JsonField(name = "exchange_state")
    Boolean exchangeState;

    @JsonField(name = "ask_answer")
    Boolean askAnswer;

    @JsonField(name = "review_like")
    Boolean reviewLike;

    @JsonField(name = "review_comment")
    Boolean reviewComment;

    @JsonField(name = "comment_reply")
    Boolean commentReply;

    @JsonField(name = "member_follow")
    Boolean memberFollow;

    @JsonField(name = "invite_join")
    Boolean inviteJoin;

    @JsonField(name = "campaign_start")
    Boolean campaignStart;

    @JsonField(name = "sales_start")
    Boolean salesStart;

}
