/*
 * Builds the product detail area inside a vertical container from a BuyProductInfos value. setData
 * either hides the container, collapses it to a fixed 50dp strip, or rebuilds it as a stack of
 * sections. Each section is created through addSection, with a divider between neighbours, and is
 * filled by DetailItemPresenter. Clicks on the optional more-info views pass the last info given
 * to setData to the callback set with setInfoAction.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.model.buy.BuyProductInfos;
import com.dorvotec.zeropoint8liter.view.common.component.DetailItemPresenter;

import rx.functions.Action1;

/**
 * 상품 설명, 제품 정보, 교환/배송 정책, 판매자 정보를 출력하는 클래스
 */
public class ItemDetailInfoPresenter {

    private Context context;
    private ViewGroup container;
    private BuyProductInfos info;
    /**
     * Receives the info last passed to setData, which may be null; no call is made while this is
     * unset.
     */
    private Action1<BuyProductInfos> infoAction;

    public void setInfoAction(Action1<BuyProductInfos> infoAction) {
        this.infoAction = infoAction;
    }

    /**
     * Binds the optional more-info click targets found inside the container; setData must be
     * called afterwards to fill it.
     */
    public ItemDetailInfoPresenter(ViewGroup container) {
        ButterKnife.bind(this, container);
        this.container = container;
        this.context = container.getContext();
    }

    @OnClick({R.id.btnMoreInfo, R.id.tvMoreInfos})
    @Optional
    void showMoreInfos() {
        if (infoAction != null) infoAction.call(info);
    }

    public void setData(BuyProductInfos info) {
        this.info = info;
        // A null value hides the area but still replaces the stored info, so a later click
        // forwards null.
        if (info == null) {
            container.setVisibility(View.GONE);
        } else if (info.isHasMoreInfos()) {
            container.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
            container.setVisibility(View.VISIBLE);
        } else {

            // Reset to WRAP_CONTENT because an earlier collapsed call may have left a fixed
            // height.
            container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Sections are rebuilt from scratch on each call, so repeated setData calls do not
            // duplicate them. The container must be a LinearLayout, or the next cast throws.
            container.removeAllViews();
            ((LinearLayout) container).setOrientation(LinearLayout.VERTICAL);

            if (info.getDescriptions() != null && info.getDescriptions().size() > 0) {
                /**
                 * 상품설명
                 */
                new DetailItemPresenter(addSection(), info.getDescriptions(), context.getString(R.string.buy_info_action_info));
            }

            if (info.getInfos() != null && info.getInfos().size() > 0) {
                /**
                 * 제품 정보
                 */
                String infoTitle = info.getProductInfoType() == null ? context.getString(R.string.buy_info_key_info) : String.format(context.getString(R.string.buy_info_key_info_with), info.getProductInfoType());
                TextView btnMore = (TextView) LayoutInflater.from(context).inflate(R.layout.item_info, null);
                btnMore.setText(context.getString(R.string.buy_info_item_more));
                // Only the top padding changes, to 14dp in pixels; the other sides keep the
                // layout's values.
                btnMore.setPadding(btnMore.getPaddingLeft(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics()), btnMore.getPaddingRight(), btnMore.getPaddingBottom());

                new DetailItemPresenter(addSection(), info.getInfos(), infoTitle, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 108, context.getResources().getDisplayMetrics()), btnMore);
            }

            if (info.getExchangePolicy() != null && info.getExchangePolicy().length() > 0) {
                /**
                 * 교환정책
                 */

                TextView tvPolicy = (TextView) LayoutInflater.from(context).inflate(R.layout.item_info, null);
                tvPolicy.setText(info.getExchangePolicy());
                // Policy sections have no item list; the text view is passed as the content, with
                // -1 in the size slot.
                new DetailItemPresenter(addSection(), null, context.getString(R.string.buy_exchange_policy)
                        , -1, tvPolicy);
            }

            if (info.getDeliveryPolicy() != null && info.getDeliveryPolicy().length() > 0) {
                /**
                 * 배송정책
                 */
                TextView tvDelivery = (TextView) LayoutInflater.from(context).inflate(R.layout.item_info, null);
                tvDelivery.setText(info.getDeliveryPolicy());
                new DetailItemPresenter(addSection(), null, context.getString(R.string.buy_info_key_delivery)
                        , -1, tvDelivery);
            }

            if (info.getPartnerInfos() != null && info.getPartnerInfos().size() > 0) {
                /**
                 * 판매자 정보
                 */
                new DetailItemPresenter(addSection(), info.getPartnerInfos(), context.getString(R.string.buy_info_key_partner));
            }

            // If every section was null or empty, no child was added and the area is hidden.
            if (container.getChildCount() > 0)
                container.setVisibility(View.VISIBLE);
            else
                container.setVisibility(View.GONE);
        }
    }

    /**
     * The first section goes in without a divider and each later one is preceded by one. Three
     * sections therefore give the child order section, divider, section, divider, section.
     */
    private View addSection() {
        if (container.getChildCount() > 0) addDivider();
        View v = LayoutInflater.from(context).inflate(R.layout.view_detail_section, null);
        container.addView(v);
        return v;
    }

    private void addDivider() {
        // The view is inflated without a parent, so explicit params are set: full width and 1
        // pixel tall.
        View v = LayoutInflater.from(context).inflate(R.layout.item_divider, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        container.addView(v);
    }
}
