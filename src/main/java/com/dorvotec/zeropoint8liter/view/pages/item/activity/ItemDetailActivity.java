/*
 * Shows one purchasable item. It loads the item by sales id, or, when only a product id is given,
 * first looks up the product to find its sales id. setupComponents reads the launch extras and
 * calls requestDetail. The success path of requestDetail stores buyItemDetail, renders it and
 * calls loadData to pick the bottom-button state, and for items on sale it also fetches extra
 * product info and logs analytics. The click handlers then drive the selection panel, cart adds,
 * the stock check and the hand-off to ItemPurchaseActivity. An OutOfStockEvent zeroes the stock
 * and runs loadData again.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.BrandFollowChangedEvent;
import com.dorvotec.zeropoint8liter.model.bus.event.OutOfStockEvent;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.brand.BrandProductInfo;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyItemDetail;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyProductInfos;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyStock;
import com.dorvotec.zeropoint8liter.network.model.buy.SalesOptionAnswer;
import com.dorvotec.zeropoint8liter.network.model.item.ProductDetail;
import com.dorvotec.zeropoint8liter.network.model.member.Follow;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.network.model.pay.ItemOrder;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.buy.BuyProductInfosRequester;
import com.dorvotec.zeropoint8liter.network.requester.buy.ProductDetailRequester;
import com.dorvotec.zeropoint8liter.network.requester.buy.SalesDetailRequester;
import com.dorvotec.zeropoint8liter.network.requester.buy.SalesStockRequester;
import com.dorvotec.zeropoint8liter.network.requester.buy.SharedBuySubmissionRequester;
import com.dorvotec.zeropoint8liter.network.requester.cart.AddCartRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FollowBrandRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.LikeRequester;
import com.dorvotec.zeropoint8liter.v2.model.react.ReactList;
import com.dorvotec.zeropoint8liter.v2.network.requester.react.ReactListRequester;
import com.dorvotec.zeropoint8liter.v2.view.pages.react.activity.ReactActivity;
import com.dorvotec.zeropoint8liter.view.dialog.ShareSnsDialog;
import com.dorvotec.zeropoint8liter.view.pages.cart.activity.CartActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.component.MultipleOptionPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.PurchaseQuantityPresenter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.SubjectiveOptionPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.utils.ShareUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Extends ProductDetailActivity, which provides the views and helpers used here, such as ibLike,
 * imagesAdapter, flSelectionsBg, the option and quantity presenter fields, requestApi, showLoading
 * and handleServerError.
 */
public class ItemDetailActivity extends ProductDetailActivity {
    /**
     * Four distinct ids are made when the class loads and used as tag values. They go to
     * updateBottomButtons or updatePrices with each button label, and clickBlackButton compares
     * them with the clicked button's tag to choose an action. alternatePurchaseTagId is paired
     * with the add-to-cart label.
     */
    private static final int buySalesTagId = View.generateViewId();
    private static final int siteTagId = View.generateViewId();
    private static final int purchaseTagId = View.generateViewId();
    private static final int alternatePurchaseTagId = View.generateViewId();

    /**
     * Stays null until known. setupComponents stores only positive extras, and the detail response
     * later overwrites productId and may fill salesId.
     */
    private Long productId;
    private Long salesId;
    private BuyItemDetail buyItemDetail;
    /**
     * Read from the launch intent only after a FOR_SALE detail loads. checkStockAndPurchase maps
     * it to the matching ItemPurchaseActivity event.
     */
    private TrackingEvent trackingEvent;
    /**
     * Passed to SalesDetailRequester so the sales-detail call carries it.
     */
    private SalesDetailRequester.RedirectTrackingEvent redirectTrackingEvent;

    /**
     * Entry points into this screen. When a FOR_SALE item loads, each code is logged with its
     * name, e.g. SEARCH_BUYDETAIL logs 102.
     */
    public enum TrackingEvent {
        REVIEW_BUYDETAIL(101),
        SEARCH_BUYDETAIL(102),
        SEARCH_REVIEW_BUYDETAIL(103),
        SHARED_REVIEW_BUYDETAIL(104),
        CATEGORY_BUYDETAIL(105);

