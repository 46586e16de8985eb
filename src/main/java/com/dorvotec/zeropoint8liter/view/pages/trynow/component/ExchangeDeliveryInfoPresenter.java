/*
 * Shows delivery details for a completed exchange, taken from the newest entry of the given
 * history. Only when that entry's type is EXCHANGE, its step is COMPLETE and its first address
 * line is non-empty does the constructor set the title and fill two tables, recipient/address and
 * carrier/tracking, through TableLayoutPresenter; in every other case the view is hidden.
 * updateStatus later sets visibility from its flag alone, replacing what the constructor decided.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.DetailItem;
import com.dorvotec.zeropoint8liter.network.model.trynow.ExchangeRefundDetail;
import com.dorvotec.zeropoint8liter.view.common.component.TableLayoutPresenter;

import java.util.ArrayList;

public class ExchangeDeliveryInfoPresenter {
    private View view;
    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * context has to be set before showLatestDetail, because the row builders read their titles
     * from it.
     */
    public ExchangeDeliveryInfoPresenter(View view, ArrayList<ExchangeRefundDetail> details) {
        ButterKnife.bind(this, view);
        this.view = view;
        context = view.getContext();

        showLatestDetail(details);
    }

    /**
     * Hides the view when selected is true and shows it when false, whatever showLatestDetail
     * decided; for example updateStatus(false) after an empty history makes the section visible.
     */
    public void updateStatus(boolean selected) {
        view.setVisibility(selected ? View.GONE : View.VISIBLE);
    }

    private void showLatestDetail(ArrayList<ExchangeRefundDetail> details) {
        if (details != null && !details.isEmpty()) {
            // Only the newest entry counts; earlier entries are ignored.
            ExchangeRefundDetail detail = details.get(details.size() - 1);

            if (detail.getType().equals(ApiEnums.CsType.EXCHANGE)
                    && detail.getStep().equals(ApiEnums.ExchangeRefundStep.COMPLETE)) {
                // A completed exchange with no first address line is treated as having nothing to
                // show, so the section is hidden.
                if (detail.getAddress1() == null || detail.getAddress1().isEmpty()) {
                    view.setVisibility(View.GONE);
                }
                else {
                    // Each table gets its own TableLayoutPresenter, built with full-parent width
                    // and the same integer argument for both.
                    tvTitle.setText(R.string.text_my_page_purchase_delivery_details_exchange);

                    TableLayout tlAddress = ButterKnife.findById(view, R.id.tl_exchange_address);
                    ArrayList<DetailItem> itemArray = buildAddressItems(detail);
                    TableLayoutPresenter addressPresenter = new TableLayoutPresenter(tlAddress, itemArray, ViewGroup.LayoutParams.MATCH_PARENT, 10);

                    TableLayout tlShip = ButterKnife.findById(view, R.id.tl_exchange_ship);
                    itemArray = buildShipItems(detail);
                    TableLayoutPresenter shipPresenter = new TableLayoutPresenter(tlShip, itemArray, ViewGroup.LayoutParams.MATCH_PARENT, 10);

                    view.setVisibility(View.VISIBLE);
                }
            }
            else {
                // Reached when the newest entry is a refund or an exchange that has not reached
                // COMPLETE.
                view.setVisibility(View.GONE);
            }
        }
        else {
            // Null or empty history also hides the section.
            view.setVisibility(View.GONE);
        }
    }

    private ArrayList<DetailItem> buildAddressItems(ExchangeRefundDetail detail) {
        ArrayList<DetailItem> itemArray = new ArrayList<>();
        DetailItem temp;

        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_common_recipient));
        if (detail.getReceiverName() != null && !detail.getReceiverName().isEmpty()) {
            temp.setText(detail.getReceiverName());
        }
        itemArray.add(temp);

        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_common_zipcode));
        if (detail.getZipCode() != null && !detail.getZipCode().isEmpty()) {
            temp.setText(detail.getZipCode());
        }
        itemArray.add(temp);

        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_common_address_01));
        if (detail.getAddress1() != null && !detail.getAddress1().isEmpty()) {
            temp.setText(detail.getAddress1());
        }
        itemArray.add(temp);

        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_common_address_02));
        if (detail.getAddress2() != null && !detail.getAddress2().isEmpty()) {
            temp.setText(detail.getAddress2());
        }
        itemArray.add(temp);

        return itemArray;
    }

    /**
     * Always returns two rows, carrier then tracking number; a null or empty value leaves the
     * row's text unset.
     */
    private ArrayList<DetailItem> buildShipItems(ExchangeRefundDetail detail) {
        ArrayList<DetailItem> itemArray = new ArrayList<>();
        DetailItem temp;

        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_purchase_delivery_details_ship_company));
        if (detail.getShipCompanyName() != null && !detail.getShipCompanyName().isEmpty()) {
            temp.setText(detail.getShipCompanyName());
        }
        itemArray.add(temp);

        temp = new DetailItem();
        temp.setTitle(context.getString(R.string.text_common_tracking_number));
        if (detail.getShipCode() != null && !detail.getShipCode().isEmpty()) {
            temp.setText(detail.getShipCode());
        }
        itemArray.add(temp);

        return itemArray;
    }
}
