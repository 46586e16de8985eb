/*
 * Holds a campaign's product detail as it arrives from the API, and after parsing maps it onto the
 * inherited ProductDetail fields that the rest of the app reads. onParseComplete does this work
 * once all JSON fields are set. It copies the name, price and site, turns the product images into
 * ImageInfo entries, and turns the single campaign option and its details into a one-element sales
 * option list, marking the detail the member already chose. It also builds brand info and the
 * product-info block, and fills member-related defaults. The nested Option, OptionDetail and
 * Member classes hold the raw JSON shapes that this method consumes.
 */
package com.dorvotec.zeropoint8liter.network.model.campaign;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;
import com.dorvotec.zeropoint8liter.network.model.OptionAnswer;
import com.dorvotec.zeropoint8liter.network.model.brand.BrandProductInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyProductInfos;
import com.dorvotec.zeropoint8liter.network.model.buy.ImageInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.OptionInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.SalesOption;
import com.dorvotec.zeropoint8liter.network.model.buy.SalesOptionDetail;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.network.typeconverter.CountryConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.GenderConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.MemberStatusConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.OptionCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TargetCodeConverter;
import com.dorvotec.zeropoint8liter.network.typeconverter.TryDivConverter;
import com.dorvotec.zeropoint8liter.v2.model.buy.ProductImage;
import com.dorvotec.zeropoint8liter.view.utils.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 캠페인 제품 상세 정보
 */

@ToString
@EqualsAndHashCode
@JsonObject
public class CampaignDetail extends ProductDetail {

    /**
     * 캠페인 이미지
     */
    @JsonField
    ArrayList<ProductImage> productImages;

    /**
     * 캠페인 명
     */
    @JsonField
    String campaignName;

    /**
     * 옵션 관련 이미지
     */
    @JsonField
    ArrayList<OptionInfo> campaignOptionImages;

    /**
     * 캠페인 옵션
     */
    @JsonField
    Option campaignOption;

    /**
     * 표시  캠페인 가격
     */
    @JsonField
    String displayCampaignPrice;

    /**
     * 캠페인 가격
     */
    @JsonField
    Double campaignPrice;

    /**
     * 제품 설명 정보
     */
    @JsonField(name = "productInfos")
    ArrayList<DetailItem> descriptions;

    /**
     * 제품 정보 라벨
     */
    @JsonField(name = "productNoticeInfosLabel")
    String productInfoType;

    /**
     * 제품 정보, 구매 목록
     */
    @JsonField(name = "productNoticeInfos")
    ArrayList<DetailItem> infos;

    /**
     * 제품 사이트
     */
    @JsonField
    String productSiteUrl;

    /**
     * Offer 수
     */
    @Getter
    @JsonField
    int offerCount;

    /**
     * Apply 수
     */
    @Getter
    @JsonField
    int applyCount;

    /**
     * Country code
     */
    @JsonField(typeConverter = CountryConverter.class)
    @Getter
    ApiEnums.Country country;

    /**
     * 프로모션
     */
    @JsonField
    @Getter
    boolean promotion;

    /**
     * 프로모션 사이트
     */
    @JsonField(name = "optionUrl")
    @Getter
    String promotionSite;

    /**
     * try div
     */
    @JsonField(name = "campaignDiv", typeConverter = TryDivConverter.class)
    ApiEnums.TryDiv tryDiv;

    /**
     * try now 여부
     */
    @Getter
    boolean tryNow;

    /**
     * 응모 여부
     */
    @Getter
    @JsonField(name = "applied")
    boolean applyYn;

    /**
     * 해시태그
     */
    @JsonField
    @Getter
    String tag;

    /**
     * 브랜드 아디디
     */
    @JsonField
    Long brandId;

    /**
     * 브랜드 로고 이미지 url
     */
    @JsonField
    String brandImageUrl;

    /**
     * 브랜드명
     */
    @JsonField
    String brandName;

    /**
     * 브랜드 팔로워 수
     */
    @JsonField
    int brandFollowCount;

    /**
     * 브랜드 제품 수
     */
    @JsonField
    int brandItemCount;

    /**
     * 브랜드 팔로잉 여부
     */
    @JsonField
    boolean follow;

    /**
     * 타깃
     */
    @JsonField
    Member member;

    /**
     * 자녀 수
     */
    @Getter
    @Setter
    Integer children;

