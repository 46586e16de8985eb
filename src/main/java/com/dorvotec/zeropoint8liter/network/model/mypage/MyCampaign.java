/*
 * Holds one campaign entry with its campaign, review, shipping and order details, as bound from
 * JSON by the mapper in the same package. That mapper writes the package-private fields directly.
 * Some fields use a different JSON key, or a converter that maps the value to an ApiEnums type.
 * After all keys are read, onParseComplete derives display values: it appends a suffix to
 * imageUrl, formats the two epoch timestamps as text, and copies productCount into
 * extraProductCount. Those derived fields are not bound to JSON, so they stay null unless that
 * hook has run or clone has copied them in.
 */
package com.dorvotec.zeropoint8liter.network.model.mypage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignApplyStatusCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.CampaignTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OrderStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.PurchaseType2Converter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ReviewStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.YNConverter;

/**
 * Fields are package-private so the mapper in this package can assign them without setters. Code
 * outside the package can change only the few fields that have setters.
 */
@JsonObject
public class MyCampaign {

    @JsonField
    String campaignId; // 캠페인 ID

    @JsonField(name = "campaignImage")
    Image image; // 캠페인 이미지

    /**
     * Bound from the JSON key typeDiv, not campaignType.
     */
    @JsonField(name = "typeDiv", typeConverter = CampaignTypeConverter.class)
    ApiEnums.CampaignType campaignType; // 캠페인 타입

    @JsonField
    long elapseTime; // 경과시간

    @JsonField(typeConverter = ReviewStatusConverter.class)
    ApiEnums.ReviewWritingStatus reviewStatusCode; // 리뷰상태코드

    @JsonField
    String brandName; // 브랜드

    /**
     * The YNConverter value is stored as a primitive, so this field cannot be null; validYn uses
     * the same converter.
     */
    @JsonField(typeConverter = YNConverter.class)
    boolean reviewYn; // 리뷰여부

    @JsonField
    long reviewDueTime; // 리뷰작성마감시간

    @JsonField
    String reviewId; // 리뷰 ID

    @JsonField
    String campaignApplyId; // 캠페인응모 ID

    @JsonField
    String productName; // 제품명

    @JsonField(typeConverter = CampaignApplyStatusCodeConverter.class)
    ApiEnums.CampaignApplyStatus applyStatus; // 응모상태

    @JsonField
    String shipCode; // 운송장번호

    @JsonField
    String shipCompanyId; // 운송사ID, 코드(택배사/한진..) 코드값

    @JsonField(typeConverter = YNConverter.class)
    boolean validYn; // 유효여부

    @JsonField
    String productId;

    @JsonField
    float totalScore; // 상품총점

    @JsonField
    int totalScoreCount; // 상품총점개수

    @JsonField
    String salesId;

    /**
     * Boxed, so a missing key or a JSON null stays null, and serialization then leaves the key
     * out.
     */
    @JsonField
    Long zeOrderDetailId;

    /**
     * Changed by onParseComplete when non-empty, so after parsing it no longer matches the raw
     * JSON string.
     */
    @JsonField
    String imageUrl;

    public String getCampaignId() {
        return campaignId;
    }

    public Image getImage() {
        return image;
    }

    public ApiEnums.CampaignType getCampaignType() {
        return campaignType;
    }

    public long getElapseTime() {
        return elapseTime;
    }

    public ApiEnums.ReviewWritingStatus getReviewStatusCode() {
        return reviewStatusCode;
    }

