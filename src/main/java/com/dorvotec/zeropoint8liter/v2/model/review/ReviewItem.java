/*
 * Holds one review as read from JSON: fields mapped from the wire, plus display state derived once
 * in onJsonParseComplete after parsing. Lombok @Data supplies the accessors and equals/hashCode,
 * and the mapper fills the package-private fields directly. The derivation takes the first image's
 * URL and size, filters the evaluation list, splits the tag, adds a suffix to the profile image
 * URL, and decides whether the detail page may open from linkObjectCode and the ids.
 */
package com.dorvotec.zeropoint8liter.v2.model.review;

import android.text.SpannableString;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.Image;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.typeconverter.ObjectCodeConverter;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@JsonObject
@Data
@EqualsAndHashCode(callSuper = false)
public class ReviewItem extends CommonResult {

    /**
     * Boxed so that a missing or null id stays null instead of becoming 0; it is written back
     * under "id".
     */
    @JsonField(name = "id")
    Long reviewId;

    @JsonField
    long elapseTime;

    @JsonField
    float score;

    @JsonField
    boolean videoLink;

    @JsonField
    String linkUrl;

    @JsonField
    String country;

    @JsonField(name = "languageByReviewCountry")
    String language;

    @JsonField
    String productName;

    @JsonField
    String content;

    @JsonField
    String tag;

    @JsonField
    Long memberId;

    @JsonField
    String nickname;

    @JsonField
    String profileImage;

    @JsonField
    boolean recommend;

    @JsonField(name = "heartReview")
    boolean like;

    @JsonField(name = "followMember")
    boolean follow;

    @JsonField(name = "countOfReact")
    int reactCount;

    @JsonField(name = "countOfHeart")
    int likeCount;

    @JsonField(name = "countOfComment")
    int commentCount;

    @JsonField
    Long lastCampaignId;

    @JsonField
    Long purchasableSalesId;

    @JsonField(typeConverter = ObjectCodeConverter.class)
    ApiEnums.ObjectCode linkObjectCode;

    @JsonField
    Long campaignId;

    @JsonField
    Long salesId;

    @JsonField
    Long productId;

    @JsonField(name = "imageItems")
    ArrayList<Image> images;

    @JsonField(name = "reviewEvaluationItems")
    ArrayList<ReviewEvaluationItem> evaluationItems;

    @JsonField
    ReviewCommentItem latestCommentItem;

    @JsonField
    ShareUrl shareUrl;

    @JsonField
    int productReviewCount;

    /**
     * Copied from the first entry of images after parsing. They are not mapped to JSON and stay
     * null/0 when there are no images.
     */
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;

    /**
     * A copy of evaluationItems without any entry whose id is -2; it stays null when
     * evaluationItems is null or empty.
     */
    private ArrayList<ReviewEvaluationItem> evaluations;
    /**
     * Built from tag only when tag is non-empty.
     */
    private ArrayList<String> tags;
    private String translateContent;
    private SpannableString contentMemory;


    /**
     * Screen state kept outside the JSON mapping; it starts at these defaults on every parsed
     * instance.
     */
    @Setter
    private boolean retranslate = false;

    @Setter
    private boolean translating = false;

    @Setter
    private boolean followEnabled = true;

    @Setter
    private boolean likeEnabled = true;

    /**
     * Has no setter, so its only writer is onJsonParseComplete; it stays false unless a case there
     * sets it.
     */
    @Getter
    private boolean moveProductDetailPageEnabled;

    /**
     * The mapper calls this after all fields are set.
     */
    @OnJsonParseComplete
    void onJsonParseComplete() {

        if(!ListUtil.isEmpty(images)) {
            setImageUrl(images.get(0).getUrl());
            setImageWidth(images.get(0).getWidth());
            setImageHeight(images.get(0).getHeight());
        }

        if(!ListUtil.isEmpty(evaluationItems)) {
            // The loop walks the original list and removes from the copy, so removing never
            // changes the list being iterated.
            evaluations = new ArrayList<ReviewEvaluationItem>(evaluationItems);
            for(ReviewEvaluationItem evaluationItem : evaluationItems) {
                if(evaluationItem.getId() == -2l) {
                    evaluations.remove(evaluationItem);
                }
            }
        }

        if(!TextUtils.isEmpty(tag)) {
            tags = ServiceUtil.replaceHashArray(tag);
        }

        if(profileImage != null && !profileImage.isEmpty()) {
            // Adds the literal "320" to any non-empty URL, so "x/" becomes "x/320". The mapper
            // writes out the changed value, so parsing that output again adds a second suffix.
            profileImage = profileImage + "320";
        }

        // the detail page can only be opened when the linked target has an id
        if(linkObjectCode != null) {

            // For SALES, either productId or salesId is enough; any other code, or a null id,
            // leaves the flag false.
            switch (linkObjectCode) {
                case CAMPAIGN:
                    if(campaignId != null) {
                        moveProductDetailPageEnabled = true;
                    }
                    break;
                case PRODUCT:
                    if(productId != null) {
                        moveProductDetailPageEnabled = true;
                    }
                    break;
                case SALES:
                    if(productId != null) {
                        moveProductDetailPageEnabled = true;
                    }
                    if (salesId != null) {
                        moveProductDetailPageEnabled = true;
                    }
                    break;
            }
        }
    }

    /**
     * Lombok's equals checks other.canEqual(this), so only ReviewItem instances can compare equal.
     * callSuper=false leaves CommonResult's fields out of the comparison.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ReviewItem;
    }

}