    /**
     * 회원 상태 코드
     */
    @Getter
    ApiEnums.MemberStatus memberStatus;

    /**
     * 성별
     */
    @Getter
    @Setter
    ApiEnums.Gender gender;

    /**
     * 타깃 코드
     */
    @JsonField(typeConverter = TargetCodeConverter.class)
    @Getter
    ApiEnums.TargetCode targetCode;

    /**
     * 캠페인 옵션 응답
     */
    @JsonField
    @Getter
    ArrayList<OptionAnswer> campaignOptionAnswers;

    /**
     * 텍스트 옵션 응답
     */
    @JsonField
    @Getter
    String textOptionAnswer;

    /**
     * 제품 정보, 구매목록 정보
     */
    @Getter
    private BuyProductInfos productInfos;

    /**
     * 제품 유형 설정
     */
    @Override
    protected void setProductType() {
        // tryNow is false until onParseComplete sets it from tryDiv, so a call made before that
        // step, or with no "campaignDiv" in the JSON, gives TRY_FREE.
        if (tryNow) productType = ProductType.TRY_NOW;
        else productType = ProductType.TRY_FREE;
    }

    /**
     * Reached from the mapper's parse only after every key is read. The steps depend on each
     * other's order: answers are collected before the option details are marked, and tryNow is set
     * before super.onParseComplete runs.
     */
    @OnJsonParseComplete
    @Override
    protected void onParseComplete() {
        // productImages
        if (!ListUtil.isEmpty(productImages)) {
            // images is replaced only when productImages has entries. With a null or empty list,
            // whatever the parent's own parsing set is kept.
            this.images = new ArrayList<>();
            for (ProductImage productImage : productImages) {
                ImageInfo info = new ImageInfo();
                info.setUrl(productImage.getUrl());
                info.setHeadCopies(productImage.getHeadCopies());
                info.setSubCopies(productImage.getSubCopies());

                this.images.add(info);
            }
        }

        // These inherited fields are always overwritten from the campaign fields, so they become
        // null when the campaign keys are missing.
        this.name = campaignName;
        this.displayPrice = displayCampaignPrice;
        this.price = campaignPrice;
        this.productSite = productSiteUrl;

        // Maps option id to the chosen detail id. With an answer holding option "7" and detail
        // "42", the map gets 7 -> 42L. Both values are parsed from strings, so a non-numeric id
        // throws NumberFormatException out of parsing. A repeated option id keeps the last answer.
        HashMap<Integer, Long> answers = null;
        if (campaignOptionAnswers != null && !campaignOptionAnswers.isEmpty()) {
            answers = new HashMap<>();

            for (OptionAnswer answer : campaignOptionAnswers) {
                answers.put(Integer.parseInt(answer.getCampaignOptionId()),
                        Long.parseLong(answer.getCampaignOptionDetailId()));
            }
        }

        // campaignOption
        if (campaignOption != null) {
            // Only one option exists per campaign, so salesOptions is set to a single-element list
            // here, and it is left as it was when campaignOption is null.
            SalesOption option = new SalesOption();

            option.setId(campaignOption.campaignOptionId);
            option.setTitle(campaignOption.title);
            option.setPlaceholder(campaignOption.placeHolder);
            option.setOptionImages(campaignOptionImages);

            this.salesOptions = new ArrayList<>(1);
            this.salesOptions.add(option);

            Long answer = null;
            if (answers != null && !answers.isEmpty()) {
                // Looks up the answer by this option's id. With the map 7 -> 42L and an option id
                // of 7, answer becomes 42L. With no matching entry, answer stays null and no
                // detail is marked as selected.
                answer = answers.get(campaignOption.campaignOptionId);
            }

            if (!ListUtil.isEmpty(campaignOption.details)) {
                ArrayList<SalesOptionDetail> details = new ArrayList<>();
                option.setSalesOptionDetails(details);

                for (OptionDetail detail : campaignOption.details) {
                    SalesOptionDetail salesOptionDetail = new SalesOptionDetail();
                    details.add(salesOptionDetail);

                    salesOptionDetail.setId(detail.campaignOptionDetailId);

                    // Stock is copied only for TRY_NOW campaigns, so for any other tryDiv the
                    // SalesOptionDetail keeps whatever default it has.
                    if (ApiEnums.TryDiv.TRY_NOW.equals(tryDiv)) salesOptionDetail.setOptionStock(detail.optionStock);

                    salesOptionDetail.setSelection(detail.selection);

                    // The comparison is by Long value, so a detail with id 42 is selected when the
                    // answer is 42L. A detail with a null id is never selected.
                    if (answer != null && answer.equals(detail.campaignOptionDetailId)) {
                        salesOptionDetail.setSelected(true);
                    }
                }

                // The raw details are dropped once converted, so a CampaignDetail serialized after
                // parsing writes its option without a "details" key.
                campaignOption.details.clear();
                campaignOption.details = null;
            }
        }

        // When tryDiv is null, tryNow keeps its current value, which is false on a freshly parsed
        // object.
        if (tryDiv != null) {
            tryNow = ApiEnums.TryDiv.TRY_NOW.equals(tryDiv);
        }

        if (brandImageUrl != null && !brandImageUrl.isEmpty()) {
            String url = brandImageUrl;
            // A non-empty logo URL has the literal "320" appended once per call, so running this
            // method a second time on the same object appends it again.
            url += "320";
            brandImageUrl = url;
        }

        // A brand info object is always created, even when every brand field is null or 0.
        brandProductInfo = new BrandProductInfo();
        brandProductInfo.setId(brandId);
        brandProductInfo.setBrandLogoUrl(brandImageUrl);
        brandProductInfo.setName(brandName);
        brandProductInfo.setFollowerCount(brandFollowCount);
        brandProductInfo.setProductCount(brandItemCount);
        brandProductInfo.setFollow(follow);

        // Copies the target member's status, gender and children onto this object. Without a
        // member these stay as they are, and memberStatus then falls back to NONE below.
        if (member != null) {
            memberStatus = member.getMemberStatus();
            gender = member.getGender();
            children = member.getChildren();
        }

        if (memberStatus == null) memberStatus = ApiEnums.MemberStatus.NONE;

        // A missing or unconvertible targetCode is treated as ALL, so code reading it never sees
        // null after parsing.
        if (targetCode == null) targetCode = ApiEnums.TargetCode.ALL;

        // Tags are applied only when a tag string is present and the parent already holds a
        // shareUrl.
        if (!TextUtils.isEmpty(tag) && shareUrl != null) {
            shareUrl.setTags(ServiceUtil.replaceHashArray(tag));
        }

        // productInfos is built only when at least one of the two lists has entries. Otherwise it
        // stays null, so callers must check for null.
        if (((descriptions != null && !descriptions.isEmpty()) || (infos != null && !infos.isEmpty()))) {
            productInfos = new BuyProductInfos();

            this.productInfos.setDescriptions(descriptions);
            this.productInfos.setInfos(infos);

            // hasMoreInfos is true only when reviewListInfo exists and its total score is above
            // zero. A score of 0 or no review info gives false.
            productInfos.setHasMoreInfos(reviewListInfo != null && reviewListInfo.getTotalScore() > 0F);
        }

        // The parent's step runs last, after all inherited fields above have been filled.
        super.onParseComplete();
    }

