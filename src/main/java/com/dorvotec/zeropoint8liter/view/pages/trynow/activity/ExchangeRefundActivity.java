/*
 * Shows the exchange/refund request screen for one order line and submits the request. onCreate
 * reads the order detail ID and fetches its exchange/refund info. Only after that arrives does
 * setupPresenters build the section presenters, the order and partner tables, the comment text and
 * the buttons, all reading the shared refundInfo. The confirm path validates the request type and
 * reason, then submitRefund sends type, reason, message and chosen photos for the same
 * orderDetailId. Photo results come back through onActivityResult to the photos presenter.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundInfo;
import com.dorvotec.zeropoint8liter.network.requester.trynow.ExchangeRefundInfoRequester;
import com.dorvotec.zeropoint8liter.network.requester.trynow.ExchangeRefundSubmissionRequester;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.QnAWriteActivity;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.CsTypePresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.ExchangeDeliveryInfoPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.ExchangeHistoryPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.ExchangeRefundButtonsPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.ExchangeRefundReasonPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.ExchangeRefundStatusPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.PhotosPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.SeperateTablePresenter;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;

/**
 * 교환/환불 신청페이지
 */

public class ExchangeRefundActivity extends BaseActivity {
    /**
     * Intent extra key for the order detail ID. Callers must put a long, since onCreate reads it
     * with getLongExtra.
     */
    public static final String EXTRA_ORDER_DETAIL_ID = "EXTRA_ORDER_DETAIL_ID";

    @BindView(R.id.sv_base)
    ScrollView svBase;

    /**
     * Set once in onCreate and reused by both the info request and the submission. It is -1 when
     * the extra is absent.
     */
    private long orderDetailId;

    /**
     * Null until the info request succeeds; every presenter and table built in setupPresenters
     * reads it.
     */
    private ExchangeRefundInfo refundInfo;

