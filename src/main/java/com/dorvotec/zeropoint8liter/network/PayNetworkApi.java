/*
 * Declares the Retrofit endpoints for cart, shipping address, order, review, follow, like, member,
 * campaign, sales, product, brand, search, banner and ranking calls. A Retrofit instance turns
 * each method into a Call, and the relative path is resolved against that instance's base URL.
 * @Path arguments fill the braces, @Query arguments become query parameters, and @Body objects are
 * serialized by the instance's converter. Nothing is sent until the caller executes or enqueues
 * the returned Call, which can run only once.
 */
package com.dorvotec.zeropoint8liter.network;

import com.dorvotec.zeropoint8liter.network.model.brand.BrandDetail;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyItemDetail;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyProductInfos;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyStock;
import com.dorvotec.zeropoint8liter.network.model.campaign.ApplicableCampaigns;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignDetail;
import com.dorvotec.zeropoint8liter.network.model.cart.Cart;
import com.dorvotec.zeropoint8liter.network.model.cart.CartCount;
import com.dorvotec.zeropoint8liter.network.model.cart.CartOrder;
import com.dorvotec.zeropoint8liter.network.model.cart.CartOrders;
import com.dorvotec.zeropoint8liter.network.model.member.BannedStatus;
import com.dorvotec.zeropoint8liter.network.model.member.FindFriendList;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.member.FollowerList;
import com.dorvotec.zeropoint8liter.network.model.member.InviteMessage;
import com.dorvotec.zeropoint8liter.network.model.member.MemberActivityList;
import com.dorvotec.zeropoint8liter.network.model.member.MemberHeartList;
import com.dorvotec.zeropoint8liter.network.model.member.MemberInfo;
import com.dorvotec.zeropoint8liter.network.model.member.MemberReviewList;
import com.dorvotec.zeropoint8liter.network.model.member.MemberTryList;
import com.dorvotec.zeropoint8liter.network.model.member.Profile;
import com.dorvotec.zeropoint8liter.network.model.member.ProvisionAgree;
import com.dorvotec.zeropoint8liter.network.model.mypage.AskableProducts;
import com.dorvotec.zeropoint8liter.network.model.mypage.MyCampaignList;
import com.dorvotec.zeropoint8liter.network.model.mypage.PurchaseDetail;
import com.dorvotec.zeropoint8liter.network.model.mypage.Push;
import com.dorvotec.zeropoint8liter.network.model.pay.ItemOrder;
import com.dorvotec.zeropoint8liter.network.model.promotion.PromotionDetail;
import com.dorvotec.zeropoint8liter.network.model.promotion.Promotions;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.review.BaseInfo;
import com.dorvotec.zeropoint8liter.network.model.review.CommentList;
import com.dorvotec.zeropoint8liter.network.model.review.MyBuyList;
import com.dorvotec.zeropoint8liter.network.model.review.MyTryList;
import com.dorvotec.zeropoint8liter.network.model.review.Review;
import com.dorvotec.zeropoint8liter.network.model.review.ReviewResult;
import com.dorvotec.zeropoint8liter.network.model.review.ReviewWriteSearchList;
import com.dorvotec.zeropoint8liter.network.model.search.SearchCollectionList;
import com.dorvotec.zeropoint8liter.network.model.search.SearchPopularWordList;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddresses;
import com.dorvotec.zeropoint8liter.network.model.shipping.States;
import com.dorvotec.zeropoint8liter.network.model.shipping.UsAddressValidation;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundInfo;
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerList;
import com.dorvotec.zeropoint8liter.v2.model.buy.BuyCategoryList;
import com.dorvotec.zeropoint8liter.v2.model.buy.BuyList;
import com.dorvotec.zeropoint8liter.v2.model.ranking.BrandRankingList;
import com.dorvotec.zeropoint8liter.v2.model.ranking.MemberRankingList;
import com.dorvotec.zeropoint8liter.v2.model.ranking.ProductRankingList;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactList;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewCollection;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewExternalLink;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewItem;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewList;
import com.dorvotec.zeropoint8liter.v2.model.review.ReviewTranslation;
import com.dorvotec.zeropoint8liter.v2.model.trys.TryList;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A boxed query argument such as Long or Integer may be null, and Retrofit then leaves that
 * parameter off; primitive ones are always sent. For example, addCart(42, null, null, 2) posts to
 * rest/v1/cart/product/42?quantity=2 with no option id or text.
 */
