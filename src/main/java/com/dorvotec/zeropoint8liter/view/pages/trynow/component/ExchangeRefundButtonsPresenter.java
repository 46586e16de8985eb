/*
 * Decides which of three action buttons, receive, ok and retry, are shown for an exchange/refund
 * request, and forwards their clicks to callbacks supplied by the caller. updateStatus reads
 * refundInfo: a finalized request never shows receive. An unfinalized request with history and
 * initialStatus false shows ok, plus retry after a completed exchange; otherwise only receive
 * shows. The click methods are wired by the binder that ButterKnife.bind creates, and each passes
 * null to its Action1, doing nothing when that callback is null.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundDetail;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundInfo;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 교환/환불 버튼 목록 프레젠터
 */
public class ExchangeRefundButtonsPresenter {
    private View view;
    private ExchangeRefundInfo refundInfo;

    private Action1<Void> onReceive;
    private Action1<Void> onOk;
    private Action1<Void> onRetry;

    @BindView(R.id.bt_receive)
    TextView btReceive;
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.bt_retry)
    TextView btRetry;

    /**
     * Binding must happen before init, because updateStatus in init touches the bound buttons.
     */
    public ExchangeRefundButtonsPresenter(View view, ExchangeRefundInfo refundInfo, Action1<Void> onReceive, Action1<Void> onOk, Action1<Void> onRetry) {
        ButterKnife.bind(this, view);

        this.view = view;
        this.refundInfo = refundInfo;
        this.onReceive = onReceive;
        this.onOk = onOk;
        this.onRetry = onRetry;

        init();
    }

    /**
     * Action1<Void> carries no value, so the callback is called with null; a null callback makes
     * the click do nothing.
     */
    @OnClick(R.id.bt_receive)
    void receiveButtonClick() {
        if (this.onReceive != null) {
            this.onReceive.call(null);
        }
    }

    @OnClick(R.id.bt_ok)
    void okButtonClick() {
        if (this.onOk != null) {
            this.onOk.call(null);
        }
    }

    @OnClick(R.id.bt_retry)
    void retryeButtonClick() {
        if (this.onRetry != null) {
            this.onRetry.call(null);
        }
    }

    /**
     * For a finalized request, a TRYNOW campaign whose current step is COMPLETE gets the
     * exchange-okay background on ok and a relabeled retry button; any other finalized request
     * shows only ok with the default background. For an unfinalized request, initialStatus true
     * forces the receive-only layout even when history exists.
     */
    public void updateStatus(boolean initialStatus) {
        if (refundInfo.isFinalized()) {
            if (refundInfo.getCampaignDiv().equals(ApiEnums.PurchaseType2.TRYNOW)
                    && refundInfo.getCurrent() != null
                    && refundInfo.getCurrent().getStep().equals(ApiEnums.ExchangeRefundStep.COMPLETE)) {
                btReceive.setVisibility(View.GONE);
                btOk.setBackgroundResource(R.drawable.ic_exchange_refund_exchange_okay_button_normal);
                btOk.setVisibility(View.VISIBLE);
                btRetry.setText(R.string.text_button_become_trynow_member);
                btRetry.setVisibility(View.VISIBLE);
            }
            else {
                btReceive.setVisibility(View.GONE);
                btOk.setBackgroundResource(R.drawable.ic_exchange_refund_default_button_normal);
                btOk.setVisibility(View.VISIBLE);
                btRetry.setVisibility(View.GONE);
            }
        }
        else {
            ArrayList<ExchangeRefundDetail> history = refundInfo.getHistory();

            if (history != null && !history.isEmpty() && !initialStatus) {
                // Only the newest history entry decides between the exchange-complete and default
                // layouts.
                ExchangeRefundDetail detail = history.get(history.size() - 1);

                if (detail.getType().equals(ApiEnums.CsType.EXCHANGE)
                        && detail.getStep().equals(ApiEnums.ExchangeRefundStep.COMPLETE)) {
                    btReceive.setVisibility(View.GONE);
                    btOk.setBackgroundResource(R.drawable.ic_exchange_refund_exchange_okay_button_normal);
                    btOk.setVisibility(View.VISIBLE);
                    btRetry.setVisibility(View.VISIBLE);
                } else {
                    btReceive.setVisibility(View.GONE);
                    btOk.setBackgroundResource(R.drawable.ic_exchange_refund_default_button_normal);
                    btOk.setVisibility(View.VISIBLE);
                    btRetry.setVisibility(View.GONE);
                }
            } else {
                btReceive.setVisibility(View.VISIBLE);
                btOk.setVisibility(View.GONE);
                btRetry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Always starts with initialStatus false, then shows the root view.
     */
    private void init() {
        updateStatus(false);

        this.view.setVisibility(View.VISIBLE);
    }
}
