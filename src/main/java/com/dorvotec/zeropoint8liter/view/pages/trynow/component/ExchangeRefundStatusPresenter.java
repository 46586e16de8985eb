/*
 * Shows a one-line status for an exchange or refund request, taken from the latest entry of its
 * history. The constructor binds tvStatus and then calls refreshStatus, which runs
 * updateStatus(false), so the label is set before the view is first shown. Callers can later call
 * updateStatus again and pass true to hide the view.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundDetail;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundInfo;

import java.util.ArrayList;

public class ExchangeRefundStatusPresenter {
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private View view;
    private ExchangeRefundInfo refundInfo;

    public ExchangeRefundStatusPresenter(View view, ExchangeRefundInfo refundInfo) {
        ButterKnife.bind(this, view);
        this.view = view;
        this.refundInfo = refundInfo;

        refreshStatus();
    }

    public void updateStatus(boolean clearMode) {
        ArrayList<ExchangeRefundDetail> details = refundInfo.getHistory();

        // clearMode wins over any history: when it is true the whole view is gone even if entries
        // exist.
        if (details == null || details.isEmpty() || clearMode) {
            view.setVisibility(View.GONE);
        } else {
            // The last list entry is treated as the current step.
            ExchangeRefundDetail detail = details.get(details.size() - 1);
            switch (detail.getStep()) {
                case RECEIVE:
                    tvStatus.setText(R.string.status_applied);
                    break;
                case COMPLETE:
                    // A completed request reads as exchanged only for type EXCHANGE, and every
                    // other type falls through to the refunded text.
                    if (detail.getType().equals(ApiEnums.CsType.EXCHANGE)) {
                        tvStatus.setText(R.string.status_exchanged);
                        break;
                    }
                    tvStatus.setText(R.string.status_refunded);
                    break;
                default:
                    tvStatus.setText(R.string.status_processing);
                    break;
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    private void refreshStatus() {
        updateStatus(false);
    }
}