public interface PayNetworkApi {
    /* 장바구니 */
    @POST("rest/v1/cart/product/{salesId}")
    Call<CommonResult> addCart(@Path("salesId") long salesId,
                               @Query("salesOptionDetailId") Long optionId,
                               @Query("optionalText") String optionText,
                               @Query("quantity") int quantity);

    /**
     * Shares addCart's path and differs from it by the PUT method. optionId is dropped when null,
     * and quantity is always sent.
     */
    @PUT("rest/v1/cart/product/{salesId}")
    Call<CommonResult> changeCartQuantity(@Path("salesId") long salesId,
                                          @Query("salesOptionDetailId") Long optionId,
                                          @Query("quantity") int quantity);

    /**
     * Each vararg value becomes its own cartIds parameter, so cart(5L, 9L) requests
     * rest/v1/cart/?cartIds=5&cartIds=9. Calling it with no ids sends the bare path with no query.
     */
    @GET("rest/v1/cart/")
    Call<Cart> cart(@Query("cartIds") Long... cartIds);

    /**
     * The ids go out as repeated id parameters, not as cartIds as in cart, even though both
     * methods take the same kind of Long varargs.
     */
    @DELETE("rest/v1/cart/")
    Call<CommonResult> deleteCartItems(@Query("id") Long... cartIds);

    @GET("rest/v1/cart/count")
    Call<CartCount> cartCount();

    /* 배송지 */
    @GET("rest/v1/orderaddress/list")
    Call<ShippingAddresses> getShippingAddresses();

    /**
     * The ShippingAddress is serialized into the request body by the Retrofit instance's
     * converter; the reply is a CommonResult.
     */
    @POST("rest/v1/orderaddress")
    Call<CommonResult> registShippingAddress(@Body ShippingAddress shippingAddress);

    /**
     * The id is a primitive long, so it can never be null and is always substituted into the path.
     */
    @DELETE("rest/v1/orderaddress/{zeOrderAddressId}")
    Call<CommonResult> deleteShippingAddress(@Path("zeOrderAddressId") long zeOrderAddressId);

    /* 주문 */
    @POST("rest/v1/cartorder")
    Call<CartOrders> cartOrder(@Body CartOrder body);

    /**
     * Posts an ItemOrder to rest/v1/buy and parses the reply into the same CartOrders type that
     * cartOrder returns, so callers can handle both order paths alike.
     */
    @POST("rest/v1/buy")
    Call<CartOrders> itemOrder(@Body ItemOrder body);

    /* 리뷰 */
    @GET("rest/v2/review/sales/order")
    Call<MyBuyList> reviewMyBuys();

    @GET("rest/v2/review/campaign/win")
    Call<MyTryList> reviewMyTrys();

    /**
     * Both path values are boxed. Retrofit rejects a null path value with IllegalArgumentException
     * before sending, because a path segment cannot be left off the way a query can.
     */
    @GET("rest/v2/review/baseInfo/{type}/{id}")
    Call<BaseInfo> reviewBaseInfo(@Path("type") String type,
                                  @Path("id") Long id);

    @Multipart
    @POST("rest/v2/review/submission")
    Call<ReviewResult> reviewSubmission(@PartMap Map<String, RequestBody> partMap);

    /**
     * Uses the same part layout as reviewSubmission, sent to the edit path of the review whose id
     * fills the path.
     */
    @Multipart
    @POST("rest/v2/review/{reviewId}/edit")
    Call<ReviewResult> reviewEdit(@Path("reviewId") Long reviewId,
                                  @PartMap Map<String, RequestBody> partMap);

    /**
     * The string map is serialized as the whole request body, so its keys become the field names
     * in the posted object.
     */
    @POST("rest/v2/review/comment")
    Call<CommonResult> postReviewComment(@Body Map<String, String> body);

    @GET("rest/v2/review/{reviewId}")
    Call<Review> review(@Path("reviewId") long reviewId);

    /**
     * All paging arguments are boxed and any null ones are left off the query; reviewId is a
     * primitive long and the only value that must be supplied.
     */
    @GET("rest/v2/review/{reviewId}/comment/list")
    Call<CommentList> reviewComments(@Path("reviewId") long reviewId,
                                     @Query("type") String type,
                                     @Query("unitPerPage") Integer unitPerPage,
                                     @Query("indexObjectId") Long indexObjectId,
                                     @Query("parentReviewCommentId") Long parentReviewCommentId);

