/*
 * Drives a two-option radio group that picks between exchange and refund for a customer-service
 * request. The constructor binds the group and its two buttons through ButterKnife, then
 * preselects the type of the newest history entry and hides the other option, so a follow-up
 * request keeps the earlier type. clearCheck undoes that by unchecking and showing both options.
 * getSelectedCsType turns the checked button back into an ApiEnums.CsType, and isValid is true
 * only while one of the two buttons is checked.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundDetail;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundInfo;

import java.util.ArrayList;

public class CsTypePresenter {
    private View view;
    @BindView(R.id.rg_cs_type)
    RadioGroup rgCsType;
    @BindView(R.id.rb_exchange)
    RadioButton rbExchange;
    @BindView(R.id.rb_refund)
    RadioButton rbRefund;

    private ExchangeRefundInfo refundInfo;

    /**
     * Binding must come before restoreSelection, which touches the bound buttons, and view must be
     * stored first because restoreSelection sets its visibility.
     */
    public CsTypePresenter(View view, ExchangeRefundInfo refundInfo) {
        ButterKnife.bind(this, view);
        this.view = view;
        this.refundInfo = refundInfo;

        restoreSelection();
    }

    public boolean isValid() {
        return getSelectedCsType() != null;
    }

    /**
     * getCheckedRadioButtonId returns -1 when nothing is checked, which falls to default and
     * yields null; the null check on rgCsType covers the field after the binder's unbind has
     * cleared it.
     */
    public ApiEnums.CsType getSelectedCsType() {
        ApiEnums.CsType result = null;

        if (this.rgCsType != null) {
            switch (rgCsType.getCheckedRadioButtonId()) {
                case R.id.rb_exchange:
                    result = ApiEnums.CsType.EXCHANGE;
                    break;
                case R.id.rb_refund:
                    result = ApiEnums.CsType.REFUND;
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    /**
     * Only unchecks and re-shows the buttons; the container's visibility is left as it is.
     */
    public void clearCheck() {
        rgCsType.clearCheck();

        rbExchange.setVisibility(View.VISIBLE);
        rbRefund.setVisibility(View.VISIBLE);
    }

    /**
     * Only the last history entry decides the choice; for example history [EXCHANGE, REFUND]
     * checks refund and hides exchange, and any type other than REFUND takes the exchange branch.
     */
    private void restoreSelection(){
        ArrayList<ExchangeRefundDetail> history = refundInfo.getHistory();

        if (history != null && !history.isEmpty()) {
            if (history.get(history.size() - 1).getType().equals(ApiEnums.CsType.REFUND)) {
                rbRefund.setChecked(true);

                rbRefund.setVisibility(View.VISIBLE);
                rbExchange.setVisibility(View.GONE);
            }
            else {
                rbExchange.setChecked(true);

                rbExchange.setVisibility(View.VISIBLE);
                rbRefund.setVisibility(View.GONE);
            }

            view.setVisibility(View.VISIBLE);
        }
        else {
            // With no history, both options keep their layout visibility and nothing is
            // preselected.
            view.setVisibility(View.VISIBLE);
        }
    }
}
