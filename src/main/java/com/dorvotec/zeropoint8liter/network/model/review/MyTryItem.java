/*
 * Holds two campaign ids on top of the shared product fields, plus an imageUrl edit run after
 * parsing.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * equals and hashCode compare only campaignId and campaignApplyId, since callSuper is false.
 */
@Data
@JsonObject
@EqualsAndHashCode(callSuper = false)
public class MyTryItem extends MyCommonItem {
    @JsonField
    Long campaignId;
    @JsonField
    Long campaignApplyId;

    public void setCampaignApplyId(Long campaignApplyId) {
        this.campaignApplyId = campaignApplyId;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    @Override
    public String toString() {
        return "MyTryItem(campaignId=" + getCampaignId() + ", campaignApplyId=" + getCampaignApplyId() + ")";
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public Long getCampaignApplyId() {
        return campaignApplyId;
    }

    /**
     * Same rule as in MyBuyItem: a non-empty imageUrl gains "320" once per parse, so an item that
     * is serialized and parsed again ends with "320320".
     */
    @OnJsonParseComplete
    void OnParseComplete() {
        if(imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl += "320";
        }
    }
}