    /**
     * snsCode travels as a query parameter on a POST that has no body.
     */
    @POST("rest/v2/review/{reviewId}/sharing")
    Call<CommonResult> sharedReviewSubmission(@Path("reviewId") long reviewId,
                                              @Query("snsCode") String snsCode);

    @POST("rest/review/external/meta")
    Call<ReviewExternalLink> reviewExternalLink(@Body Map<String, String> body);

    /**
     * Eleven optional filters, each left off when null. For example, reviewList("x", null, null,
     * 7L, null, null, 20, 0, null, null, null) requests
     * rest/review/list?type=x&productId=7&unitPerPage=20&pageIndex=0.
     */
    @GET("rest/review/list")
    Call<ReviewList> reviewList(@Query("type") String type,
                                @Query("indexObjectId") Long indexObjectId,
                                @Query("includeIndexObjectId") Boolean includeIndexObjectId,
                                @Query("productId") Long productId,
                                @Query("memberId") Long memberId,
                                @Query("score") Integer score,
                                @Query("unitPerPage") Integer unitPerPage,
                                @Query("pageIndex") Integer pageIndex,
                                @Query("sort") String sort,
                                @Query("isMemberFollowing") Boolean isMemberFollowing,
                                @Query("hasVideo") Boolean hasVideo);

    /**
     * Unlike review, which reads rest/v2/review, this reads the unversioned path and returns
     * ReviewItem; a null reviewId throws before any request is made.
     */
    @GET("rest/review/{reviewId}")
    Call<ReviewItem> reviewDetail(@Path("reviewId") Long reviewId);

    /**
     * Posts a string map body to the given review's complete path and returns the same
     * ReviewResult type as submission and edit.
     */
    @POST("rest/v2/review/{reviewId}/complete")
    Call<ReviewResult> reviewComplete(@Path("reviewId") Long reviewId,
                                      @Body Map<String, String> body);

    @GET("rest/review/{reviewId}/translation")
    Call<ReviewTranslation> reviewTranslation(@Path("reviewId") Long reviewId);

    /**
     * All four query values are strings, and each is left off when null.
     */
    @GET("rest/v2/search/ark")
    Call<ReviewWriteSearchList> reviewWriteSearch(@Query("datatype") String datatype,
                                                  @Query("convert") String convert,
                                                  @Query("target") String target,
                                                  @Query("query") String query);

    /**
     * The product id goes into the path, so it must not be null.
     */
    @GET("rest/review/collection/{productId}")
    Call<ReviewCollection> reviewCollection(@Path("productId") Long productId);

    /* 팔로우 */
    @POST("rest/follow/{objectCode}/{objectId}/{trigger}")
    Call<Follow> follow(@Path("objectCode") String objectCode,
                        @Path("objectId") Long objectId,
                        @Path("trigger") String trigger);

    /**
     * follower and following return the same FollowerList type. following also takes an objectCode
     * path segment, which must not be null.
     */
    @GET("rest/follow/follower/{targetMemberId}")
    Call<FollowerList> follower(@Path("targetMemberId") Long targetMemberId,
                                @Query("unitPerPage") Integer unitPerPage,
                                @Query("type") String type,
                                @Query("indexObjectId") Long indexObjectId,
                                @Query("includeIndexObjectId") Boolean includeIndexObjectId);

    @GET("rest/follow/following/{targetMemberId}/{objectCode}")
    Call<FollowerList> following(@Path("targetMemberId") Long targetMemberId,
                                 @Path("objectCode") String objectCode,
                                 @Query("unitPerPage") Integer unitPerPage,
                                 @Query("type") String type,
                                 @Query("indexObjectId") Long indexObjectId,
                                 @Query("includeIndexObjectId") Boolean includeIndexObjectId);

    /* 좋아요 */
    @POST("rest/heart/{objectCode}/{objectId}/{trigger}")
    Call<CommonResult> like(@Path("objectCode") String objectCode,
                            @Path("objectId") Long objectId,
                            @Path("trigger") String trigger);

