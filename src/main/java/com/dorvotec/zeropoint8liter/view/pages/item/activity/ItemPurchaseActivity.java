/*
 * Runs checkout for either one product, given as an ItemOrder extra, or a set of cart ids.
 * onCreate reads the extras, then initContent shows loading, builds the list adapter and calls
 * loadOrder. loadOrder picks the item or cart requester by whether itemOrder is set, and passes
 * the result to applyOrderResult, which stores it in cartOrders. requestPurchase later combines
 * cartOrders with the form values held by the adapter to ask the server for a payment URL, and
 * opens PayActivity with it. The shipping address screens report back through onActivityResult
 * with request codes 2001 and 2002, and sold-out outcomes post OutOfStockEvent on RxBus.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.OutOfStockEvent;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.cart.CartListItem;
import com.dorvotec.zeropoint8liter.network.model.cart.CartOrder;
import com.dorvotec.zeropoint8liter.network.model.cart.CartOrders;
import com.dorvotec.zeropoint8liter.network.model.cart.Carts;
import com.dorvotec.zeropoint8liter.network.model.member.OrderMember;
import com.dorvotec.zeropoint8liter.network.model.pay.ItemOrder;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.network.model.trynow.PayRequestData;
import com.dorvotec.zeropoint8liter.network.model.trynow.TryableInfo;
import com.dorvotec.zeropoint8liter.network.requester.NewPayAbstractRequester;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;
import com.dorvotec.zeropoint8liter.network.requester.pay.CartOrderRequester;
import com.dorvotec.zeropoint8liter.network.requester.pay.CartPurchasableRequester;
import com.dorvotec.zeropoint8liter.network.requester.pay.ItemOrderRequester;
import com.dorvotec.zeropoint8liter.network.requester.pay.ItemPurchasableRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.adapter.KeepFocusLinearLayoutManager;
import com.dorvotec.zeropoint8liter.view.dialog.ProtectAccountDialog;
import com.dorvotec.zeropoint8liter.view.pages.cart.adapter.PurchaseListItemAdapter;
import com.dorvotec.zeropoint8liter.view.pages.item.component.PayButtonsPresenter;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.RegistShippingAddressActivity;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.ShippingAddressesActivity;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PayActivity;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PurchaseResultActivity;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class ItemPurchaseActivity extends BaseActivity {

    /**
     * Serializable ItemOrder. When it is present, the single-item flow is used everywhere instead
     * of the cart flow.
     */
    public static final String SINGLE_ITEM_PAYABLE_DATA = "SINGLE_ITEM_PAYABLE_DATA";

    /**
     * Serializable ArrayList of Long cart ids, used only when no single-item order is given.
     */
    public static final String CART_IDS = "CART_IDS";

    /**
     * Long sale id used for analytics. A missing value reads as -1.
     */
    public static final String SINGLE_ITEM_PRODUCT_ID = "SINGLE_ITEM_PRODUCT_ID";

    @BindView(R.id.layout_noData) LinearLayout llNoData;
    @BindView(R.id.rv_list) RecyclerView rvItem;

    //Buy Item List
    private ItemOrder itemOrder;

    /**
     * Stays null unless the sale id extra is 0 or more, so the checkout analytics call may receive
     * null.
     */
    private Long productId;

    /**
     * Created in setupRecyclerView. requestPurchase reads the address id, shipping request, email,
     * sender name, customs number and pay type from it.
     */
    private PurchaseListItemAdapter adapter;
    /**
     * Created on the first order-load callback and reused on later reloads.
     */
    private PayButtonsPresenter payButtonsPresenter;

    /**
     * Tells which screen opened checkout. The name and code are logged on entry, and openPayPage
     * maps each value to a matching PurchaseResultActivity event.
     */
    public enum TrackingEvent{
        BUY_CHECKOUTFROM_REVIEW(101),BUY_CHECKOUTFROM_SEARCH_RESULT(102),BUY_CHECKOUTFROM_SEARCH_REVIEW(103),BUY_CHECKOUTFROM_SHARED_REVIEW(104),BUY_CHECKOUTFROM_CATEGORY(105),;

        private int code;
        TrackingEvent(int code) {
            this.code = code;
        }
    }

    /**
     * Null when the caller put no TrackingEvent extra.
     */
    private TrackingEvent trackingEvent;


    //buy cart List
    private CartOrder cartOrder;

    /**
     * Last order loaded from the server. It is null until applyOrderResult accepts a CartOrders
     * with carts, and requestPurchase reads its totals and cart ids.
     */
    private CartOrders cartOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemPurchaseActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_purchase);
        ButterKnife.bind(this);

        //장바구니에서
        ArrayList<Long> cartIds = (ArrayList<Long>)getIntent().getSerializableExtra(CART_IDS);
        // cartOrder is built only for a non-empty id list. Otherwise it stays null, and the cart
        // branch of loadOrder passes that null on.
        if(cartIds != null && !cartIds.isEmpty()){
            cartOrder = new CartOrder();
            cartOrder.setCartId(cartIds);
        }


        // Must be set before initContent, because setupRecyclerView and loadOrder both branch on
        // whether itemOrder is null.
        this.itemOrder = (ItemOrder)getIntent().getSerializableExtra(SINGLE_ITEM_PAYABLE_DATA);

        initContent();

        Intent intent = getIntent();
        if (intent != null) {
            // -1 marks a missing extra. Only non-negative ids are kept in productId, but the raw
            // value, -1 included, is still logged below.
            final long saleId = intent.getLongExtra(SINGLE_ITEM_PRODUCT_ID, -1);
            if (saleId > -1) {
                productId = saleId;
            }
            AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "BUY_CHECKOUTFROM_01", "0403", saleId, null);

            // Read under the literal key "TrackingEvent". A null value skips the entry event.
            trackingEvent = (TrackingEvent)intent.getSerializableExtra("TrackingEvent");
            if (trackingEvent != null) {
                AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(),
                        trackingEvent.name(),trackingEvent.code);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful returns from the address screens are handled here. Other result codes
        // are checked for the sold-out case.
        if (resultCode == Activity.RESULT_OK) {
            // 2001 comes from the register-address callback. A completed registration reloads the
            // whole order from the server.
            if (requestCode == 2001) {
                boolean isCompleteRegistAddress = data.getBooleanExtra("RESULT_COMPLETE_REGIST_SHIPPING_ADDRESS", false);
                if(isCompleteRegistAddress){
                    showLoading();
                    loadOrder();
                }
            } else if(requestCode == 2002){
                // 2002 comes from the address list. A changed address triggers a full reload, and
                // otherwise a returned address is put straight into the footer without a server
                // call.
                boolean isCompleteChangeAddress = data.getBooleanExtra("RESULT_COMPLETE_CHANGE_SHIPPING_ADDRESS", false);
                if(isCompleteChangeAddress) {
                    showLoading();
                    loadOrder();
                } else {
                    // The chosen address is read as a parcelable under the same key name that the
                    // register screen uses for its boolean flag.
                    ShippingAddress shippingAddress = data.getParcelableExtra("RESULT_COMPLETE_REGIST_SHIPPING_ADDRESS");
                    if(shippingAddress != null) {
                        adapter.getFooter().setOrderAddress(shippingAddress);
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        } else {
            // The result code is compared with PAY_FAILURE_SOLD_OUT parsed as an integer. Only
            // single-item orders post the out-of-stock event, and cart checkouts post nothing
            // here.
            if (resultCode == Integer.valueOf(ServerResultCode.PAY_FAILURE_SOLD_OUT.toString())) {
                //soldout event send
                if (itemOrder != null) {
                    //send soldout event
                    RxBus.send(new OutOfStockEvent(null, itemOrder.getSalesId()));
                }
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.layout_toolbar)
    void clickToolbar() {
        this.finishWithAnim();
    }

    /**
     * Does nothing when the adapter reports invalid input. Otherwise it logs the checkout event
     * with productId and starts the purchase.
     */
    private void onPayClick() {
        if (adapter.checkValid()) {
            AnalyticsWrapper.logFirebaseWithSiteTracker(getApplicationContext(), "BUY_CHECKOUT_01", "0403", productId, null);
            requestPurchase();
        }
    }

    private void initContent() {
        // Loading is shown here and hidden in the loadOrder callbacks.
        showLoading();
        setupRecyclerView();
        loadOrder();
    }

    private void setupRecyclerView() {
        // The second argument is true for the cart flow. The three callbacks open the email
        // dialog, the address registration screen (2001) and the address list (2002).
        adapter = new PurchaseListItemAdapter(this, itemOrder == null,
                (Void view) -> {
                    // Keeps the dialog from being shown while the activity is finishing.
                    if (!isFinishing()) {
                        // The edited email goes back into the footer, and the list is refreshed so
                        // it is displayed.
                        ProtectAccountDialog dialog = new ProtectAccountDialog(this, (String email) -> {
                            adapter.getFooter().setEmail(email);
                            adapter.notifyDataSetChanged();
                        },false);
                        dialog.setEmail(adapter.getFooter().getEmail());
                        dialog.show();
                    }
                },
                (view) -> {
                    final Intent intent = new Intent(this, RegistShippingAddressActivity.class);
                    startActivityForResultWithAnim(intent, 2001);
                },
                (view) -> {
                    final Intent intent = new Intent(this, ShippingAddressesActivity.class);
                    startActivityForResultWithAnim(intent, 2002);
                });
        KeepFocusLinearLayoutManager linearLayoutManager = new KeepFocusLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvItem.setLayoutManager(linearLayoutManager);
        rvItem.setAdapter(adapter);
    }

    private void loadOrder() {
        PayAbstractRequester orderRequester;
        // A non-null itemOrder selects the single-item requester, and otherwise the cart requester
        // is used.
        if (itemOrder != null) {
            orderRequester = new ItemOrderRequester(this);
            ((ItemOrderRequester) orderRequester).setItemOrder(itemOrder);
        } else {
            orderRequester = new CartOrderRequester(this);
            ((CartOrderRequester) orderRequester).setCartOrder(cartOrder);
        }
        requestApi(orderRequester,
                commonResult -> {
                    // Pay buttons are created before the result is applied, so the pay action
                    // exists as soon as the order is shown.
                    initPayButtons();
                    applyOrderResult(commonResult);
                    hideLoading();
                },
                baseResult -> {
                    // The four stop, sold-out and buy-now-ended codes still render the result
                    // through applyOrderResult, which shows the empty view unless it is a
                    // CartOrders with carts. The dialog leaves the screen open.
                    if (baseResult.getErrorCode().equals(ServerResultCode.ITEM_SALES_STOP.toString())
                            || baseResult.getErrorCode().equals(ServerResultCode.ITEM_SOLDOUT.toString())
                            || baseResult.getErrorCode().equals(ServerResultCode.ITEM_SALES_STOP_AND_SOLDOUT.toString())
                            || baseResult.getErrorCode().equals(ServerResultCode.BUY_NOW_END.toString())) {
                        initPayButtons();
                        applyOrderResult(baseResult);
                        hideLoading();
                        //show error
                        showServerErrorDialog(this, baseResult.getErrorMessage(), (Void v) -> {
                        });
                    } else {
                        // When handleServerError reports the error as handled, nothing more is
                        // done here. Otherwise the dialog closes the screen once it is dismissed.
                        if (!handleServerError(baseResult)) {
                            hideLoading();
                            showServerErrorDialog(this, baseResult.getErrorMessage(), (Void v) -> {
                                finishWithAnim();
                            });
                        }
                    }
                });
    }

    /**
     * Needs cartOrders from an earlier successful load, because both branches read its total
     * payment price.
     */
    private void requestPurchase() {
        showLoading();
        PayRequestData request = new PayRequestData();
        request.setOrderAddressId(adapter.getOrderAddressId());
        request.setDeliveryRequirement(adapter.getShippingRequest());
        request.setPayMethod(getPayType());

        OrderMember orderMember = new OrderMember();
        orderMember.setName(adapter.getSenderName());
        orderMember.setEmail(adapter.getEmail());
        request.setMember(orderMember);
        // The customs number is taken from the adapter's overseas delivery field.
        request.setCustomsNumber(adapter.getOverseaDeliveryInfo());

        NewPayAbstractRequester payRequester;
        if (itemOrder != null) {
            request.setSalesId(itemOrder.getSalesId());
            request.setOptionDetailId(itemOrder.getSalesOptionDetailId());
            request.setTextOptionAnswer(itemOrder.getTextOptionAnswer());
            // The payment amount comes from the loaded totals, not from a local calculation.
            request.setPaymentAmount(cartOrders.getCarts().getTotalPaymentPrice());
            request.setQuantity(itemOrder.getOrderCount());
            // The sales division comes from the first list item.
            payRequester = new ItemPurchasableRequester(this, adapter.getItems().get(0).getSalesDiv(), request);
        } else {
            // Only the cart ids that the server marked as purchasable are sent.
            request.setBucketIds(cartOrders.getPurchasableProductCartIds());
            request.setPaymentAmount(cartOrders.getCarts().getTotalPaymentPrice());
            payRequester = new CartPurchasableRequester(this, request);
        }

        requestApi(payRequester,
                purchasable -> {
                    // A success without a pay URL only hides the loading state, and no pay page
                    // opens.
                    if (((TryableInfo) purchasable).getPayRequestUrl() != null) {
                        openPayPage(((TryableInfo) purchasable).getPayRequestUrl());
                    }
                    hideLoading();
                },
                baseResult -> {
                    if (!handleServerError(baseResult)) {
                        // A sold-out failure on a single-item order also broadcasts
                        // OutOfStockEvent with that sales id.
                        if (itemOrder != null && baseResult.getErrorCode().equals(ServerResultCode.PAY_FAILURE_SOLD_OUT.toString())) {
                            RxBus.send(new OutOfStockEvent(null, itemOrder.getSalesId()));
                        }
                        hideLoading();
                        showServerErrorDialog(this, baseResult.getErrorMessage());
                    }
                });
    }

    /**
     * When the adapter has no selection, the country decides the method. Service country CN gives
     * ALIPAY, and any other country gives PAYPAL.
     */
    private ApiEnums.PayType getPayType() {
        ApiEnums.PayType type = adapter.getSelectedPayType();
        if (type == null) {
            if (LocaleServiceManager.getInstance(this).getServiceCountry().equals(ApiEnums.Country.CN)) type = ApiEnums.PayType.ALIPAY;
            else type = ApiEnums.PayType.PAYPAL;

        }
        return type;
    }

    private void applyOrderResult(CommonResult commonResult) {
        // Any result that is not a CartOrders, such as an error result from loadOrder, leads to
        // the empty view.
        CartOrders cartOrders = (commonResult instanceof CartOrders) ? (CartOrders)commonResult : null;
        Carts carts = (cartOrders != null) ? cartOrders.getCarts() : null;
        if (cartOrders == null || carts == null) {
            llNoData.setVisibility(View.VISIBLE);
            rvItem.setVisibility(View.GONE);
            hideLoading();
            return;
        }

        ArrayList<CartListItem> items = carts.getCartListItems();
        // An empty or null item list keeps whatever items the adapter already had, while the
        // footer is still replaced.
        if (items != null && !items.isEmpty()) {
            adapter.setItems(items);
        }
        // Stored only on this path, so requestPurchase sees the last order that had carts.
        this.cartOrders = cartOrders;
        adapter.setFooter(cartOrders);
        llNoData.setVisibility(View.GONE);
        rvItem.setVisibility(View.VISIBLE);


    }

    private void initPayButtons() {
        // The null check keeps repeated loads, such as after an address change, from building a
        // second presenter.
        if (payButtonsPresenter == null) {
            payButtonsPresenter = new PayButtonsPresenter((ViewGroup)this.findViewById(R.id.btn_view_root),
                                                view -> {
                                                    onPayClick();
                                                });
        }
    }

    private void openPayPage(final String payUrl) {
        final Intent intent = new Intent(this, PayActivity.class);
        // If PayActivity is already in the back stack, the activities above it are cleared and
        // that instance gets the new intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EXTRA_PAY_URL", payUrl);
        // Tells the pay screen whether checkout came from a product detail or from the cart.
        intent.putExtra("EXTRA_CALLER_PAGE", itemOrder != null ? PayActivity.CallerPage.BUY_DETAIL : PayActivity.CallerPage.CART);
        intent.putParcelableArrayListExtra("EXTRA_PURCHASE_ITEMS", adapter.getItems());


        // Each entry event is turned into its completion event. For example,
        // BUY_CHECKOUTFROM_CATEGORY becomes BUY_COMPLETE_CATEGORY, and without an entry event no
        // extra is added.
        if (trackingEvent != null) {
            PurchaseResultActivity.TrackingEvent pageEvent = null;
            switch (trackingEvent){
                case BUY_CHECKOUTFROM_REVIEW:
                    pageEvent = PurchaseResultActivity.TrackingEvent.BUY_COMPLETE_REVIEW;
                    break;
                case BUY_CHECKOUTFROM_SEARCH_RESULT:
                    pageEvent = PurchaseResultActivity.TrackingEvent.BUY_COMPLETE_SEARCH_RESULT;
                    break;
                case BUY_CHECKOUTFROM_SEARCH_REVIEW:
                    pageEvent = PurchaseResultActivity.TrackingEvent.BUY_COMPLETE_SEARCH_REVIEW;
                    break;
                case BUY_CHECKOUTFROM_SHARED_REVIEW:
                    pageEvent = PurchaseResultActivity.TrackingEvent.BUY_COMPLETE_SHARED_REVIEW;
                    break;
                case BUY_CHECKOUTFROM_CATEGORY:
                    pageEvent =PurchaseResultActivity.TrackingEvent.BUY_COMPLETE_CATEGORY;
                    break;
                default:

                    break;
            }
            if (pageEvent != null) {
                intent.putExtra("TrackingEvent",pageEvent);
            }
        }

        // Started for a result, so the pay screen's result code returns to onActivityResult, where
        // the sold-out code is handled.
        startActivityForResultWithAnim(intent, 0);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemPurchaseActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemPurchaseActivity");
        super.onStart();
    }
}
