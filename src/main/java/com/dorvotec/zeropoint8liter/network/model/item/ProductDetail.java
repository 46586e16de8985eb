/*
 * Holds a product's detail data. Fields marked @JsonField are filled and written by
 * ProductDetail$$JsonObjectMapper; the unmarked fields (price, displayPrice, reactImages,
 * reactIndex, buyProductInfos) are never read or written by it. Once parsing ends, onParseComplete
 * lets the subclass set its product type and then derives reaction data from the parsed fields.
 * Because of Lombok's callSuper = false, equality ignores the CommonResult fields.
 */
package com.dorvotec.zeropoint8liter.network.model.item;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.dorvotec.zeropoint8liter.network.model.brand.BrandProductInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyProductInfos;
import com.dorvotec.zeropoint8liter.network.model.buy.ImageInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.RecommendInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.ReviewListInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.SalesOption;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;

import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 상품 상세 정보
 */
@JsonObject
@Getter
@ToString
@EqualsAndHashCode(callSuper = false)
public abstract class ProductDetail extends CommonResult {
    public enum ProductType { TRY_FREE, TRY_NOW, BUY_NORMAL, BUY_NOW }

    /**
     * Stays BUY_NORMAL unless the subclass's setProductType changes it, which is the first step of
     * onParseComplete.
     */
    protected ProductType productType = ProductType.BUY_NORMAL;

    @Setter
    @JsonField
    long productId;

    @JsonField
    protected Long salesId;

    @JsonField
    protected ArrayList<ImageInfo> images;   //이미지 리스트

    @JsonField
    protected String name;  //상품 명

    @Setter
    @JsonField(name = "comingTime")
    long comingTimePerSecond;     //구매종료시간까지 남은 시간

    @JsonField
    long restTime;   //구매시작시간까지 남은 시간

    @Setter
    @JsonField(name = "elapseTime")
    long elapseTimePerSecond;   //오를 가격 유지시간

    @JsonField
    Long endAt;   //구매종료시간

    @JsonField
    long emptiedTime;   //품절시간

    @Setter
    @JsonField
    int stock;   //재고 개수

    @JsonField
    String deliveryTypeLabel;   //배송추적라벨

    @JsonField
    long[] expectedArrivalDate;   //예상 배송 기간 [시작시간, 종료시간]

    @JsonField
    protected boolean heart;   //좋아요 상태

    @JsonField
    protected String productSite;   //상품 오픈 링크

    @JsonField
    protected ShareUrl shareUrl;   //상품 공유하기

    @JsonField
    protected BrandProductInfo brandProductInfo;   //브랜드 상품 정보

    @Setter
    @JsonField
    RecommendInfo recommendInfo;    //상품 추천

    @Setter
    @JsonField
    protected ReviewListInfo reviewListInfo;   //상품 리뷰

    @JsonField(name = "salesOptionItems")
    protected ArrayList<SalesOption> salesOptions;

    @JsonField
    String textOptionDescription;   //구매자가 작성가능한 요청사항 text보기

    @JsonField
    String textOptionPlaceholder;   //구매자가 작성가능한 요청사항 가이드

    /**
     * Boxed so that onParseComplete can tell a missing or null value apart from 0.
     */
    @JsonField
    Integer totalCountOfReactItem;  //상품별 리액션 타겟 개수, 중복

    @Setter
    @JsonField
    int totalCountOfReactItems; //상품별 리액션 타겟 개수, 중복

    @Setter
    @JsonField
    ArrayList<ReactItem> reactItems;   //리액션 타겟 리스트

    protected String displayPrice;

    protected Double price;

    @Setter
    private ArrayList<String> reactImages;

    @Setter
    private int reactIndex;

    @Setter
    private BuyProductInfos buyProductInfos;

    /**
     * Runs after every key has been read, so the order of keys in the JSON does not matter. For
     * example, with totalCountOfReactItem 3 and totalCountOfReactItems 5, the result is 3.
     * reactImages is rebuilt with one image URL per react item, in list order. When reactItems is
     * null, reactImages keeps its previous value.
     */
    @OnJsonParseComplete
    protected void onParseComplete() {
        setProductType();

        if (totalCountOfReactItem != null)
            totalCountOfReactItems = totalCountOfReactItem;

        if (reactItems != null) {
            reactImages = new ArrayList<>();
            for (ReactItem item : reactItems) {
                reactImages.add(item.getImageUrl());
            }
        }
    }

    /**
     * Each subclass sets productType here. It is called before any other step that follows
     * parsing.
     */
    protected abstract void setProductType();
}