    /**
     * Builds rest/react/{objectCode}/{objectId} and appends only the non-null paging arguments.
     */
    @GET("rest/react/{objectCode}/{objectId}")
    Call<ReactList> getReactList(@Path("objectCode") String objectCode,
                                 @Path("objectId") Long objectId,
                                 @Query("pageType") String pageType,
                                 @Query("unitPerPage") Integer unitPerPage,
                                 @Query("type") String type,
                                 @Query("indexObjectId") Long indexObjectId,
                                 @Query("includeIndexObjectId") Boolean includeIndexObjectId);

    /* 회원 */
    @GET("rest/v1/member/profile")
    Call<Profile> profile();

    /**
     * Shares profile's path but uses PUT with the Profile serialized as the body, so a caller can
     * send back an edited copy of what profile returned.
     */
    @PUT("rest/v1/member/profile")
    Call<CommonResult> profileUpdate(@Body Profile body);

    /**
     * DELETE on the unversioned member path, with the SNS code as the only input.
     */
    @DELETE("rest/member/sns/{snsCode}")
    Call<CommonResult> delinkSnsAccount(@Path("snsCode") String snsCode);

    @GET("rest/v1/member/info/{memberId}")
    Call<MemberInfo> memberInfo(@Path("memberId") Long memberId);

    /**
     * Both arguments are optional; with both null the request is just rest/v1/member/activity.
     */
    @GET("rest/v1/member/activity")
    Call<MemberActivityList> memberActivitys(@Query("unitPerPage") Integer unitPerPage,
                                             @Query("indexObjectId") Long indexObjectId);

    /**
     * reviewYn is a plain string query passed through as given and left off when null.
     */
    @GET("rest/v1/member/campaign/list/latest")
    Call<MemberTryList> memberTrys(@Query("reviewYn") String reviewYn,
                                   @Query("unitPerPage") Integer unitPerPage,
                                   @Query("type") String type,
                                   @Query("indexObjectId") Long indexObjectId,
                                   @Query("includeIndexObjectId") Boolean includeIndexObjectId);

    /**
     * Uses the same paging argument set as memberTrys but takes the member id in the path, so it
     * must not be null.
     */
    @GET("rest/v1/member/heart/list/latest/{memberId}")
    Call<MemberHeartList> memberHearts(@Path("memberId") Long memberId,
                                       @Query("unitPerPage") Integer unitPerPage,
                                       @Query("type") String type,
                                       @Query("indexObjectId") Long indexObjectId,
                                       @Query("includeIndexObjectId") Boolean includeIndexObjectId);

    @GET("rest/v1/member/review/list/latest/{memberId}")
    Call<MemberReviewList> memberReviews(@Path("memberId") Long memberId,
                                         @Query("unitPerPage") Integer unitPerPage,
                                         @Query("type") String type,
                                         @Query("indexObjectId") Long indexObjectId,
                                         @Query("includeIndexObjectId") Boolean includeIndexObjectId);

    /**
     * linkageType fills a path segment and so must not be null; the paging arguments are optional.
     */
    @GET("rest/v1/member/search-friend/{linkageType}/list/latest")
    Call<FindFriendList> getFindFriends(@Path("linkageType") String linkageType,
                                        @Query("unitPerPage") Integer unitPerPage,
                                        @Query("type") String type,
                                        @Query("indexObjectId") Long indexObjectId,
                                        @Query("includeIndexObjectId") Boolean includeIndexObjectId);

    /**
     * The token is sent as a path segment, not as a header or query parameter, and the POST has no
     * body.
     */
    @POST("rest/v1/member/friends-facebook/{accessToken}")
    Call<CommonResult> postFacebookFriends(@Path("accessToken") String token);

    @GET("rest/v1/member/invite-message/list")
    Call<InviteMessage> getInviteMessages();

    @GET("rest/v1/member/provision-agree/{provisionId}/check")
    Call<ProvisionAgree> getProvisionAgree(@Path("provisionId") String provisionId);

    /**
     * Both values fill path segments and must be non-null; the POST carries no body.
     */
    @POST("rest/v1/member/provision-agree/{provisionId}/{trigger}")
    Call<CommonResult> postProvisionAgree(@Path("provisionId") String provisionId,
                                          @Path("trigger") String trigger);

    /* 기타 */
    @GET("rest/v2/code-value/list/state")
    Call<States> getStates();

    /**
     * Takes no input and parses the reply into BannedStatus.
     */
    @GET("rest/ban/check")
    Call<BannedStatus> getBannedStatus();

