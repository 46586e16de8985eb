/*
 * Shows one order's details in five tables and the actions its state allows. onCreate reads the
 * order id from the intent, and loadOrderDetail fetches a PurchaseDetail. bindDetail turns that
 * detail into table rows through buildItems and passes it to updateButtons, which picks the
 * visible buttons and messages. The finalize and cancel handlers show a loading view and call
 * their requester with the order detail code held in purchaseDetail. On success,
 * refreshAndShowAlert reloads the same order, posts a PurchaseStateChangedEvent on RxBus, rebinds
 * and shows an alert. Every action handler reads purchaseDetail, so they all rely on the first
 * load having succeeded.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.PurchaseStateChangedEvent;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.ApiEnums.FinalizedType;
import com.dorvotec.zeropoint8liter.network.ApiEnums.OrderStatus;
import com.dorvotec.zeropoint8liter.network.ApiEnums.PayType2;
import com.dorvotec.zeropoint8liter.network.ApiEnums.PurchaseType2;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;
import com.dorvotec.zeropoint8liter.network.model.mypage.PurchaseDetail;
import com.dorvotec.zeropoint8liter.network.model.mypage.SellerInfo;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShipInfo;
import com.dorvotec.zeropoint8liter.network.model.pay.PaidBundleItem;
import com.dorvotec.zeropoint8liter.network.requester.mypage.FinalizePayRequester;
import com.dorvotec.zeropoint8liter.network.requester.mypage.OrderDetailRequester;
import com.dorvotec.zeropoint8liter.network.requester.trynow.CancelPayRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.common.component.TableLayoutPresenter;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

public class PurchaseDetailActivity extends BaseActivity {

    /**
     * Key under which callers pass the order id; its string value is not the same as the
     * constant's name.
     */
    public static final String EXTRA_ORDER_ID = "EXTRA_ORDER_DETAIL_ID";

    /**
     * Order id from the intent, kept so refreshAndShowAlert reloads the same order.
     */
    private String orderDetailId;
    /**
     * Last loaded detail; null until loadOrderDetail succeeds, and replaced on each refresh.
     */
    private PurchaseDetail purchaseDetail;

    @BindView(R.id.svBase) ScrollView svBase;
    @BindView(R.id.bFinalizedToPurchase) TextView bFinalizedToPurchase;
    @BindView(R.id.bCancelPay) TextView bCancelPay;
    @BindView(R.id.tvMsg) TextView tvMsg;
    @BindView(R.id.bExchangeRefund) TextView bExchangeRefund;
    @BindView(R.id.tvExchangeRefundMsg) TextView tvExchangeRefundMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands this activity's class name to Firebase Performance's app-start trace before the
        // superclass create runs.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PurchaseDetailActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_detail);
        // Binding has to follow setContentView so the annotated views exist; it also wires the
        // @OnClick handlers below.
        ButterKnife.bind(this);

        // getStringExtra gives null when the extra is absent, and that value goes to the requester
        // unchanged.
        orderDetailId = getIntent().getStringExtra(EXTRA_ORDER_ID);

        loadOrderDetail();
    }

    /**
     * Both OK buttons just go back.
     */
    @OnClick({R.id.bOk, R.id.bBottomOk})
    void OnClickOkButton() {
        onBackPressed();
    }

    @OnClick(R.id.bFinalizedToPurchase)
    void OnClickFinalizeToPurchase() {

        // The loading view shown here is hidden either in finalizePay's error path or at the end
        // of refreshAndShowAlert.
        showLoading(false, false);
        finalizePay();
    }

    @OnClick(R.id.bExchangeRefund)
    void OnClickExchangeRefund() {

        Intent intent = new Intent(this, ExchangeRefundActivity.class);
        // The key string matches EXTRA_ORDER_ID's value, but what is passed is the first product's
        // order detail id, not the order id. This needs a loaded purchaseDetail with at least one
        // product, or get(0) fails.
        intent.putExtra("EXTRA_ORDER_DETAIL_ID", purchaseDetail.getProducts().get(0).getOrderDetailId());
        startActivityWithAnim(intent);
    }

    @OnClick(R.id.bCancelPay)
    void OnClickCancelPay() {

        // The first callback is empty, so that choice does nothing; only the second shows loading
        // and starts the cancel.
        AlertUtil.show(this, getString(R.string.purchase_cancel_pay_request), v -> {
        }, v -> {

            showLoading(false, false);

            cancelPay();
        });
    }

    private void loadOrderDetail() {

        // If handleServerError returns true, this code neither hides the loading view nor closes
        // the screen; that case is left to it.
        showLoading();

        OrderDetailRequester requester = new OrderDetailRequester(this);
        requester.setOrderId(orderDetailId);
        requestApi(requester, purchaseDetailResult -> {

            // The cast assumes the requester's result is always a PurchaseDetail.
            this.purchaseDetail = (PurchaseDetail)purchaseDetailResult;
            bindDetail(purchaseDetail);

            hideLoading();
        }, errorResult -> {

            if(!handleServerError(errorResult)) {

                hideLoading();
                // With no detail to show, the error dialog's button closes the activity.
                showServerErrorDialog(this, errorResult.getErrorMessage(), v
                        -> finishWithAnim());
            }
        });
    }

    /**
     * Reveals four sections, then rebuilds all five tables; the finalize table gets no visibility
     * call here. Each TableLayoutPresenter is built for its effect on the table and not kept. This
     * runs on the first load and again after each refresh.
     */
    private void bindDetail(PurchaseDetail detail) {

        findViewById(R.id.llPurchase).setVisibility(View.VISIBLE);
        findViewById(R.id.llDeliveryInfo).setVisibility(View.VISIBLE);
        findViewById(R.id.llPayInfo).setVisibility(View.VISIBLE);
        findViewById(R.id.llSellerInfo).setVisibility(View.VISIBLE);

        new TableLayoutPresenter(findViewById(R.id.tlPurchase), buildItems(ContainerType.PURCHASE, detail), -1, 4);
        new TableLayoutPresenter(findViewById(R.id.tlDeliveryInfo), buildItems(ContainerType.DELIVERY, detail), -1, 4);
        new TableLayoutPresenter(findViewById(R.id.tlPayInfo), buildItems(ContainerType.PAY, detail), -1, 4);
        new TableLayoutPresenter(findViewById(R.id.tlSellerInfo), buildItems(ContainerType.SELLER, detail), -1, 4);
        new TableLayoutPresenter(findViewById(R.id.tlFinalizeInfo), buildItems(ContainerType.FINALIZE, detail), -1, 4);

        updateButtons(detail);
    }

    private void updateButtons(PurchaseDetail detail) {

        // Only CANCEL_ORDER and COMPLETE_ORDER change the views; any other status leaves them as
        // the layout or an earlier bind left them.
        switch (detail.getOrderStatus()) {
            case CANCEL_ORDER: //결제취소
                bFinalizedToPurchase.setVisibility(View.GONE);
                bCancelPay.setVisibility(View.GONE);
                tvMsg.setVisibility(View.GONE);

                bExchangeRefund.setVisibility(View.GONE);
                tvExchangeRefundMsg.setVisibility(View.GONE);
                break;
            case COMPLETE_ORDER:

                // Finalized automatically or by the customer: finalize and cancel are hidden, and
                // exchange/refund is offered unless the purchase was made from the cart.
                if (detail.getFinalizedType().equals(FinalizedType.AUTO) ||
                        detail.getFinalizedType().equals(FinalizedType.CUSTOMER)) {
                    // 자동,수동 구매확정 시

                    bFinalizedToPurchase.setVisibility(View.GONE);
                    bCancelPay.setVisibility(View.GONE);
                    tvMsg.setVisibility(View.GONE);

                    if (detail.getPurchaseType().equals(PurchaseType2.CART)) {
                        bExchangeRefund.setVisibility(View.GONE);
                        tvExchangeRefundMsg.setText(R.string.purchase_exchange_refund_unusable_purchase_on_cart);

                    } else {
                        bExchangeRefund.setText(R.string.purchase_request_exchange_refund);

                        bExchangeRefund.setVisibility(View.VISIBLE);
                        if (detail.getPurchaseType().equals(PurchaseType2.TRYNOW)) {
                            tvExchangeRefundMsg.setText(R.string.purchase_exchange_refund_restriction_tryandbuy_rental);

                        } else {
                            tvExchangeRefundMsg.setText(R.string.purchase_exchange_refund_unusable_dimension);
                        }
                    }
                    tvExchangeRefundMsg.setVisibility(View.VISIBLE);

                } else {

                    // Not finalized yet: a shipment with both a code and a company name means
                    // finalize is offered instead of cancel.
                    if (hasShipInfo(detail)) {

                        bFinalizedToPurchase.setVisibility(View.VISIBLE);
                        bCancelPay.setVisibility(View.GONE);

                        tvMsg.setText(R.string.purchase_automatic_purchase_completion);

                        if (detail.getPurchaseType().equals(PurchaseType2.CART)) {

                            bExchangeRefund.setVisibility(View.GONE);
                            tvExchangeRefundMsg.setText(R.string.purchase_exchange_refund_unusable_purchase_on_cart);

                        } else {

                            bExchangeRefund.setVisibility(View.VISIBLE);

                            if (detail.getPurchaseType().equals(PurchaseType2.TRYNOW)) {
                                tvExchangeRefundMsg.setText(R.string.purchase_exchange_refund_restriction_tryandbuy_rental);

                            } else {
                                tvExchangeRefundMsg.setText(R.string.purchase_exchange_refund_restriction_tryandbuy);
                            }
                        }

                        tvExchangeRefundMsg.setVisibility(View.VISIBLE);

                    } else {

                        // No shipment yet: only cancel is offered. The message is chosen by
                        // purchase type first (TRYNOW, then BUYNOW), then by pay type: phone bill
                        // or anything else.
                        bFinalizedToPurchase.setVisibility(View.GONE);
                        bCancelPay.setVisibility(View.VISIBLE);

                        if (detail.getPurchaseType().equals(PurchaseType2.TRYNOW)) {
                            tvMsg.setText(R.string.purchase_cancel_limit_desc_rental);

                        } else if (detail.getPurchaseType().equals(PurchaseType2.BUYNOW)) {
                            tvMsg.setText(R.string.purchase_cancel_limit_desc);

                        } else if (detail.getPayType().equals(PayType2.PHONE)) {
                            tvMsg.setText(R.string.purchase_tryandbuy_rental_cancel_limit_desc_phonebill);

                        } else {
                            tvMsg.setText(R.string.purchase_tryandbuy_rental_cancel_limit_desc_card);
                        }

                        bExchangeRefund.setVisibility(View.GONE);
                        tvExchangeRefundMsg.setVisibility(View.GONE);
                    }

                    // tvMsg is shown in both not-finalized branches, whichever text was set.
                    tvMsg.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Needs both a non-empty ship code and a non-empty company name; for example, code "123" with
     * an empty company name gives false.
     */
    private boolean hasShipInfo(PurchaseDetail detail) {

        if (detail == null || detail.getShipInfo() == null)
            return false;

        return detail.getShipInfo().getShipCode() != null
                && !detail.getShipInfo().getShipCode().isEmpty()
                && detail.getShipInfo().getShipCompanyName() != null
                && !detail.getShipInfo().getShipCompanyName().isEmpty();
    }

    /**
     * Builds title/text rows for one table. Every ContainerType has a case that creates a fresh
     * list, so the result is never null. Rows whose value is missing are still added with their
     * title only, so each table keeps the same set of rows.
     */
    private ArrayList<DetailItem> buildItems(ContainerType containerType, PurchaseDetail detail) {

        ArrayList<DetailItem> items = null;

        switch (containerType) {
            case PURCHASE: {

                items = new ArrayList<>();

                DetailItem di6 = new DetailItem();
                di6.setTitle(getString(R.string.base_purchase_type));
                di6.setText(getString(detail.getPurchaseType().getStringResId()));
                items.add(di6);

                DetailItem itemOrderNo = new DetailItem();
                itemOrderNo.setTitle(getString(R.string.base_order_no));
                itemOrderNo.setText(detail.getOrderCode());
                items.add(itemOrderNo);

                ArrayList<PaidBundleItem> products = detail.getProducts();
                if(products != null && !products.isEmpty()) {

                    // A cart order with more than one product gets one row per product, titled
                    // only on the first row; no price row is added in this layout.
                    if(detail.getPurchaseType().equals(PurchaseType2.CART) && products.size() > 1) {

                        StringBuffer sb = new StringBuffer();

                        for(int i = 0;i < products.size(); i++) {
                            PaidBundleItem item = products.get(i);
                            // Each product's text is its name, a line break, the option and a
                            // space if there is one, then the quantity in the purchase_of_bag
                            // format. trim drops the final line break, and the buffer is cleared
                            // before the next product.
                            sb.append(item.getName());
                            sb.append(System.getProperty("line.separator"));
                            if(item.getOption() != null && !item.getOption().isEmpty()) {
                                sb.append(item.getOption());
                                sb.append(" ");
                            }

                            sb.append(String.format(getString(R.string.purchase_of_bag), ServiceUtil.parsePrice(Integer.valueOf(item.getQuantity()))));
                            sb.append(System.getProperty("line.separator"));
                            String pi = sb.toString().trim();
                            sb.delete(0, sb.length());

                            DetailItem di = new DetailItem();
                            di.setTitle(i == 0 ? getString(R.string.base_item) : "");
                            di.setText(pi);
                            items.add(di);
                        }

                    } else {
                        // Otherwise only the first product is shown, as separate rows for name,
                        // price, option when present, and quantity. The price row is titled as
                        // rent price for TRYNOW.
                        PaidBundleItem item = products.get(0);
                        DetailItem di = new DetailItem();
                        di.setTitle(getString(R.string.base_item));
                        di.setText(item.getName());
                        items.add(di);

                        DetailItem di2 = new DetailItem();
                        di2.setTitle(detail.getPurchaseType().equals(PurchaseType2.TRYNOW) ? getString(R.string.base_rent_price)
                                : getString(R.string.cmn_price));
                        di2.setText(ServiceUtil.parsePrice(item.getPrice()));
                        items.add(di2);

                        if (item.getOption() != null && !item.getOption().isEmpty()) {
                            DetailItem di5 = new DetailItem();
                            di5.setTitle(getString(R.string.base_option));
                            di5.setText(item.getOption());
                            items.add(di5);
                        }

                        DetailItem di3 = new DetailItem();
                        di3.setTitle(getString(R.string.base_qty));

                        di3.setText(ServiceUtil.parsePrice(item.getQuantity()));
                        items.add(di3);
                    }
                }

                DetailItem di4 = new DetailItem();
                di4.setTitle(getString(R.string.base_purchase_status));
                // With a null status the text stays unset; a cancelled order gets the cancel
                // string appended in parentheses.
                if (detail.getOrderStatus() != null) {

                    if (detail.isOrderCancel())
                        di4.setText(getString(detail.getOrderStatus().getStringResId())
                                + "(" + getString(R.string.cancel) + ")");
                    else
                        di4.setText(getString(detail.getOrderStatus().getStringResId()));
                }

                items.add(di4);

                break;
            }
            case DELIVERY: {

                items = new ArrayList<>();
                // shipInfo may be null; every row below is still added, with empty text in that
                // case.
                ShipInfo shipInfo = detail.getShipInfo();

                DetailItem di9 = new DetailItem();
                di9.setTitle(getString(R.string.base_reciever));
                if (shipInfo != null && shipInfo.getReceiverName() != null) {
                    di9.setText(shipInfo.getReceiverName());
                }

                items.add(di9);

                DetailItem di10 = new DetailItem();
                di10.setTitle(getString(R.string.base_contact));
                if (shipInfo != null && shipInfo.getRecevierPhone() != null) {
                    di10.setText(shipInfo.getRecevierPhone());
                }
                items.add(di10);

                DetailItem di11 = new DetailItem();
                di11.setTitle(getString(R.string.base_shipping_address));
                if (shipInfo != null && shipInfo.getReceiverAddress() != null) {
                    di11.setText(shipInfo.getReceiverAddress());
                }
                items.add(di11);

                DetailItem di12 = new DetailItem();
                di12.setTitle(getString(R.string.base_del_req));
                if (detail.getDeliveryRequirement() != null) {
                    di12.setText(detail.getDeliveryRequirement());
                }
                items.add(di12);

                DetailItem di7 = new DetailItem();
                di7.setTitle(getString(R.string.base_deliver_status));
                // Delivery status is left blank for cancelled orders even when shipInfo has one.
                if (detail.getOrderStatus() != null &&
                        !detail.getOrderStatus().equals(ApiEnums.OrderStatus.CANCEL_ORDER) &&
                        shipInfo != null && shipInfo.getShippingStatus() != null) {
                    di7.setText(getString(shipInfo.getShippingStatus().getStringResId()));
                }

                items.add(di7);

                DetailItem di8 = new DetailItem();
                di8.setTitle(getString(R.string.base_deliver_corp));
                if (shipInfo != null && shipInfo.getShipCompanyName() != null) {
                    di8.setText(shipInfo.getShipCompanyName());
                }
                items.add(di8);


                DetailItem di13 = new DetailItem();
                di13.setTitle(getString(R.string.base_deliver_no));
                if (shipInfo != null && shipInfo.getShipCode() != null) {
                    di13.setText(shipInfo.getShipCode());
                }

                items.add(di13);
                break;
            }
            case PAY: {

                items = new ArrayList<>();

                DetailItem di = new DetailItem();
                di.setTitle(getString(R.string.base_date_of_order));
                di.setText(detail.getOrderAt()); //구매 날짜 (결제 날짜)
                items.add(di);

                DetailItem di00 = new DetailItem();
                di00.setTitle(getString(R.string.base_application_num));
                di00.setText(detail.getApplyNum());
                items.add(di00);

                DetailItem di2 = new DetailItem();
                di2.setTitle(getString(R.string.base_pay_type));
                di2.setText((detail.getPayType() == null ? "" : getString(detail.getPayType().getStringResId()))); //결제 유형
                items.add(di2);

                DetailItem di3 = new DetailItem();
                di3.setTitle(getString(R.string.base_pay_amount));
                // An amount of zero or less leaves the text unset instead of showing 0; the cancel
                // amount below works the same way.
                if(detail.getPaidAmount() > 0) {
                    di3.setText(ServiceUtil.parsePrice(detail.getPaidAmount())); //결제 금액
                }
                items.add(di3);

                DetailItem di4 = new DetailItem();
                di4.setTitle(getString(R.string.cancel_date));
                di4.setText(detail.getCancelAt() == null ? "" : detail.getCancelAt()); //취소 날짜
                items.add(di4);

                DetailItem di5 = new DetailItem();
                di5.setTitle(getString(R.string.button_cancel_for_pay));
                if(detail.getCancelAmount() > 0) {
                    di5.setText(ServiceUtil.parsePrice(detail.getCancelAmount())); //취소 금액
                }
                items.add(di5);

                break;
            }
            case SELLER: {

                items = new ArrayList<>();
                SellerInfo sellerInfo = detail.getSellerInfo();

                DetailItem si1 = new DetailItem();
                si1.setTitle(getString(R.string.seller_info_seller_name_brand));

                if (sellerInfo != null && sellerInfo.getSellerName() != null)
                    si1.setText(sellerInfo.getSellerName());

                items.add(si1);

                DetailItem si2 = new DetailItem();
                si2.setTitle(getString(R.string.seller_info_seller_contact));

                if (sellerInfo != null && sellerInfo.getSellerPhone() != null)
                    si2.setText(sellerInfo.getSellerPhone()); //전화번호

                items.add(si2);

                DetailItem si3 = new DetailItem();
                si3.setTitle(getString(R.string.address));

                if (sellerInfo != null && sellerInfo.getSellerAddress() != null)
                    si3.setText(sellerInfo.getSellerAddress()); //주소

                items.add(si3);

                break;
            }
            case FINALIZE: {

                items = new ArrayList<>();
                DetailItem di6 = new DetailItem();
                di6.setTitle(getString(R.string.base_purchase_confirm));

                // For NOT_FINALIZE the text stays empty. Otherwise it is the date, a space, then
                // the type label; date "D" and label "T" give "D T". For TRYNOW with a review, the
                // label is first wrapped in the review format string.
                if (!detail.getFinalizedType().equals(FinalizedType.NOT_FINALIZE)) {
                    String fat = detail.getFinalizedAt() == null ? "" : detail.getFinalizedAt();

                    String fTypeStr = "";
                    if (detail.getFinalizedType() != null) {

                        fTypeStr += getString(detail.getFinalizedType().getStringResId());
                    }

                    if (detail.getPurchaseType().equals(PurchaseType2.TRYNOW) && detail.isExistReview())
                        fTypeStr = String.format(getString(R.string.purchase_detail_automatic_purchase_completion_with_review), fTypeStr);

                    di6.setText(fat + " " + fTypeStr);
                }

                items.add(di6);
                break;
            }
        }

        return items;
    }

    /**
     * Cancels by order detail code; on success the screen reloads and shows the cancel-complete
     * alert.
     */
    private void cancelPay() {

        CancelPayRequester requester = new CancelPayRequester(this);
        requester.setOrderDetailCode(purchaseDetail.getOrderDetailCode());
        requestApi(requester, result -> refreshAndShowAlert(R.string.purchase_pay_cancel_complete),
                errorResult -> {
            if(!handleServerError(errorResult)) {

                hideLoading();

                // A PAY_CANCELLATION_FAILED code gets an apology-titled alert with the server
                // message; any other code gets the generic error dialog. Unlike the load error,
                // neither dialog closes the screen.
                if (errorResult.getErrorCode().equals(ServerResultCode.PAY_CANCELLATION_FAILED.toString())) {
                    AlertUtil.show(this, getString(R.string.dialog_sorry), errorResult.getErrorMessage());

                } else {
                    showServerErrorDialog(this, errorResult.getErrorMessage());
                }
            }
        });
    }

    /**
     * Finalizes by order detail code; on success the screen reloads and shows the confirm-complete
     * alert.
     */
    private void finalizePay() {

        FinalizePayRequester requester = new FinalizePayRequester(this);
        requester.setOrderDetailCode(purchaseDetail.getOrderDetailCode());
        requestApi(requester, result -> refreshAndShowAlert(R.string.purchase_confirm_purchase_complete),
                errorResult -> {
            if(!handleServerError(errorResult)) {

                hideLoading();

                showServerErrorDialog(this, errorResult.getErrorMessage());
            }
        });
    }

    /**
     * Runs after a successful cancel or finalize, so the alert shows even when the reload fails,
     * as long as handleServerError did not handle the error.
     */
    private void refreshAndShowAlert(int alertMsgId) {

        svBase.scrollTo(0, 0);

        OrderDetailRequester requester = new OrderDetailRequester(this);
        requester.setOrderId(orderDetailId);
        requestApi(requester, result -> {
            purchaseDetail = (PurchaseDetail)result;

            ApiEnums.OrderStatus os;
            String statusDate;

            // Status and date for the event: a cancel date gives the current status with the
            // cancel date. Otherwise a finalized type other than NOT_FINALIZE gives
            // FINALIZE_TO_PURCHASE with the finalize date. Anything else gives the current status
            // with the order date.
            if(!TextUtils.isEmpty(purchaseDetail.getCancelAt())) {

                os = purchaseDetail.getOrderStatus();
                statusDate = purchaseDetail.getCancelAt();

            } else {

                if(purchaseDetail.getFinalizedType() != null && !purchaseDetail.getFinalizedType().equals(FinalizedType.NOT_FINALIZE)) {

                    os = OrderStatus.FINALIZE_TO_PURCHASE;
                    statusDate = purchaseDetail.getFinalizedAt();

                } else {

                    os = purchaseDetail.getOrderStatus();
                    statusDate = purchaseDetail.getOrderAt();
                }
            }

            // RxBus listeners get the order detail code, the chosen status and its date.
            RxBus.send(new PurchaseStateChangedEvent(purchaseDetail.getOrderDetailCode(), os, statusDate));
            bindDetail(purchaseDetail);

            hideLoading();
            AlertUtil.show(this, alertMsgId);
        }, errorResult -> {
            if(!handleServerError(errorResult)) {

                hideLoading();
                AlertUtil.show(this, alertMsgId);
            }
        });
    }

    /**
     * Selects which table buildItems fills.
     */
    private enum ContainerType {
        PURCHASE,
        DELIVERY,
        PAY,
        SELLER,
        FINALIZE,
    }

    @Override
    protected void onResume() {

        // Hands the class name to the app-start trace as its resume point before the superclass
        // runs.
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PurchaseDetailActivity");
        super.onResume();
    }
    @Override
    protected void onStart() {

        // Same for the start point.
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PurchaseDetailActivity");
        super.onStart();
    }
}