        private int code;

        TrackingEvent(int code) {
            this.code = code;
        }
    }

    /**
     * A null id is left out of the extras, so setupComponents sees the -1 default and keeps the
     * field null.
     */
    public static Intent newIntent(Context context, Long salesId) {
        Intent intent = new Intent(context, ItemDetailActivity.class);
        if (salesId != null) {
            intent.putExtra("EXTRA_SALES_ID", salesId);
        }

        return intent;
    }

    public static Intent newIntent(Context context, Long productId, Long salesId) {
        Intent intent = new Intent(context, ItemDetailActivity.class);
        if (productId != null) {
            intent.putExtra("EXTRA_PRODUCT_ID", productId);
        }
        if (salesId != null) {
            intent.putExtra("EXTRA_SALES_ID", salesId);
        }

        return intent;
    }

    /**
     * Same as the two-id form, plus a redirect tracking value stored under the key that
     * setupComponents reads back.
     */
    public static Intent newIntent(Context context, Long productId, Long salesId, SalesDetailRequester.RedirectTrackingEvent redirectTrackingEvent) {
        Intent intent = new Intent(context, ItemDetailActivity.class);
        if (productId != null) {
            intent.putExtra("EXTRA_PRODUCT_ID", productId);
        }
        if (salesId != null) {
            intent.putExtra("EXTRA_SALES_ID", salesId);
        }
        if (redirectTrackingEvent != null) {
            intent.putExtra("RedirectTrackingEvent", redirectTrackingEvent);
        }

        return intent;
    }

    @Override
    protected void setupComponents() {
        Intent intent = getIntent();
        // The -1 default and the > 0 check mean a missing or non-positive id leaves the field
        // null. For example, an intent with only EXTRA_PRODUCT_ID=42 gives productId 42 and
        // salesId null, so requestDetail takes the product lookup path.
        long productId = intent.getLongExtra("EXTRA_PRODUCT_ID", -1);
        if (productId > 0) {
            this.productId = productId;
        }
        long salesId = intent.getLongExtra("EXTRA_SALES_ID", -1);
        if (salesId > 0) {
            this.salesId = salesId;
        }
        // Null when the extra is absent. It must be read before requestDetail, because the sales
        // request is given it.
        redirectTrackingEvent = (SalesDetailRequester.RedirectTrackingEvent) intent.getSerializableExtra("RedirectTrackingEvent");

        requestDetail(this.salesId);
    }