    /**
     * pushStatus and pushSetting share this path and the Push type, so a value that was read can
     * be edited and posted back.
     */
    @GET("rest/v2/member/push")
    Call<Push> pushStatus();

    @POST("rest/v2/member/push")
    Call<CommonResult> pushSetting(@Body Push requestBody);

    /**
     * Posts a string map body and parses the reply into UsAddressValidation.
     */
    @POST("rest/smatystreets/us/single")
    Call<UsAddressValidation> checkUsAddress(@Body Map<String, String> body);

    /**
     * orderDetail and orderBundleList are both keyed by the same orderDetailCode string. The
     * bundle reply is parsed into MyBuyList, the type reviewMyBuys also returns.
     */
    @GET("rest/v1/order/detail/{orderDetailCode}")
    Call<PurchaseDetail> orderDetail(@Path("orderDetailCode") String orderDetailCode);

    @GET("rest/v1/order/bundle/list/{orderDetailCode}")
    Call<MyBuyList> orderBundleList(@Path("orderDetailCode") String orderDetailCode);

    /**
     * count and page are optional and left off when null.
     */
    @GET("rest/v1/order")
    Call<MyCampaignList> payList(@Query("count") Integer count,
                                 @Query("page") Integer page);

    @GET("rest/v1/cs")
    Call<AskableProducts> askableProducts(@Query("type") String type,
                                          @Query("bundle") String bundle);

    /**
     * This multipart POST and the GET below share one path and a primitive long id, which is
     * always present in the URL.
     */
    @Multipart
    @POST("rest/v1/try/now/order/{orderDetailId}/exchange")
    Call<CommonResult> submissionExchangeRefund(@Path("orderDetailId") long orderDetailId,
                                                @PartMap Map<String, RequestBody> partMap);

    @GET("rest/v1/try/now/order/{orderDetailId}/exchange")
    Call<ExchangeRefundInfo> exchangeRefundInfo(@Path("orderDetailId") long orderDetailId);

    /**
     * productId is always in the path; salesId is an optional query left off when null.
     */
    @GET("rest/v1/product/info/{productId}")
    Call<BuyProductInfos> buyProductInfos(@Path("productId") long productId, @Query("salesId") Long salesId);

    /**
     * The id is a primitive int, so it is always present in the path.
     */
    @GET("rest/v1/promotion/{promotionId}")
    Call<PromotionDetail> promotionDetail(@Path("promotionId") int promotionId);

    @GET("rest/v1/promotions")
    Call<Promotions> promotions();

    @GET("rest/banner/{objectCode}")
    Call<BannerList> getBannerList(@Path("objectCode") String objectCode);

    /**
     * Each section code becomes its own sectionCodes parameter. For example,
     * getBannerContentList("a", "b") requests rest/banner/contents?sectionCodes=a&sectionCodes=b.
     */
    @GET("rest/banner/contents")
    Call<BannerList> getBannerContentList(@Query("sectionCodes") String... sectionCodes);

    /**
     * query, collection, categoryId, sort, startCount and collectionViewCount are each left off
     * when null.
     */
    @GET("rest/v2/search/result")
    Call<SearchCollectionList> searchCollection(@Query("query") String query,
                                                @Query("collection") String collection,
                                                @Query("categoryId") Long categoryId,
                                                @Query("sort") String sort,
                                                @Query("startCount") Integer startCount,
                                                @Query("collectionViewCount") Integer collectionViewCount);

    /**
     * The list expands to repeated id parameters, skipping null elements; pageIndex is a primitive
     * int and always sent. For example, ids [3, 7], page 2 and the rest null give
     * rest/campaign?id=3&id=7&pageIndex=2.
     */
    @GET("rest/campaign")
    Call<TryList> tryList(@Query("id") ArrayList<Long> objectIdx,
                          @Query("pageIndex") int pageIndex,
                          @Query("unitPerPage") Integer unitPerPage,
                          @Query("status") String status);

    /**
     * isBuynow is a boxed Boolean sent as true or false, or left off when null.
     */
    @GET("rest/campaign/{campaignId}")
    Call<CampaignDetail> tryDetail(@Path("campaignId") Long campaignId,
                                   @Query("isBuynow") Boolean isBuynow);

