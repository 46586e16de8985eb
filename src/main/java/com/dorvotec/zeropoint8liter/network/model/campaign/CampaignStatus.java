/*
 * Holds one campaign's status as received from the network: identifiers and names, offer and apply
 * counts, an elapsed-time value, the campaign state, an image and the member's own result. Extends
 * CommonResult, so it also carries the shared result fields. CampaignStatus$$JsonObjectMapper
 * fills it through the setters, or directly for campaignId, and reads it back the same way when
 * serializing.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryResultCodeConverter;

@JsonObject
public class CampaignStatus extends CommonResult {

    /**
     * Has no getter or setter; the mapper in this package reads and writes it directly.
     */
    @JsonField
    String campaignId;

    @JsonField
    String brandName;

    @JsonField
    String productName;

    /**
     * The counts and elapseTime stay 0 when the JSON lacks them, because the mapper only sets keys
     * that are present.
     */
    @JsonField
    int offerCount;

    @JsonField
    int applyCount;

    @JsonField
    long elapseTime;

    /**
     * BEFORE remains the value unless the JSON carries campaignCode, and the setter accepts null.
     */
    @JsonField(typeConverter = CampaignCodeConverter.class)
    ApiEnums.CampaignCode campaignCode = ApiEnums.CampaignCode.BEFORE;

    /**
     * The JSON key is campaignImage, not image, and the mapper matches on that name.
     */
    @JsonField(name = "campaignImage")
    Image image;

    /**
     * NONE remains the value unless memberResult is present in the JSON.
     */
    @JsonField(typeConverter = TryResultCodeConverter.class)
    ApiEnums.TryResultCode memberResult = ApiEnums.TryResultCode.NONE;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(int offerCount) {
        this.offerCount = offerCount;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public long getElapseTime() {
        return elapseTime;
    }

    public void setElapseTime(long elapseTime) {
        this.elapseTime = elapseTime;
    }

    public ApiEnums.TryResultCode getMemberResult() {
        return memberResult;
    }

    public void setMemberResult(ApiEnums.TryResultCode memberResult) {
        this.memberResult = memberResult;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public ApiEnums.CampaignCode getCampaignCode() {
        return campaignCode;
    }

    public void setCampaignCode(ApiEnums.CampaignCode campaignCode) {
        this.campaignCode = campaignCode;
    }

    @Override
    public String toString() {
        // Puts the superclass text first, then a line separator. The null checks print "null"
        // instead of throwing, and the enums are shown by name().
        return "" + super.toString() + System.getProperty("line.separator") +
                "CampaignStatus{" +
                "campaignId='" + campaignId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", productName='" + productName + '\'' +
                ", offerCount=" + offerCount +
                ", applyCount=" + applyCount +
                ", elapseTime=" + elapseTime +
                ", campaignCode=" + (campaignCode == null ? campaignCode : campaignCode.name()) +
                ", image=" + (image == null ? image : image.toString()) +
                ", memberResult=" + (memberResult == null ? memberResult : memberResult.name()) +
                '}';
    }
}