    /**
     * With a sales id it requests the sales detail directly. With only a product id it resolves
     * the product first. With neither, no request is made.
     */
    private void requestDetail(Long salesId) {
        Action1<CommonResult> successAction = result -> {
            buyItemDetail = (BuyItemDetail) result;
            // productId is replaced by the server value, so analytics, likes and sharing have it
            // even when the screen was opened by sales id only.
            productId = buyItemDetail.getProductId();

            // loadData reads buyItemDetail, so it must run after the field is set above.
            showDetail(buyItemDetail);
            loadData();

            // Only FOR_SALE items make the extra product-info call, and loading stays shown until
            // that call returns. In every other case loading is hidden at once.
            if (buyItemDetail.getBuyType() != null && buyItemDetail.getBuyType().equals(ApiEnums.ProductState.FOR_SALE)) {
                BuyProductInfosRequester requester = new BuyProductInfosRequester(this, buyItemDetail.getProductId());
                requester.setSalesId(buyItemDetail.getSalesId());
                // The info is marked as having more only when review info exists with a total
                // score above 0. A score of 0 or missing review info gives false.
                requestApi(requester, res -> {
                    ((BuyProductInfos) res).setHasMoreInfos(buyItemDetail.getReviewListInfo() != null
                            && buyItemDetail.getReviewListInfo().getTotalScore() > 0f);

                    showProductInfo((BuyProductInfos) res);
                    hideLoading();
                }, errRes -> {
                    hideLoading();

                    // A null error only hides loading. A server error the shared handler does not
                    // take shows a dialog whose button closes the screen.
                    if (errRes != null && !handleServerError(errRes)) {
                        showServerErrorDialog(this,
                                errRes.getErrorMessage(), v -> {
                                    finishWithAnim();
                                });
                    }
                });
            } else {
                hideLoading();
            }

            // Content type defaults to buy and becomes item only for NOT_FOR_SALE. A null price is
            // logged as 0.
            ApiEnums.ProductState buyType = buyItemDetail.getBuyType();
            properties:
            {
                AnalyticsWrapper.ContentType contentType = AnalyticsWrapper.ContentType.buy;
                if (buyType != null && buyType.equals(ApiEnums.ProductState.NOT_FOR_SALE)) {
                    contentType = AnalyticsWrapper.ContentType.item;
                }
                AnalyticsWrapper.logViewedContentEvent(getApplicationContext(),
                        String.valueOf(productId),
                        contentType,
                        buyItemDetail.getPrice() == null ? 0 : buyItemDetail.getPrice().doubleValue());
            }
            if (buyType != null && buyType.equals(ApiEnums.ProductState.FOR_SALE)) {
                Intent intent = getIntent();
                intent:
                {
                    // break intent leaves the labelled block when there is no launching intent,
                    // which skips the tracker log.
                    if (intent == null) break intent;

                    trackingEvent = (TrackingEvent) intent.getSerializableExtra("TrackingEvent");
                    // The tracker gets the event name and its code, e.g. CATEGORY_BUYDETAIL sends
                    // 105.
                    if (trackingEvent != null) {
                        AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(),
                                trackingEvent.name(),
                                "0403",
                                productId,
                                trackingEvent.code);
                    }
                }
            }
        };

        // If handleServerError takes the error, the lambda returns before hiding loading.
        // Otherwise loading is hidden and the dialog's button finishes the screen.
        Action1<CommonResult> failAction = result -> {
            if (handleServerError(result)) return;

            hideLoading();
            showServerErrorDialog(this,
                    result.getErrorMessage(), v -> {
                        finishWithAnim();
                    });
        };

