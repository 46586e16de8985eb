/*
 * Collects, or shows back, the reason for an exchange/refund request. A button opens an option
 * dialog listing every ExchangeRefundReason and stores the chosen enum, while a text field takes
 * optional free text. isValid requires a dialog choice, and getMoreMessage returns the trimmed
 * free text. updateStatus switches between input mode and a read-only mode that shows the newest
 * history entry's reason and description.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundDetail;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundInfo;
import com.dorvotec.zeropoint8liter.view.dialog.OptionSelectDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ExchangeRefundReasonPresenter {
    @BindView(R.id.b_multiple)
    TextView bMultiple;
    private Activity activity;
    private View view;

    private ExchangeRefundInfo refundInfo;
    @BindView(R.id.et_subjective)
    EditText etSubjective;
    /**
     * Null until the user picks an option; only the dialog callback sets it.
     */
    private ApiEnums.ExchangeRefundReason selectedReason;
    @BindView(R.id.tv_received_multiple)
    TextView tvReceivedMultiple;
    @BindView(R.id.tv_received_subjective)
    TextView tvReceivedSubjective;

    public ExchangeRefundReasonPresenter(Activity activity, View view, ExchangeRefundInfo refundInfo) {
        ButterKnife.bind(this, view);

        this.activity = activity;
        this.view = view;
        this.refundInfo = refundInfo;

        init();
    }

    public boolean isValid() {
        return getReason() != null;
    }

    public ApiEnums.ExchangeRefundReason getReason() {
        return this.selectedReason;
    }

    /**
     * Returns an empty string when the field holds only whitespace.
     */
    public String getMoreMessage() {
        return this.etSubjective.getText().toString().trim();
    }


    /**
     * Read-only mode applies when history is non-empty and initialStatus is false: each received
     * text is shown only if its value exists, and the input controls are hidden. Otherwise the
     * inputs are shown and the received texts hidden.
     */
    public void updateStatus(boolean initialStatus){
        ArrayList<ExchangeRefundDetail> history = refundInfo.getHistory();

        if (history != null && !history.isEmpty() && !initialStatus) {
            ExchangeRefundDetail detail = history.get(history.size() - 1);

            if (detail.getSelectedReason() == null) {
                tvReceivedMultiple.setVisibility(View.GONE);
            } else {
                tvReceivedMultiple.setText(activity.getString(detail.getSelectedReason().getStringResId()));

                tvReceivedMultiple.setVisibility(View.VISIBLE);
            }

            if (detail.getDescription() == null || detail.getDescription().isEmpty()) {
                tvReceivedSubjective.setVisibility(View.GONE);
            } else {
                tvReceivedSubjective.setText(detail.getDescription());

                tvReceivedSubjective.setVisibility(View.VISIBLE);
            }

            this.bMultiple.setVisibility(View.GONE);
            this.etSubjective.setVisibility(View.GONE);
        } else {
            this.bMultiple.setVisibility(View.VISIBLE);
            this.etSubjective.setVisibility(View.VISIBLE);

            tvReceivedMultiple.setVisibility(View.GONE);
            tvReceivedSubjective.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is wired before updateStatus. Since init passes false, a request that already has
     * history opens in read-only mode.
     */
    private void init(){
        setupReasonDialog();

        updateStatus(false);
        this.view.setVisibility(View.VISIBLE);
    }

    /**
     * setup Reason dialog
     */
    private void setupReasonDialog() {
        // LinkedHashMap keeps the enum's declaration order in the dialog; each key is the enum's
        // toString and each value is its localized label.
        LinkedHashMap<String, String> multipleItems = new LinkedHashMap<>();
        ApiEnums.ExchangeRefundReason[] reasons = ApiEnums.ExchangeRefundReason.values();

        for (int i = 0; i < reasons.length; ++i) {
            multipleItems.put(reasons[i].toString(), activity.getString(reasons[i].getStringResId()));
        }

        bMultiple.setOnClickListener(v -> {
            // A new dialog is created on every click, while the item map is built once and shared.
            OptionSelectDialog optionSelectDialog = new OptionSelectDialog(activity);
            optionSelectDialog.setItems(multipleItems);
            // The callback receives the chosen key and label; the label goes on the button, and
            // the key is turned back into the enum through getEnum.
            optionSelectDialog.setAction2((id, option) -> {
                bMultiple.setText(option);
                bMultiple.setSelected(true);

                selectedReason = ApiEnums.ExchangeRefundReason.getEnum(id);
            });
            optionSelectDialog.show();
        });
    }
}