    /**
     * 캠페인 옵션
     */
    @JsonObject
    static class Option {
        /**
         * JSON "id" is read into an int, which is used as the key in the answers map.
         */
        @JsonField(name = "id")
        int campaignOptionId;

        @JsonField
        ArrayList<OptionDetail> details;

        @JsonField
        String title;

        @JsonField
        String placeHolder;

        @JsonField(typeConverter = OptionCodeConverter.class)
        ApiEnums.OptionCode optionCode;
    }

    /**
     * 캠페인 옵션 상세
     */
    @JsonObject
    static class OptionDetail {
        /**
         * A boxed id, so it can be null and then never matches an answer.
         */
        @JsonField(name = "id")
        Long campaignOptionDetailId;

        @JsonField
        String selection;

        @JsonField
        int optionStock;
    }

    @JsonObject
    @Data
    static class Member {
        @JsonField(name = "id")
        Long memberId;

        @JsonField(name = "statusCode", typeConverter = MemberStatusConverter.class)
        ApiEnums.MemberStatus memberStatus;

        @JsonField(typeConverter = GenderConverter.class)
        ApiEnums.Gender gender;

        /**
         * Boxed, so a missing count stays null and is passed on to CampaignDetail.children as
         * null.
         */
        @JsonField
        Integer children;
    }
}