    public void setReviewStatusCode(ApiEnums.ReviewWritingStatus reviewStatusCode) {
        this.reviewStatusCode = reviewStatusCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public boolean isReviewYn() {
        return reviewYn;
    }

    public void setReviewYn(boolean reviewYn) {
        this.reviewYn = reviewYn;
    }

    public long getReviewDueTime() {
        return reviewDueTime;
    }

    public String getReviewId() {
        return reviewId;
    }


    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getCampaignApplyId() {
        return campaignApplyId;
    }

    public String getProductName() {
        return productName;
    }

    public ApiEnums.CampaignApplyStatus getApplyStatus() {
        return applyStatus;
    }

    public String getShipCode() {
        return shipCode;
    }

    public String getShipCompanyId() {
        return shipCompanyId;
    }

    public boolean isValidYn() {
        return validYn;
    }

    public String getProductId() {
        return productId;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public int getTotalScoreCount() {
        return totalScoreCount;
    }

    public String getSalesId() {
        return salesId;
    }

    public Long getZeOrderDetailId() {
        return zeOrderDetailId;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    /* order status */
    @JsonField
    String orderDetailCode;
    @JsonField
    String orderStatusText;
    /**
     * Bound from the JSON key orderType.
     */
    @JsonField(name = "orderType", typeConverter = PurchaseType2Converter.class)
    ApiEnums.PurchaseType2 purchaseType;

    @JsonField
    long price;

    /**
     * Only this field is bound to the JSON key "productCount". onParseComplete copies its value
     * into extraProductCount.
     */
    @JsonField
    Integer productCount;

    /**
     * Not bound to JSON; only onParseComplete or clone fills it.
     */
    Integer extraProductCount;

    @JsonField
    String orderCount;

    /**
     * Bound from the JSON key statusCode.
     */
    @JsonField(name = "statusCode", typeConverter = OrderStatusConverter.class)
    ApiEnums.OrderStatus orderStatus;

    public String getOrderDetailCode() {
        return orderDetailCode;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public ApiEnums.PurchaseType2 getPurchaseType() {
        return purchaseType;
    }

    public long getPrice() {
        return price;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public ApiEnums.OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(ApiEnums.OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Holds the raw number from the JSON key orderAt. The String orderAt below is its formatted
     * form, set only when this number is positive.
     */
    @JsonField(name = "orderAt")
    long longOrderAt;
    String orderAt;

    public long getLongOrderAt() {
        return longOrderAt;
    }

    public String getOrderAt() {
        return orderAt;
    }

    /**
     * Holds the raw number from the JSON key statusChangedAt. The String below is its formatted
     * form, which the setter can also replace.
     */
    @JsonField(name = "statusChangedAt")
    long longStatusChangedAt;
    String statusChangedAt;

    public long getLongStatusChangedAt() {
        return longStatusChangedAt;
    }

    public String getStatusChangedAt() {
        return statusChangedAt;
    }

    /**
     * Replaces only the formatted text; longStatusChangedAt and what serialize writes stay
     * unchanged.
     */
    public void setStatusChangedAt(String statusChangedAt) {
        this.statusChangedAt = statusChangedAt;
    }

    public Integer getExtraProductCount() {
        return extraProductCount;
    }

    /**
     * The mapper calls this once, after every key of the object has been read. A second call would
     * append the suffix to imageUrl again.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        // A null or empty URL is left as it is. Otherwise the literal text 640 is appended, so a
        // URL ending in "/w" becomes one ending in "/w640".
        if (imageUrl != null && !imageUrl.isEmpty()) {
            imageUrl = imageUrl + "640";
        }

        // Zero, which is the value when the key is missing or null, and negative numbers leave
        // orderAt null. A positive value is passed to ServiceUtil.utcToLocalTime with the pattern
        // yyyy.MM.dd HH:mm.
        if (longOrderAt > 0) {
            orderAt = ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", longOrderAt);
        }

        if (longStatusChangedAt > 0) {
            statusChangedAt = ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", longStatusChangedAt);
        }

        // Both fields end up holding the same Integer, or both hold null.
        extraProductCount = productCount;
    }

    /**
     * Lists every field, derived ones included, for logging; zeOrderDetailId is shown in quotes
     * even though it is a number.
     */
    @Override
    public String toString() {
        return "MyCampaign{" +
                "campaignId='" + campaignId + '\'' +
                ", image=" + image +
                ", campaignType=" + campaignType +
                ", elapseTime=" + elapseTime +
                ", reviewStatusCode=" + reviewStatusCode +
                ", brandName='" + brandName + '\'' +
                ", reviewYn=" + reviewYn +
                ", reviewDueTime=" + reviewDueTime +
                ", reviewId='" + reviewId + '\'' +
                ", campaignApplyId='" + campaignApplyId + '\'' +
                ", productName='" + productName + '\'' +
                ", applyStatus=" + applyStatus +
                ", shipCode='" + shipCode + '\'' +
                ", shipCompanyId='" + shipCompanyId + '\'' +
                ", validYn=" + validYn +
                ", productId='" + productId + '\'' +
                ", totalScore=" + totalScore +
                ", totalScoreCount=" + totalScoreCount +
                ", salesId='" + salesId + '\'' +
                ", zeOrderDetailId='" + zeOrderDetailId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", orderDetailCode='" + orderDetailCode + '\'' +
                ", orderStatusText='" + orderStatusText + '\'' +
                ", purchaseType=" + purchaseType +
                ", price=" + price +
                ", productCount=" + productCount +
                ", extraProductCount=" + extraProductCount +
                ", orderCount='" + orderCount + '\'' +
                ", orderStatus=" + orderStatus +
                ", longOrderAt=" + longOrderAt +
                ", orderAt='" + orderAt + '\'' +
                ", longStatusChangedAt=" + longStatusChangedAt +
                ", statusChangedAt='" + statusChangedAt + '\'' +
                '}';
    }

    /**
     * Copies every field of this object into other, which must not be null. References such as
     * image are shared, not duplicated, so both objects see later changes made inside the same
     * Image. Derived fields are copied as they are, and onParseComplete is not run again.
     */
    public void clone(MyCampaign other) {
        other.campaignId = this.campaignId;
        other.image = this.image;
        other.campaignType = this.campaignType;
        other.elapseTime = this.elapseTime;
        other.reviewStatusCode = this.reviewStatusCode;
        other.brandName = this.brandName;
        other.reviewYn = this.reviewYn;
        other.reviewDueTime = this.reviewDueTime;
        other.reviewId = this.reviewId;
        other.campaignApplyId = this.campaignApplyId;
        other.productName = this.productName;
        other.applyStatus = this.applyStatus;
        other.shipCode = this.shipCode;
        other.shipCompanyId = this.shipCompanyId;
        other.validYn = this.validYn;
        other.productId = this.productId;
        other.totalScore = this.totalScore;
        other.totalScoreCount = this.totalScoreCount;
        other.salesId = this.salesId;
        other.zeOrderDetailId = this.zeOrderDetailId;
        other.imageUrl = this.imageUrl;
        other.orderDetailCode = this.orderDetailCode;
        other.orderStatusText = this.orderStatusText;
        other.purchaseType = this.purchaseType;
        other.price = this.price;
        other.productCount = this.productCount;
        other.extraProductCount = this.extraProductCount;
        other.orderCount = this.orderCount;
        other.orderStatus = this.orderStatus;
        other.longOrderAt = this.longOrderAt;
        other.orderAt = this.orderAt;
        other.longStatusChangedAt = this.longStatusChangedAt;
        other.statusChangedAt = this.statusChangedAt;
    }

}
