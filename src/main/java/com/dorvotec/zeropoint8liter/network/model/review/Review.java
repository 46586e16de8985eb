/*
 * Holds one review as LoganSquare reads it from JSON, with field names matching the keys unless
 * @JsonField renames them, for example "countOfLike" into likeCount. Lombok's @Getter generates a
 * getter for every field, and getTag is an extra accessor over reviewerTag. Three fields pass
 * through type converters into ApiEnums values. Once parsing ends, the profile image URL gets a
 * size suffix.
 */
package com.dorvotec.zeropoint8liter.network.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyItem;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.CategoryTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.ReviewTypeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.SnsCodeConverter;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * One review as loaded for editing or found by search.
 */
@Getter
@JsonObject
public class Review extends CommonResult {

    @JsonField
    String baseTag;

    @JsonField
    Long brandId;

    /**
     * Primitive, so an absent key leaves 0; it is read from its own key, apart from the size of
     * brandItems.
     */
    @JsonField(name = "countOfBuyItemList")
    int brandItemTotalCount;

    @JsonField(name = "buyItemList")
    List<BuyItem> brandItems;

    @JsonField
    String brandName;

    @JsonField
    Long campaignApplyId;

    @JsonField
    Long campaignId;

    @JsonField
    Long categoryId;

    @JsonField
    String categoryName;

    /**
     * The parent category id is turned into an enum by CategoryTypeConverter, so the raw number is
     * not kept here.
     */
    @JsonField(name = "parentCategoryId", typeConverter = CategoryTypeConverter.class)
    ApiEnums.CategoryType categoryType;

    @JsonField
    String content;

    /**
     * Read from key "elapseTime"; being a primitive long, it is 0 when the key is absent.
     */
    @JsonField(name = "elapseTime")
    long elapseTimePerSec;

    /**
     * Keys ending in "Yn" are read into booleans here, and each of them is false when absent.
     */
    @JsonField(name = "sessionUserFollowYn")
    boolean follow;

    @JsonField(name = "imageList")
    ArrayList<Image> images;

    @JsonField
    Long lastCampaignId;

    @JsonField(name = "sessionUserLikeYn")
    boolean like;

    @JsonField(name = "countOfLike")
    int likeCount;

    @JsonField
    String linkUrl;

    @JsonField
    Long memberId;

    @JsonField
    String nickname;

    @JsonField
    String ouuid;

    @JsonField
    Long productId;

    @JsonField
    String productName;

    @JsonField
    String profileImage;

    @JsonField
    boolean purchasable;

    @JsonField
    Long purchasableTrynowId;

    @JsonField(name = "recommendYn")
    boolean recommend;

    @JsonField(name = "countOfComment")
    int replyCount;

    @JsonField(name = "countOfReviewsOfThisProduct")
    int reviewCount;

    @JsonField(name = "reviewEvaluationList")
    ArrayList<EvaluationItem> reviewEvaluations;

    @JsonField
    Long reviewId;

    @JsonField(typeConverter = ReviewTypeConverter.class)
    ApiEnums.ReviewType reviewType;

    @JsonField
    String reviewerTag;

    @JsonField
    Long salesId;

    /**
     * Boxed Float, so a missing score stays null instead of becoming 0.
     */
    @JsonField
    Float score;

    @JsonField(name = "countOfSharing")
    int shareCount;

    @JsonField
    ShareUrl shareUrl;

    @JsonField(typeConverter = SnsCodeConverter.class)
    ApiEnums.SnsCode snsCode;

    /**
     * The reviewer's own tag line (the JSON has no plain "tag" key).
     */
    public String getTag() {
        return reviewerTag;
    }

    /**
     * LoganSquare calls this after every key has been read, so profileImage holds its parsed value
     * here. The suffix goes straight onto the end, for example "abc" becomes "abc320". A null or
     * empty value is left unchanged.
     */
    @OnJsonParseComplete
    void OnParseComplete() {
        // request the 320px image size
        if (profileImage != null && !profileImage.isEmpty()) {
            profileImage = profileImage + "320";
        }
    }
}
