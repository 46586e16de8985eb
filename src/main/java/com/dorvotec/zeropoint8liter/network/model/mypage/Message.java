/*
 * Holds one message read from the server. LoganSquare fills the annotated fields by JSON name,
 * storing leftImageUrl and rightImageUrl as senderImageUrl and thumbnailImageUrl. After parsing,
 * onParseComplete appends "320" to each non-empty image URL. Depending on messageCode, it also
 * copies shipCode and shipCompanyId, or etc, into actionId and subActionId. subActionId has no
 * annotation, so JSON never carries it; only that hook or its setter sets it.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.typeconverter.MessageCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

@JsonObject
public class Message {
    @JsonField
    String messageId;
    @JsonField(typeConverter = MessageCodeConverter.class)
    ApiEnums.MessageCode messageCode;
    @JsonField
    String brandName;
    @JsonField(name = "leftImageUrl")
    String senderImageUrl;
    @JsonField(name = "rightImageUrl")
    String thumbnailImageUrl;
    @JsonField
    String content;
    /**
     * Holds the parsed actionId, unless onParseComplete replaces it with shipCode for DELIVERY
     * messages or with etc for ETC messages.
     */
    @JsonField
    String actionId;
    @JsonField
    String etc;
    /**
     * Stays 0 when the JSON has no elapseTime field.
     */
    @JsonField
    long elapseTime;
    @JsonField
    String shipCode;
    @JsonField
    String shipCompanyId;
    /**
     * A primitive, so a message without checkYn stays false.
     */
    @JsonField(typeConverter = YNConverter.class)
    boolean checkYn;
    /**
     * Set only for DELIVERY messages with a non-empty shipCompanyId, or through setSubActionId;
     * otherwise it remains null.
     */
    String subActionId;

    public boolean isCheckYn() {
        return checkYn;
    }

    public void setCheckYn(boolean checkYn) {
        this.checkYn = checkYn;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public ApiEnums.MessageCode getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(ApiEnums.MessageCode messageCode) {
        this.messageCode = messageCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSenderImageUrl() {
        return senderImageUrl;
    }

    public void setSenderImageUrl(String senderImageUrl) {
        this.senderImageUrl = senderImageUrl;
    }

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getEtc() {
        return etc;
    }

    public void setEtc(String etc) {
        this.etc = etc;
    }

    public long getElapseTime() {
        return elapseTime;
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public String getShipCode() {
        return shipCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public String getShipCompanyId() {
        return shipCompanyId;
    }

    public void setShipCompanyId(String shipCompanyId) {
        this.shipCompanyId = shipCompanyId;
    }

    public String getSubActionId() {
        return subActionId;
    }

    public void setSubActionId(String subActionId) {
        this.subActionId = subActionId;
    }

    @Override
    public String toString() {
        // Lists every field, including subActionId even though JSON never carries it; string
        // fields are quoted, so a null shows as 'null'.
        return "Message{" +
                "checkYn=" + checkYn +
                ", messageId='" + messageId + '\'' +
                ", messageCode=" + messageCode +
                ", brandName='" + brandName + '\'' +
                ", senderImageUrl='" + senderImageUrl + '\'' +
                ", thumbnailImageUrl='" + thumbnailImageUrl + '\'' +
                ", content='" + content + '\'' +
                ", actionId='" + actionId + '\'' +
                ", etc='" + etc + '\'' +
                ", elapseTime=" + elapseTime +
                ", shipCode='" + shipCode + '\'' +
                ", shipCompanyId='" + shipCompanyId + '\'' +
                ", subActionId='" + subActionId + '\'' +
                '}';
    }

    /**
     * LoganSquare's mapper calls this once per object, after the last field has been read, so
     * every field checked here is already set.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        // Image URLs get a size suffix appended
        if (senderImageUrl != null && !senderImageUrl.isEmpty()) {
            // Only non-empty URLs change; for example "img/a_" becomes "img/a_320", while null or
            // "" stay as they are.
            senderImageUrl += "320";
        }
        if (thumbnailImageUrl != null && !thumbnailImageUrl.isEmpty()) {
            thumbnailImageUrl += "320";
        }
        // When messageCode is null, actionId and subActionId keep whatever was parsed.
        if (messageCode != null) {
            switch (messageCode) {
                case DELIVERY:
                    // A non-empty shipCode replaces the parsed actionId; for example, actionId
                    // "A1" with shipCode "S9" ends as "S9". A null or empty shipCode leaves "A1".
                    if (shipCode != null && !shipCode.isEmpty()) {
                        this.actionId = shipCode;
                    }
                    // A DELIVERY message without a non-empty shipCompanyId keeps subActionId null.
                    if (shipCompanyId != null && !shipCompanyId.isEmpty()) {
                        this.subActionId = shipCompanyId;
                    }
                    break;
                // For ETC messages, a non-empty etc replaces actionId in the same way, and
                // subActionId is untouched.
                case ETC:
                    if (etc != null && !etc.isEmpty()) {
                        this.actionId = etc;
                    }
                    break;
                // Every other code keeps actionId as parsed.
                default:
                    break;
            }
        }
    }
}
