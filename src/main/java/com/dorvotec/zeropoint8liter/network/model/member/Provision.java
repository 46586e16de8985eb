/*
 * Plain model for one provision entry with five string fields, explicit getters and setters, and a
 * toString for logging. The mapper reads and writes it only through these accessors.
 */
package com.dorvotec.zeropoint8liter.network.model.member;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class Provision {
    @JsonField
    String provisionId;

    @JsonField
    String provisionCode;

    @JsonField
    String title;

    @JsonField
    String oneLineContent;

    /**
     * Mapped to the JSON key "url", not "linkUrl".
     */
    @JsonField(name = "url")
    String linkUrl;

    public String getProvisionId() {
        return provisionId;
    }

    public void setProvisionId(String provisionId) {
        this.provisionId = provisionId;
    }

    public String getProvisionCode() {
        return provisionCode;
    }

    public void setProvisionCode(String provisionCode) {
        this.provisionCode = provisionCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOneLineContent() {
        return oneLineContent;
    }

    public void setOneLineContent(String oneLineContent) {
        this.oneLineContent = oneLineContent;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and looks the
        // same as the text "null".
        return "Provision{" +
                "provisionId='" + provisionId + '\'' +
                ", provisionCode='" + provisionCode + '\'' +
                ", title='" + title + '\'' +
                ", oneLineContent='" + oneLineContent + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