        // Product-only path. If the product detail names a sales id, requestDetail runs again with
        // it and takes the sales branch; since salesId is then non-null, this goes only one level
        // deep. Without a sales id, the product response itself is rendered as the detail.
        if (salesId == null) {
            if (productId != null) {
                requestApi(new ProductDetailRequester(this, productId), res -> {
                    this.salesId = ((BuyItemDetail) res).getSalesId();
                    if (this.salesId != null) {
                        requestDetail(this.salesId);
                    } else {
                        successAction.call(res);
                    }
                }, failAction);
            }
        } else {
            // Sales path: the redirect tracking value is sent with the request.
            SalesDetailRequester requester = new SalesDetailRequester(this, salesId);
            requester.setRedirectTrackingEvent(redirectTrackingEvent);
            requestApi(requester, res -> {
                successAction.call(res);
            }, failAction);
        }
    }

    /**
     * Chooses the bottom buttons, and whether option selections can show, from buyItemDetail. With
     * no detail, the buttons are reset.
     */
    @Override
    protected void loadData() {
        if (buyItemDetail == null) {
            resetButtons();
            hideSelections();

            return;
        }

        // A BUY_NOW item with stock at or below 0, or an elapse time at or below 0, gets only a
        // link. It points to its buy-sales page when getBuySalesId is set, else to the product
        // site, and the buy-type switch is skipped.
        boolean isBuyNow = (ProductDetail.ProductType.BUY_NOW.equals(buyItemDetail.getProductType()));
        if (isBuyNow && (buyItemDetail.getStock() <= 0 || buyItemDetail.getElapseTimePerSecond() <= 0)) {
            if (buyItemDetail.getBuySalesId() == null) {
                updateBottomButtons(0, 0, R.string.go_to_product_site, siteTagId);
            } else {
                updateBottomButtons(0, 0, R.string.go_to_buy, buySalesTagId);
            }

            hideSelections();

            return;
        }


        if (buyItemDetail.getBuyType() != null) {
            switch (buyItemDetail.getBuyType()) {
                case FOR_SALE:
                    // With total stock at or below 0 the label is shown with tag 0, which none of
                    // clickBlackButton's tag checks match.
                    if (buyItemDetail.getTotalStock() <= 0) {
                        updateBottomButtons(0, 0, R.string.out_of_stock, 0);

                        hideSelections();
                    } else {
                        // BUY_NOW gets only the buy button. Other product types get add-to-cart
                        // plus buy now. Both forms show the discount, display price and origin
                        // price.
                        if (isBuyNow) {
                            updatePrices(0, 0, R.string.buy_now, purchaseTagId,
                                    buyItemDetail.getDiscountPercent(),
                                    buyItemDetail.getDisplayPrice(),
                                    buyItemDetail.getDisplayOriginPrice(),
                                    buyItemDetail.getProductType());
                        } else {
                            updatePrices(R.string.add_to_cart, alternatePurchaseTagId,
                                    R.string.buy_now, purchaseTagId,
                                    buyItemDetail.getDiscountPercent(),
                                    buyItemDetail.getDisplayPrice(),
                                    buyItemDetail.getDisplayOriginPrice(),
                                    buyItemDetail.getProductType());
                        }

                        // Presenters are built here on an in-stock FOR_SALE load. The cart and
                        // purchase handlers read them.
                        setupOptionPresenters();
                    }

                    break;
                case SUSPENSION_OF_SALE:
                    updateBottomButtons(0, 0, R.string.suspension_of_sale, 0);

                    hideSelections();

                    break;
                case END_OF_SALE:
                    updateBottomButtons(0, 0, R.string.end_of_sale, 0);

                    hideSelections();

                    break;
                // NOT_FOR_SALE and any other state show a product-site link if a site is set, else
                // a not-for-sale label.
                default:
                    if (TextUtils.isEmpty(buyItemDetail.getProductSite())) {
                        updateBottomButtons(0, 0, R.string.not_for_sale, 0);
                    } else {
                        updateBottomButtons(0, 0, R.string.go_to_product_site, siteTagId);
                    }

                    hideSelections();

                    break;
            }
        } else {
            resetButtons();
            hideSelections();
        }
    }

    /**
     * Both overrides only delegate to the parent.
     */
    @Override
    protected void showSelections() {
        super.showSelections();
    }

    @Override
    protected void hideSelections() {
        super.hideSelections();
    }

    /**
     * Returns null until the detail loads. A like targets the sales when salesId is known, else
     * the product, and requests the opposite of the like button's current selection.
     */
    @Override
    protected LikeRequester createLikeRequester() {
        return buyItemDetail != null
                ? this.salesId == null ?
                new LikeRequester(this, ApiEnums.ObjectCode.PRODUCT, this.productId, !ibLike.isSelected())
                : new LikeRequester(this, ApiEnums.ObjectCode.SALES, this.salesId, !ibLike.isSelected())
                : null;
    }

    /**
     * Opens the reaction screen for the same target a like uses. With neither id, nothing opens.
     */
    @Override
    protected void onImageAction() {
        if (salesId == null) {
            if (productId != null) {
                startActivityWithAnim(ReactActivity.newIntent(this, ApiEnums.ObjectCode.PRODUCT, productId));
            }
        } else {
            startActivityWithAnim(ReactActivity.newIntent(this, ApiEnums.ObjectCode.SALES, salesId));
        }
    }

    /**
     * Reloads the reaction list and total count into the images adapter for the sales, or for the
     * product when there is no sales id. Errors are ignored, so a failed reload leaves the old
     * values shown.
     */
    @Override
    protected void onLikeToggled() {
        if (this != null) {
            if (salesId == null) {
                if (productId != null) {
                    ReactListRequester reactListRequester = new ReactListRequester(this);
                    reactListRequester.setDetail(true);
                    reactListRequester.setObjectCode(ApiEnums.ObjectCode.PRODUCT);
                    reactListRequester.setObjectId(productId);
                    requestApi(reactListRequester, v -> {
                        if (imagesAdapter != null) {
                            ReactList reactList = (ReactList) v;
                            imagesAdapter.updateReactContainer(reactList.getItems(), reactList.getTotalCount());
                        }
                    }, ev -> {
                    });
                }
            } else {
                ReactListRequester reactListRequester = new ReactListRequester(this);
                reactListRequester.setDetail(true);
                reactListRequester.setObjectCode(ApiEnums.ObjectCode.SALES);
                reactListRequester.setObjectId(salesId);
                requestApi(reactListRequester, v -> {
                    if (imagesAdapter != null) {
                        ReactList reactList = (ReactList) v;
                        imagesAdapter.updateReactContainer(reactList.getItems(), reactList.getTotalCount());
                    }
                }, ev -> {
                });
            }
        }
    }

    /**
     * Handles OutOfStockEvent, which checkStockAndPurchase sends with this screen's salesId.
     * Events for another sales id, or arriving before the detail loads, are ignored.
     */
    @Event(OutOfStockEvent.class)
    public void onOutOfStockEvent(OutOfStockEvent event) {
        if (event == null
                || event.getSalesId() == null
                || !event.getSalesId().equals(salesId)
                || buyItemDetail == null) return;

        // Zeroing both stock fields sends loadData into the out-of-stock branches. For example, a
        // FOR_SALE item then shows the out_of_stock label and hides selections.
        buyItemDetail.setStock(0);
        buyItemDetail.setTotalStock(0);

        if (imagesAdapter != null) {
            imagesAdapter.updateNumberData(buyItemDetail);
        }

        loadData();
    }

    @OnClick(R.id.share_button)
    void clickShareButton() {
        showShareDialog();
    }

    @OnClick(R.id.add_cart_button)
    void clickAddCart() {
        // The first tap opens the selection panel. A tap while the panel is open validates and
        // submits.
        if (flSelectionsBg.getVisibility() == View.GONE) {
            showSelections();
        } else {
            if (!validateSelections()) return;

            showLoading();

            int quantity = quantityPresenter.getQuantity();

            AddCartRequester requester = new AddCartRequester(this);
            requester.setSalesId(buyItemDetail.getSalesId());

            // Only the first option answer is sent. With no answers, no option detail id is set.
            ArrayList<SalesOptionAnswer> answers = multipleOptionPresenter.getAnswers();
            if (answers != null && !answers.isEmpty()) {
                requester.setSalesOptionDetailId(answers.get(0).getSalesOptionDetailId());
            }

            requester.setOptionalText(subjectiveOptionPresenter.getOption());
            requester.setQuantity(quantity);

            requestApi(requester, v -> {
                hideSelections();

                hideLoading();

                AlertUtil.show(ItemDetailActivity.this, R.string.added_to_cart_title,
                        R.string.added_to_cart_message, R.string.btn_go_to_cart,
                        R.string.btn_continue_shopping,
                        view -> {
                            Intent intent = new Intent(ItemDetailActivity.this, CartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivityWithAnim(intent);
                        },
                        view -> {
                        },
                        dialog -> {
                        });

                // The logged value is unit price times quantity, e.g. 12000 with quantity 3 logs
                // 36000.
                AnalyticsWrapper.logAddedToCartEvent(
                        String.valueOf(productId),
                        buyItemDetail.getPrice() * quantity,
                        quantity);
            }, evt -> {
                // The panel closes on failure too. If handleServerError takes the error, the
                // lambda returns before hideLoading and the dialog.
                hideSelections();

                if (handleServerError(evt)) return;

                hideLoading();
                showServerErrorDialog(ItemDetailActivity.this,
                        evt.getErrorMessage());
            });
        }
    }

    @OnClick(R.id.black_button)
    void clickBlackButton(View button) {
        // Tag-0 buttons match no branch and do nothing. The site tag logs two tracker events, then
        // opens the product site in a web view that can go back.
        if (button.getTag().equals(siteTagId)) {
            AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "ITEM_TO_MORE_01", "0403", productId, null);
            AnalyticsWrapper.postSiteTracker(getApplicationContext(), 51, "0403", productId, null, null);

            Intent siteUrlIntent = new Intent(ItemDetailActivity.this, WebViewLayerActivity.class);
            siteUrlIntent.putExtra("EXTRA_URL", buyItemDetail.getProductSite());
            siteUrlIntent.putExtra("EXTRA_TITLE", getString(R.string.go_to_product_site));
            siteUrlIntent.putExtra("EXTRA_SHOW_NOTI_DIALOG", true);
            siteUrlIntent.putExtra("EXTRA_CAN_GO_BACK", true);
            startActivityWithAnim(siteUrlIntent);
        } else if (button.getTag().equals(buySalesTagId)) {
            // Opens another instance of this screen for the linked sales id.
            startActivityWithAnim(ItemDetailActivity.newIntent(ItemDetailActivity.this, buyItemDetail.getBuySalesId()));
        } else if (button.getTag().equals(purchaseTagId)) {
            // While getComingTimePerSecond is above 0, a purchase tap prompts a brand follow
            // instead. Otherwise the tap opens the panel, or, if the panel is open, validates and
            // checks stock.
            if (buyItemDetail.getComingTimePerSecond() > 0) {
                promptFollowBrand();
            } else {
                if (flSelectionsBg.getVisibility() == View.GONE) {
                    showSelections();
                } else {
                    if (!validateSelections()) return;

                    checkStockAndPurchase();

                    // Logged right after the stock request starts, before its result is known.
                    AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "BUY_PURCHASE_01", "0403", productId, null);
                }
            }
        }
    }

    @OnClick(R.id.buy_button)
    void clickBuyButton(View button) {
        // Opens the selection panel without checking its current state.
        showSelections();
    }

    /**
     * Each presenter is created only when its field is null. After an option is picked, the
     * quantity presenter drops its minimum and takes the option's quantity as its new maximum.
     */
    private void setupOptionPresenters() {
        if (multipleOptionPresenter == null) {
            multipleOptionPresenter = new MultipleOptionPresenter(this,
                    ButterKnife.findById(this, R.id.option_multiple_layout), R.id.option_multiple_layout,
                    buyItemDetail.getSalesOptions(), quantity -> {
                quantityPresenter.revokeMinQuantity();
                quantityPresenter.updateOptionMaxQuantity(quantity);
            }, null);
        }
        if (subjectiveOptionPresenter == null) {
            subjectiveOptionPresenter = new SubjectiveOptionPresenter(
                    ButterKnife.findById(this, R.id.option_input_layout), R.id.option_input_layout,
                    buyItemDetail.getTextOptionDescription(), buyItemDetail.getTextOptionPlaceholder());
        }

        if (quantityPresenter == null) {
            // Minimum and maximum limits and total stock are taken from the detail when the
            // presenter is created.
            quantityPresenter = new PurchaseQuantityPresenter(findViewById(R.id.purchase_quantity_layout),
                    buyItemDetail.getMinLimit(), buyItemDetail.getMaxLimit(), buyItemDetail.getTotalStock(),
                    null);
        }
    }

    private ShareUrl getCurrentShareUrl() {
        // Null before the detail loads. showShareDialog passes it on to ShareUtil unchanged.
        return buyItemDetail == null ? null : buyItemDetail.getShareUrl();
    }

    /**
     * Asks the server for stock for the chosen option and quantity. It goes on to
     * ItemPurchaseActivity only when total stock is positive and option stock is null or positive,
     * so total 5 with option stock 0 counts as sold out.
     */
    private void checkStockAndPurchase() {
        showLoading();

        SalesStockRequester requester = new SalesStockRequester(this);
        requester.setSalesId(buyItemDetail.getSalesId());

        ArrayList<SalesOptionAnswer> answers = multipleOptionPresenter.getAnswers();
        if (answers != null && !answers.isEmpty()) {
            requester.setSalesOptionDetailId(answers.get(0).getSalesOptionDetailId());
        }
        requester.setOrderCount(quantityPresenter.getQuantity());

        requestApi(requester, res -> {
            BuyStock buyStock = (BuyStock) res;
            if (buyStock.getTotalStock() > 0 &&
                    (buyStock.getOptionsStock() == null || buyStock.getOptionsStock() > 0)) {
                // The order is built from the request's own values, so it matches exactly what was
                // checked.
                ItemOrder payableData = new ItemOrder();
                payableData.setSalesId(requester.getSalesId());
                payableData.setOrderCount(requester.getOrderCount());
                payableData.setSalesOptionDetailId(requester.getSalesOptionDetailId());
                payableData.setTextOptionAnswer(subjectiveOptionPresenter.getOption());

                Intent intent = new Intent(ItemDetailActivity.this, ItemPurchaseActivity.class);
                intent.putExtra("SINGLE_ITEM_PAYABLE_DATA", payableData);
                intent.putExtra("SINGLE_ITEM_PRODUCT_ID", productId);

                ItemPurchaseActivity.TrackingEvent trackingEvent = null;
                // Maps this screen's entry point to the checkout event. break event skips the
                // mapping when none was recorded, and the extra is then left out.
                event:
                {
                    if (this.trackingEvent == null) break event;

                    switch (this.trackingEvent) {
                        case REVIEW_BUYDETAIL:
                            trackingEvent = ItemPurchaseActivity.TrackingEvent.BUY_CHECKOUTFROM_REVIEW;
                            break;
                        case SEARCH_BUYDETAIL:
                            trackingEvent = ItemPurchaseActivity.TrackingEvent.BUY_CHECKOUTFROM_SEARCH_RESULT;
                            break;
                        case SEARCH_REVIEW_BUYDETAIL:
                            trackingEvent = ItemPurchaseActivity.TrackingEvent.BUY_CHECKOUTFROM_SEARCH_REVIEW;
                            break;
                        case SHARED_REVIEW_BUYDETAIL:
                            trackingEvent = ItemPurchaseActivity.TrackingEvent.BUY_CHECKOUTFROM_SHARED_REVIEW;
                            break;
                        case CATEGORY_BUYDETAIL:
                            trackingEvent = ItemPurchaseActivity.TrackingEvent.BUY_CHECKOUTFROM_CATEGORY;
                            break;
                    }
                }
                if (trackingEvent != null) {
                    intent.putExtra("TrackingEvent", trackingEvent);
                }
                startActivityWithAnim(intent);
            } else {
                // Broadcasting OutOfStockEvent lets onOutOfStockEvent here, and any other
                // listener, switch to the out-of-stock state.
                RxBus.send(new OutOfStockEvent(null, salesId));

                AlertUtil.show(ItemDetailActivity.this, R.string.out_of_stock_message);
            }

            // The panel and loading close after the success callback whichever branch ran.
            hideSelections();
            hideLoading();
        }, evt -> {
            hideSelections();

            if (handleServerError(evt)) return;

            // BUY_IS_NOT_STARTED leads to the brand follow prompt instead of a dialog.
            // STOCK_IS_EMPTY also broadcasts out of stock before the error dialog.
            if (evt.getErrorCode().equals(ServerResultCode.BUY_IS_NOT_STARTED.toString())) {
                promptFollowBrand();
            } else {
                if (evt.getErrorCode().equals(ServerResultCode.STOCK_IS_EMPTY.toString())) {
                    RxBus.send(new OutOfStockEvent(null, salesId));
                }

                showServerErrorDialog(ItemDetailActivity.this,
                        evt.getErrorMessage());
            }

            hideLoading();
        });
    }

    /**
     * Later does nothing. Follow calls the follow API and, on success, broadcasts
     * BrandFollowChangedEvent with the new follower count and shows a toast with the brand name.
     */
    private void showFollowBrandDialog(Long brandId, String brandName) {
        if (isFinishing() || brandId == null) return;

        AlertUtil.show(this, R.string.follow_brand_title,
                R.string.follow_brand_message, R.string.btn_later, R.string.btn_follow,
                view -> {
                },
                view -> {
                    FollowBrandRequester requester = new FollowBrandRequester(ItemDetailActivity.this);
                    requester.setBrandId(brandId);
                    requester.setFollow(true);

                    requestApi(requester, v -> {
                        Follow follow = (Follow) v;

                        // Brand Follow changed event.
                        RxBus.send(new BrandFollowChangedEvent(brandId, true, follow.getFollowerCount()));

                        Toast.makeText(ItemDetailActivity.this,
                                String.format(getString(R.string.brand_followed_format), brandName),
                                Toast.LENGTH_LONG).show();
                    }, error -> {
                        // A BrandFollowChangedEvent is still broadcast on failure. It reports
                        // following as true only for a SERVER-type DUPLICATIOM code, and false
                        // otherwise, including when handleServerError took the error.
                        boolean isFollow = false;
                        if (!handleServerError(error)) {
                            showServerErrorDialog(ItemDetailActivity.this,
                                    error.getErrorMessage());

                            isFollow = error.getErrorType().equals(ErrorType.SERVER)
                                    && error.getErrorCode().equals(ServerResultCode.DUPLICATIOM.toString());
                        }

                        // Brand Follow changed event.
                        RxBus.send(new BrandFollowChangedEvent(brandId, isFollow));
                    });
                },
                null);
    }

    private void showShareSuggestDialog() {
        if (isFinishing()) return;

        // Uses follow_brand_title as its title. Share opens the share dialog.
        AlertUtil.show(this, R.string.follow_brand_title,
                R.string.share_suggest_message, R.string.btn_later, R.string.btn_share,
                view -> {
                },
                view -> {
                    showShareDialog();
                },
                null);
    }

    private void showShareDialog() {
        if (isFinishing()) return;

        ShareSnsDialog dialog = new ShareSnsDialog(ItemDetailActivity.this);
        dialog.setAction(index -> {
            ShareUrl url = getCurrentShareUrl();

            ApiEnums.SnsCode snsCode = ShareUtil.toSnsCode(index);
            // Only when ShareUtil.share returns true is the share recorded with the server. On
            // success, any channel except SnsCode.URL reloads the reaction list through
            // onLikeToggled.
            if (ShareUtil.share(this,
                    index,
                    url,
                    "ItemDetail",
                    String.valueOf(productId),
                    salesId == null ? null : String.valueOf(salesId))) {
                new SharedBuySubmissionRequester(getApplicationContext(),
                        productId,
                        salesId,
                        snsCode,
                        ShareUtil.getShareMessageId(url, snsCode))
                        .request(
                                v -> {
                                    if (snsCode != ApiEnums.SnsCode.URL) {
                                        onLikeToggled();
                                    }
                                },
                                v -> {
                                });
            }

            // The dialog is dismissed after every pick, whether or not sharing succeeded.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers the follow dialog only when brand info exists and the brand is not yet followed.
     * Otherwise, or with no detail, it suggests sharing.
     */
    private void promptFollowBrand() {
        if (buyItemDetail != null) {
            BrandProductInfo brandProductInfo = buyItemDetail.getBrandProductInfo();
            if (brandProductInfo != null && !brandProductInfo.isFollow()) {
                showFollowBrandDialog(brandProductInfo.getId(), brandProductInfo.getName());
            } else {
                showShareSuggestDialog();
            }
        } else {
            showShareSuggestDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This override and the onResume and onStart overrides record their lifecycle time for the
        // Firebase Performance app-start trace before the parent method runs.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity");
        super.onStart();
    }
}
