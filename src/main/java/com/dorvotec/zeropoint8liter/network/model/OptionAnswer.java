/*
 * Holds one answer to a campaign option. The id and selection are read from responses but never
 * written back, while the two campaign option ids go both ways. Parsing ends by defaulting the
 * detail id to the answer id.
 */
package com.dorvotec.zeropoint8liter.network.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;

@JsonObject
public class OptionAnswer implements Serializable {
    @JsonField
    String campaignOptionId;
    /**
     * The SERIALIZE_ONLY ignore policy keeps this field out of outgoing JSON while still filling
     * it from incoming JSON.
     */
    @JsonField(name = "id")
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    String answerId;
    @JsonField(name = "selection")
    @JsonIgnore(ignorePolicy = JsonIgnore.IgnorePolicy.SERIALIZE_ONLY)
    String answerValue;
    @JsonField
    String campaignOptionDetailId;

    public String getCampaignOptionId() {
        return campaignOptionId;
    }

    public void setCampaignOptionId(String campaignOptionId) {
        this.campaignOptionId = campaignOptionId;
    }

    public String getAnswerValue() {
        return answerValue;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }

    public String getCampaignOptionDetailId() {
        return campaignOptionDetailId;
    }

    public void setCampaignOptionDetailId(String campaignOptionDetailId) {
        this.campaignOptionDetailId = campaignOptionDetailId;
    }

    @Override
    public String toString() {
        return "OptionAnswer{" +
                "campaignOptionId='" + campaignOptionId + '\'' +
                ", answerId='" + answerId + '\'' +
                ", answerValue='" + answerValue + '\'' +
                ", campaignOptionDetailId='" + campaignOptionDetailId + '\'' +
                '}';
    }

    /**
     * Called by the mapper after all fields are read. For example, {"id":"7"} with no
     * campaignOptionDetailId leaves campaignOptionDetailId as "7", and serialize then sends that
     * value. An explicit detail id is kept.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        if (campaignOptionDetailId == null) {
            campaignOptionDetailId = answerId;
        }
    }
}