    /**
     * All presenters stay null until setupPresenters runs, and the five request-section presenters
     * also stay null when the condition there skips them.
     */
    private ExchangeHistoryPresenter historyPresenter;
    private CsTypePresenter csTypePresenter;
    private ExchangeRefundReasonPresenter reasonPresenter;
    private PhotosPresenter photosPresenter;
    private ExchangeRefundStatusPresenter statusPresenter;
    private ExchangeDeliveryInfoPresenter deliveryInfoPresenter;
    private ExchangeRefundButtonsPresenter buttonsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records an app-start timestamp for Firebase Performance before the usual activity setup.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.ExchangeRefundActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_refund);
        ButterKnife.bind(this);

        // A missing extra yields -1, and that value is sent to the server as is.
        orderDetailId = getIntent().getLongExtra(EXTRA_ORDER_DETAIL_ID, -1);
        requestRefundInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photosPresenter != null) {
            photosPresenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.iv_back_button)
    void clickBackButton() {
        onBackPressed();
    }

    private void requestRefundInfo() {
        showLoading();

        ExchangeRefundInfoRequester requester = new ExchangeRefundInfoRequester(this);
        requester.setOrderDetailId(orderDetailId);
        // A success result that is not an ExchangeRefundInfo is treated as an error: the page
        // shows a dialog and closes when the dialog is dismissed.
        requestApi(requester, result -> {
            if (result instanceof ExchangeRefundInfo) {
                refundInfo = (ExchangeRefundInfo) result;
                setupPresenters();
                hideLoading();

            } else {
                hideLoading();
                showServerErrorDialog(ExchangeRefundActivity.this, getString(R.string.common_active_server_error_junk),
                        v -> finishWithAnim());
            }

        }, result -> {
            // handleServerError gets the error first. Only when it returns false does this page
            // hide loading, show the server message, and close on dismiss.
            if (!handleServerError(result)) {
                hideLoading();
                showServerErrorDialog(ExchangeRefundActivity.this, result.getErrorMessage(),
                        v -> finishWithAnim());
            }
        });
    }

    /**
     * Must run after refundInfo is set. It finds each section view and builds the presenter for
     * it.
     */
    private void setupPresenters() {
        // 히스토리 화면 초기화
        View historyView = ButterKnife.findById(this, R.id.ll_history);
        historyPresenter = new ExchangeHistoryPresenter((LinearLayout) historyView, refundInfo);

        // 주문 정보
        View orderInfoTable = findViewById(R.id.table_order_info);
        new SeperateTablePresenter(orderInfoTable, getString(R.string.common_order_info),
                                   buildOrderDetailItems(), buildPartnerDetailItems());

        // Because && binds tighter than ||, the request sections are built when the request is not
        // finalized, or when it is finalized with a non-empty history. A finalized request with a
        // null or empty history skips them.
        if (!refundInfo.isFinalized() || refundInfo.getHistory() != null && !refundInfo.getHistory().isEmpty()) {
            // 신청사항
            View csTypeView = findViewById(R.id.ll_cs_type);
            csTypePresenter = new CsTypePresenter(csTypeView, refundInfo);

            // 사유
            View reasonView = findViewById(R.id.ll_refund_reason);
            reasonPresenter = new ExchangeRefundReasonPresenter(this, reasonView, refundInfo);

            // 사진
            View photosView = findViewById(R.id.ll_photos);
            photosPresenter = new PhotosPresenter(this, photosView, refundInfo);

            // 신청 상태
            View statusView = findViewById(R.id.ll_refund_status);
            statusPresenter = new ExchangeRefundStatusPresenter(statusView, refundInfo);

            // 배송 정보
            View deliveryInfoView = findViewById(R.id.ll_exchange_delivery_info);
            deliveryInfoPresenter = new ExchangeDeliveryInfoPresenter(deliveryInfoView, refundInfo.getHistory());
        }

        // 코멘트
        TextView commentView = ButterKnife.findById(this, R.id.tv_comment);
        // TRYNOW orders get a comment that differs between finalized and open requests; every
        // other campaign type gets one shared comment.
        switch (refundInfo.getCampaignDiv()) {
            case TRYNOW:
                if (refundInfo.isFinalized()) {
                    commentView.setText(R.string.exchange_refund_input_tryplus_request_comment_finalized);
                } else {
                    commentView.setText(R.string.exchange_refund_input_tryplus_request_comment);
                }
                break;

            default:
                commentView.setText(R.string.exchange_refund_input_request_comment);
                break;
        }
        commentView.setVisibility(View.VISIBLE);

        // 버튼들
        View buttonsView = findViewById(R.id.ll_exchange_refund_buttons);
        // The first callback validates and submits, the second returns home, and the third opens
        // Q&A writing or resets the form.
        buttonsPresenter = new ExchangeRefundButtonsPresenter(buttonsView, refundInfo, v -> {
            // 교환/환불 확정
            if (validateInputs()) {
                submitRefund();
            }

        }, v -> {
            finishToHome();

        }, v -> {
            // For a finalized TRYNOW request this opens the Q&A writing page; in every other case
            // it resets all sections and scrolls back to the top.
            if (refundInfo.isFinalized() && refundInfo.getCampaignDiv().equals(ApiEnums.PurchaseType2.TRYNOW)) {
                // Q&A 작성하기
                Intent intent = new Intent(this, QnAWriteActivity.class);
                startActivityWithAnim(intent);

            } else {
                // 입력사항 초기화
                historyPresenter.updateStatus(true);
                csTypePresenter.clearCheck();
                reasonPresenter.updateStatus(true);
                statusPresenter.updateStatus(true);
                photosPresenter.updateStatus(true);
                deliveryInfoPresenter.updateStatus(true);
                buttonsPresenter.updateStatus(true);
                svBase.scrollTo(0, 0);
            }
        });
    }

    /**
     * Builds the five title/value rows for the order table in display order: campaign type, order
     * code, product name, order time and payment amount.
     */
    private ArrayList<DetailItem> buildOrderDetailItems() {
        ArrayList<DetailItem> items = new ArrayList<>();
        DetailItem item;

        // 주문 정보
        item = new DetailItem();
        item.setTitle(getString(R.string.exchange_refund_order_info_campaign_div));
        // Only BUY shows the literal text BUY; any other campaign type shows the try-plus label.
        item.setText(refundInfo.getCampaignDiv().equals(ApiEnums.PurchaseType2.BUY) ? "BUY" : getString(R.string.common_try_plus));
        items.add(item);

        item = new DetailItem();
        item.setTitle(getString(R.string.exchange_refund_order_info_order_no));
        item.setText(refundInfo.getOrderCode());
        items.add(item);

        item = new DetailItem();
        item.setTitle(getString(R.string.common_product_name));
        item.setText(refundInfo.getProductName());
        items.add(item);

        item = new DetailItem();
        item.setTitle(getString(R.string.common_order_date));
        // The server time is converted from UTC to local time before display.
        item.setText(ServiceUtil.utcToLocalTime("yyyy.MM.dd HH:mm", refundInfo.getOrderAt()));
        items.add(item);

        item = new DetailItem();
        item.setTitle(getString(R.string.my_orders_detail_table_payment_information));
        item.setText(ServiceUtil.parsePrice(refundInfo.getOrderPrice()));
        items.add(item);

        return items;
    }

    /**
     * Builds two rows for the partner table: the partner name and the partner's contact number.
     */
    private ArrayList<DetailItem> buildPartnerDetailItems() {
        ArrayList<DetailItem> items = new ArrayList<>();
        DetailItem item;

        // 파트너 정보
        item = new DetailItem();
        item.setTitle(getString(R.string.exchange_refund_partner_info_name));
        item.setText(refundInfo.getPartnerName());
        items.add(item);

        item = new DetailItem();
        item.setTitle(getString(R.string.support_faq_detail_table_product_cs_contact));
        item.setText(refundInfo.getPartnerPhoneNumber());
        items.add(item);

        return items;
    }

    /**
     * Checks the request type first, then the reason. Only the first failing check shows its
     * warning, and the method returns true only when both checks pass.
     */
    private boolean validateInputs() {
        boolean isValid = false;

        // 신청사항 확인
        if (!csTypePresenter.isValid()) {
            AlertUtil.show(this, R.string.common_exchange_refund_input_cs_type_warning);

            // 사유 확인
        } else if (!reasonPresenter.isValid()) {
            AlertUtil.show(this, R.string.common_exchange_refund_input_reason_warning);

        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * Sends the request for the same orderDetailId that loaded the page, taking every input from
     * the section presenters.
     */
    private void submitRefund() {
        showLoading(false);

        ExchangeRefundSubmissionRequester requester = new ExchangeRefundSubmissionRequester(this);
        requester.setOrderDetailId(orderDetailId);
        requester.setType(csTypePresenter.getSelectedCsType());
        requester.setDetailCategory(reasonPresenter.getReason());
        requester.setDescription(reasonPresenter.getMoreMessage());
        requester.setImages(photosPresenter.getSelectedPhotos());
        requestApi(requester, result -> {
            // On success a confirmation alert appears, and dismissing it leaves for home.
            hideLoading();
            AlertUtil.show(this, R.string.common_exchange_refund_input_submit_success)
                    .setOnDismissListener(dialog -> finishToHome());

        }, result -> {
            // Unlike a failure while loading, an unhandled submission error leaves the page open
            // with its inputs intact.
            if (!handleServerError(result)) {
                hideLoading();
                showServerErrorDialog(this, result.getErrorMessage());
            }
        });
    }

    /**
     * Closes this page and brings HomeActivity forward.
     */
    private void finishToHome() {
        finishWithAnim();

        Intent homeIntent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a HomeActivity already in the task: the
        // activities above it are closed and this intent is delivered to it, rather than a new
        // instance being created.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homeIntent);
    }

    @Override
    protected void onResume() {
        // Records the resume stage of the same start trace used in onCreate.
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.ExchangeRefundActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        // Records the start stage of that trace before the normal onStart.
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.ExchangeRefundActivity");
        super.onStart();
    }
}