    /**
     * The body map holds Object values, so the converter must be able to serialize every value
     * type a caller puts in it.
     */
    @POST("rest/v2/campaign/{campaignId}/sharing")
    Call<CommonResult> postSharedCampaign(@Path("campaignId") long campaignId,
                                          @Body Map<String, Object> body);

    @GET("rest/campaign/applicable")
    Call<ApplicableCampaigns> getApplicableCampaigns();

    /**
     * Uses the same parameter layout as tryList against rest/sales, returning BuyList.
     */
    @GET("rest/sales")
    Call<BuyList> buyList(@Query("id") ArrayList<Long> objectIdx,
                          @Query("pageIndex") int pageIndex,
                          @Query("unitPerPage") Integer unitPerPage,
                          @Query("status") String status);

    @GET("rest/sales/section/{sectionCode}")
    Call<BuyCategoryList> buyCategoryList(@Path("sectionCode") String sectionCode,
                                          @Query("unitPerPage") Integer unitPerPage);

    /**
     * orderCount and optionId are optional; salesId is a primitive long and always fills the path.
     */
    @GET("rest/sales/{salesId}/stock")
    Call<BuyStock> checkStock(@Path("salesId") long salesId,
                              @Query("orderCount") Integer orderCount,
                              @Query("salesOptionDetailId") Long optionId);

    /**
     * Same Object-valued body rule as postSharedCampaign, sent to the sales sharing path.
     */
    @POST("rest/sales/{salesId}/sharing")
    Call<CommonResult> postSharedSales(@Path("salesId") long salesId,
                                       @Body Map<String, Object> body);

    /**
     * beforePage is an optional string query left off when null.
     */
    @GET("rest/sales/{salesId}")
    Call<BuyItemDetail> salesDetail(@Path("salesId") Long salesId,
                                    @Query("beforePage") String beforePage);

    @GET("rest/v1/product/{productId}")
    Call<BuyItemDetail> productDetail(@Path("productId") Long productId);

    /**
     * Same Object-valued body rule as the other sharing calls, sent under the versioned product
     * path.
     */
    @POST("rest/v1/product/{productId}/sharing")
    Call<CommonResult> postSharedProduct(@Path("productId") long productId,
                                         @Body Map<String, Object> body);

    /**
     * This overload always sends objectIndex and pagePerUnit, because both are primitive ints,
     * along with pageType when non-null.
     */
    @GET("rest/v1/brand/{brandId}/products")
    Call<BrandDetail> brandDetail(@Path("brandId") String brandId,
                                  @Query("objectIndex") int objectIndex,
                                  @Query("pageType") String pageType,
                                  @Query("pagePerUnit") int pagePerUnit);

    /**
     * Hits the same path as the overload above and sends only pagePerUnit.
     */
    @GET("rest/v1/brand/{brandId}/products")
    Call<BrandDetail> brandDetail(@Path("brandId") String brandId,
                                  @Query("pagePerUnit") int pagePerUnit);

    /**
     * Four string queries, each left off when null.
     */
    @GET("rest/v2/search/popWord")
    Call<SearchPopularWordList> searchPopularWord(@Query("datatype") String datatype,
                                                  @Query("target") String target,
                                                  @Query("collection") String collection,
                                                  @Query("range") String range);

    /**
     * The string map is posted as the whole body to the site tracker path.
     */
    @POST("rest/v2/site-tracker")
    Call<CommonResult> postTrackingCode(@Body Map<String, String> body);

    /**
     * brandRankingList, productRankingList and memberRankingList share rest/ranking/{objectCode}
     * and differ only in declared response type. The reply is parsed into whichever type the
     * called method declares, so the method must match the objectCode passed.
     */
    @GET("rest/ranking/{objectCode}")
    Call<BrandRankingList> brandRankingList(@Path("objectCode") String objectCode,
                                            @Query("unitPerPage") Integer unitPerPage,
                                            @Query("pageIndex") Integer pageIndex);

    @GET("rest/ranking/{objectCode}")
    Call<ProductRankingList> productRankingList(@Path("objectCode") String objectCode,
                                                @Query("unitPerPage") Integer unitPerPage,
                                                @Query("pageIndex") Integer pageIndex);

    @GET("rest/ranking/{objectCode}")
    Call<MemberRankingList> memberRankingList(@Path("objectCode") String objectCode,
                                              @Query("unitPerPage") Integer unitPerPage,
                                              @Query("pageIndex") Integer pageIndex);
}
