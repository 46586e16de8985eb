/*
 * Holder for one Ask record and its reply parts: text fields, two long fields and two image lists.
 * Fields are package-private with no setters, so only code in this package, such as the JSON
 * mapper, fills them; everything else reads them through the getters.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.model.Image;

import java.util.ArrayList;

@JsonObject
public class Ask {

    @JsonField
    String askId;

    @JsonField
    String statusCode;

    @JsonField
    String typeCode;

    @JsonField
    String campaignId;

    @JsonField
    String title;

    @JsonField
    String content;

    @JsonField
    long createdAt;

    @JsonField
    String replyContent;

    @JsonField
    long replyAt;

    @JsonField
    ArrayList<Image> images;

    @JsonField
    ArrayList<Image> replyImages;

    /**
     * The JSON mapper uses this to create an empty instance before setting fields; every field
     * starts as null or 0.
     */
    public Ask() {

    }

    /**
     * Builds the text through the getters. Image lists print via ArrayList.toString, so each Image
     * contributes its own toString, and a null list shows as "null".
     */
    @Override public String toString() {
        return "Ask(askId=" + this.getAskId() + ", statusCode=" + this.getStatusCode() + ", typeCode=" + this.getTypeCode() + ", campaignId=" + this.getCampaignId() + ", title=" + this.getTitle() + ", content=" + this.getContent() + ", createdAt=" + this.getCreatedAt() + ", replyContent=" + this.getReplyContent() + ", replyAt=" + this.getReplyAt() + ", images=" + this.getImages() + ", replyImages=" + this.getReplyImages() + ")";
    }

    public String getAskId() {
        return this.askId;
    }

    public String getStatusCode() {
        return this.statusCode;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public String getCampaignId() {
        return this.campaignId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getReplyContent() {
        return this.replyContent;
    }

    public long getReplyAt() {
        return this.replyAt;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this Ask.
     */
    public ArrayList<Image> getImages() {
        return this.images;
    }

    public ArrayList<Image> getReplyImages() {
        return this.replyImages;
    }
}
