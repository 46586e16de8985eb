/*
 * Shows a campaign application as a RecyclerView list: one row per cart item, followed by a single
 * footer that hosts the applicant, delivery, review SNS and payment form sections. The footer
 * holder is built once in the constructor, and its own constructor creates the presenters that the
 * getters and checkValid read, so they exist before any data arrives. setItems feeds the rows,
 * while setFooter stores a CampaignApplicationForm and immediately pushes it into those presenters
 * and the price summary. Callers read the entered form back through the getters, and checkValid
 * combines every section's validation into one result.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.MemberDetail;
import com.dorvotec.zeropoint8liter.network.model.SnsLinkageInfo;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignApplicationForm;
import com.dorvotec.zeropoint8liter.network.model.cart.CartListItem;
import com.dorvotec.zeropoint8liter.network.model.member.OrderMember;
import com.dorvotec.zeropoint8liter.view.pages.cart.component.DeliveryInfoPresenter;
import com.dorvotec.zeropoint8liter.view.pages.cart.component.DeliveryRequestPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.KrPayMethodPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.PayAgreementPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.PayMethodPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.HeaderRecyclerViewAdapter;

import java.util.ArrayList;

import rx.Single;
import rx.functions.Action1;

public class CampaignApplicationListItemAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, Void, CartListItem, CampaignApplicationForm> {

    /**
     * Application context, used only for resources and strings; the footer is inflated with
     * activity instead.
     */
    private Context context;
    private Activity activity;
    private boolean tryNow;
    private ArrayList<CartListItem> items;
    /**
     * Handed to reviewSnsPresenter on each footer bind, so it must be set before setFooter to take
     * part in that bind.
     */
    private Action1<Void> completeRefreshedAction;

    /**
     * All of these are assigned inside the PurchaseFooterHolder constructor; the delivery request
     * presenter and the two payment presenters stay null unless tryNow holds, as decided there.
     */
    private DeliveryInfoPresenter deliveryInfoPresenter;
    private OverseaDeliveryInfosPresenter overseaDeliveryInfosPresenter;
    private DeliveryRequestPresenter deliveryRequestPresenter;
    private ApplicantInfoPresenter applicantInfoPresenter;
    private ApplicantBasicInfoPresenter applicantBasicInfoPresenter;
    private ReviewSnsPresenter reviewSnsPresenter;
    private PayAgreementPresenter payAgreementPresenter;
    private PayMethodPresenter payMethodPresenter;

    private PurchaseFooterHolder footerHolder;

    /**
     * Fifteen dp converted to pixels, used as the side margin of item rows and the top margin of
     * the footer; at density 2.0 it is 30 px.
     */
    private int itemMargin;

    /**
     * Forwarded to the applicant and delivery-info presenters when the footer holder is built.
     */
    private Action1<Void> onApplicantAction, onApplicantDetailAction, onDeliveryAddressAction, onDeliveryTypeAction;

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return getFooterHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createPurchaseItemHolder(parent, viewType);
    }

    public void setCompleteRefreshedAction(Action1<Void> action) {
        this.completeRefreshedAction = action;
    }

    /**
     * Order matters: tryNow, the four actions and itemMargin must be set before
     * inflateFooterHolder runs, because the footer holder's constructor reads them to build the
     * presenters.
     */
    public CampaignApplicationListItemAdapter(Activity activity, boolean tryNow, Action1<Void> onApplicantAction, Action1<Void> onApplicantDetailAction, Action1<Void> onDeliveryAddressAction, Action1<Void> onDeliveryTypeAction) {
        setHasStableIds(false);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.tryNow = tryNow;
        this.onApplicantAction = onApplicantAction;
        this.onApplicantDetailAction = onApplicantDetailAction;
        this.onDeliveryAddressAction = onDeliveryAddressAction;
        this.onDeliveryTypeAction = onDeliveryTypeAction;
        this.itemMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());

        footerHolder = inflateFooterHolder();
    }

    @Override
    public ArrayList<CartListItem> getItems() {
        return this.items;
    }

    @Override
    public void setItems(ArrayList<CartListItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Subscribes to the SNS section's validation, then checks the other sections in order with
     * short-circuit &&, so sections after the first failing one are not checked at all; null
     * payment presenters count as valid. An unsubscribed subscriber receives nothing, and an SNS
     * validation error is passed on through onError.
     */
    public Single<Boolean> checkValid() {
        return Single.create(subscriber ->
                reviewSnsPresenter.checkValidation().subscribe(result -> {

                    if ((result && applicantBasicInfoPresenter.checkValidation() && applicantInfoPresenter.checkValid() && overseaDeliveryInfosPresenter.checkValid() && deliveryInfoPresenter.checkValid() && (payMethodPresenter == null || payMethodPresenter.checkValid()) && (payAgreementPresenter == null || payAgreementPresenter.checkValid()))
                            || subscriber == null || subscriber.isUnsubscribed()) {

                        // This branch is reached both when every check passed and when the
                        // subscriber is gone; this guard separates the two, so only a live
                        // subscriber gets true.
                        if (subscriber == null || subscriber.isUnsubscribed()) return;

                        subscriber.onSuccess(true);

                    } else {
                        subscriber.onSuccess(false);
                    }
                }
                        , error -> {
                            if (subscriber == null || subscriber.isUnsubscribed()) return;
                            subscriber.onError(error);
                        }
                ));
    }

    /**
     * Returns the applicant presenter's member after writing the basic-info birthday and gender
     * into it, so that member object itself is changed.
     */
    public OrderMember getMember() {
        OrderMember member = applicantInfoPresenter.getMember();
        member.setBirthday(applicantBasicInfoPresenter.getBirthday());
        member.setGender(applicantBasicInfoPresenter.getGender());
        return member;
    }

    public ArrayList<MemberDetail> getMemberDetails() {
        return applicantBasicInfoPresenter.getDetails();
    }

    public Single<SnsLinkageInfo> getSns() {
        return reviewSnsPresenter.getSelectedSns();
    }

    public String getOverseaDeliveryInfo() {
        return overseaDeliveryInfosPresenter.getInfoValue();
    }

    public ApiEnums.PayType getSelectedPayType() {
        // Null unless the KR pay method presenter was created, which needs tryNow and KR as the
        // service country.
        return payMethodPresenter == null ? null : payMethodPresenter.getSelectedPayType();
    }

    public String getShippingRequest() {
        // Null when tryNow is false, since the delivery request section is only created then.
        return deliveryRequestPresenter == null ? null : deliveryRequestPresenter.getRequest();
    }

    public void fetchAndUpdateIntegrationState(Action1<Void> onFetched) {
        if (reviewSnsPresenter != null) {
            reviewSnsPresenter.fetchIntegrationState(null, onFetched);
        }
    }

    @Override
    public void setFooter(CampaignApplicationForm footer) {
        super.setFooter(footer);

        // Binds the single footer holder at once, with no adapter position, so the presenters
        // receive the form even if the RecyclerView does not rebind the footer row.
        onBindFooterViewHolder(footerHolder, -1);
    }

    @Override
    public void clear() {
        // Empties the stored list in place; setItems keeps the caller's list rather than a copy,
        // so the caller's list is emptied too. Does nothing before setItems.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    protected PurchaseItemHolder createPurchaseItemHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so full-width RecyclerView layout params with 15 dp side
        // margins are set by hand.
        View holder = View.inflate(parent.getContext(), R.layout.item_cart_view, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = itemMargin;
        params.rightMargin = itemMargin;
        holder.setLayoutParams(params);
        return new PurchaseItemHolder(holder);
    }

    protected PurchaseFooterHolder getFooterHolder(ViewGroup parent, int viewType) {
        // Ignores parent and viewType and returns the holder built in the constructor, so the
        // adapter has one footer view for its whole life.
        return footerHolder;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder == null || !(holder instanceof PurchaseItemHolder)) return;
        if (items == null || items.isEmpty()) return;

        // the header occupies the first adapter position
        position = super.hasHeader() ? position - 1 : position;
        // With a header, adapter position 1 reads items.get(0).
        CartListItem item = items.get(position);
        PurchaseItemHolder itemHolder = (PurchaseItemHolder) holder;

        // When the item has no image, the thumbnail is left unchanged here; it is cleared in
        // onViewHolderRecycled.
        if (item.getImage() != null) {
            ImageWrapper.loadWithCrossFadeAndCenterCrop(itemHolder.ivThumbnail.getContext(), item.getImage().getUrl(), itemHolder.ivThumbnail);
        }

        if (!TextUtils.isEmpty(item.getPartnerName())) {
            itemHolder.tvPartnerName.setText(item.getPartnerName());
        } else {
            // Set to null on purpose, so a reused holder does not keep the previous item's partner
            // name.
            itemHolder.tvPartnerName.setText(null);
        }
        itemHolder.tvProductName.setText(item.getName());

        if (TextUtils.isEmpty(item.getSalesOptionName())) {
            itemHolder.tvOption.setVisibility(View.GONE);
        } else {
            itemHolder.tvOption.setText(item.getSalesOptionName());
            itemHolder.tvOption.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getDeliveryTypeLabel())) {
            itemHolder.tvCountry.setVisibility(View.GONE);
        } else {
            itemHolder.tvCountry.setText(item.getDeliveryTypeLabel());
            itemHolder.tvCountry.setVisibility(View.VISIBLE);
        }

        // Only the presence of a discount rate is checked; the tag shows a fixed string, not the
        // rate.
        if (item.getDiscountRate() == null) {
            itemHolder.flDiscountPromotion.setVisibility(View.GONE);
        } else {
            itemHolder.tvDiscountPromotion.setText(R.string.cart_tag_product_discount);
            itemHolder.flDiscountPromotion.setVisibility(View.VISIBLE);
        }
        // The quantity goes through ServiceUtil.parsePrice and is then placed into the
        // cart_quantity format string.
        itemHolder.tvQuantity.setText(String.format(context.getString(R.string.cart_quantity), ServiceUtil.parsePrice(Integer.valueOf(item.getQuantity()))));
        // The unit price goes into the origin-price view and the sales price into the unit-price
        // view.
        itemHolder.tvOriginPrice.setText(item.getDisplayUnitPrice());
        itemHolder.tvUnitPrice.setText(item.getDisplaySalesPrice());

    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder == null || !(holder instanceof CampaignApplicationListItemAdapter.PurchaseFooterHolder))
            return;

        PurchaseFooterHolder footerViewHolder = (PurchaseFooterHolder) holder;
        // Reads the form stored by setFooter and passes each section its part of it.
        CampaignApplicationForm footer = getFooter();

        applicantBasicInfoPresenter.update(footer.getMemberDetails(), footer.getMember(), footer.getGroupCode(), footer.getGroupKey());
        applicantInfoPresenter.update(footer.getMember());
        overseaDeliveryInfosPresenter.update(footer.isRequiredCustomsNumber(), footer.getCountry());
        deliveryInfoPresenter.update(footer.getShippingAddress(), footer.getDeliveryType());

        // Totals come from the first item's bucket totals, and the final pay price shows the same
        // bucket total as the purchase price. The price block is only made visible here and is
        // never hidden again.
        if (footer.isTryNow() && items != null && !items.isEmpty()) {
            CartListItem item = items.get(0);
            footerViewHolder.tvPurchasePrice.setText(item.getDisplayBucketTotalPrice());
            footerViewHolder.tvShippingPrice.setText(item.getDisplayBucketTotalShippingPrice());
            footerViewHolder.tvFinalPayPrice.setText(item.getDisplayBucketTotalPrice());

            footerViewHolder.vPurchasePrices.setVisibility(View.VISIBLE);
        }

        // The last used SNS code is passed as null when the form has no member.
        reviewSnsPresenter.update(footer.getCheckSnses(), footer.getMember() == null ? null : footer.getMember().getLastUseSnsCode(), completeRefreshedAction);
    }

    @Override
    protected void onViewHolderRecycled(RecyclerView.ViewHolder holder) {

        // Clears the thumbnail through ImageWrapper and drops its drawable before the base class
        // handles the holder.
        if (holder != null && holder instanceof CampaignApplicationListItemAdapter.PurchaseItemHolder) {

            CampaignApplicationListItemAdapter.PurchaseItemHolder itemHolder = (CampaignApplicationListItemAdapter.PurchaseItemHolder) holder;

            if (itemHolder != null) {
                ImageWrapper.clear(itemHolder.ivThumbnail);
                itemHolder.ivThumbnail.setImageDrawable(null);
            }
        }
        super.onViewHolderRecycled(holder);
    }

    @Override
    public int getItemCount() {

        // Header and footer each add one row. Example: a header, a footer and 3 items give 5; with
        // items still null the count is 2.
        int count = 0;

        if (super.hasHeader()) count++;
        if (super.hasFooter()) count++;
        return items != null ? count + items.size() : count;
    }

    /**
     * Item view types are the adapter positions themselves, so RecyclerView only reuses an item
     * holder for the same position; positions are never negative, so they cannot clash with -2 and
     * -3.
     */
    @Override
    public int getItemViewType(int position) {
        // header -2, footer -3, items use their position as view type
        return isHeaderPosition(position) ? -2 : isFooterPosition(position) ? -3 : position;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    private PurchaseFooterHolder inflateFooterHolder() {
        // Inflated with the activity rather than the application context and without a parent, so
        // a full-width layout with a 15 dp top margin is set by hand.
        View view = View.inflate(activity, R.layout.item_campaign_apply_footer, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = itemMargin;
        view.setLayoutParams(params);
        return new PurchaseFooterHolder(view);
    }

    class PurchaseItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_partner_name) TextView tvPartnerName;
        @BindView(R.id.iv_thumbnail) ImageView ivThumbnail;
        @BindView(R.id.tv_product_name) TextView tvProductName;
        @BindView(R.id.tv_option) TextView tvOption;
        @BindView(R.id.tv_country) TextView tvCountry;
        @BindView(R.id.fl_discount_promotion) FrameLayout flDiscountPromotion;
        @BindView(R.id.tv_discount_promotion) TextView tvDiscountPromotion;
        @BindView(R.id.tv_quantity) TextView tvQuantity;
        @BindView(R.id.tv_origin_price) TextView tvOriginPrice;
        @BindView(R.id.tv_unit_price) TextView tvUnitPrice;

        public PurchaseItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class PurchaseFooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_purchase_prices) View vPurchasePrices;
        @BindView(R.id.tv_purchase_price) TextView tvPurchasePrice;
        @BindView(R.id.tv_shipping_price) TextView tvShippingPrice;
        @BindView(R.id.tv_final_pay_price) TextView tvFinalPayPrice;

        private PurchaseFooterHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            // This inner class assigns the adapter's presenter fields, each one attached to its
            // own sub-root of the footer layout.
            reviewSnsPresenter = new ReviewSnsPresenter(view.findViewById(R.id.root_review_sns), activity);
            applicantBasicInfoPresenter = new ApplicantBasicInfoPresenter(view.findViewById(R.id.root_applicant_basic_info), activity);
            applicantInfoPresenter = new ApplicantInfoPresenter(view.findViewById(R.id.root_trynow_applicant), activity, onApplicantAction, onApplicantDetailAction);
            overseaDeliveryInfosPresenter = new OverseaDeliveryInfosPresenter(view.findViewById(R.id.root_oversea_delivery_info), activity);
            deliveryInfoPresenter = new DeliveryInfoPresenter(view.findViewById(R.id.root_delivery_info), activity, null, onDeliveryAddressAction, onDeliveryTypeAction, null);
            // This presenter is not kept in a field; nothing in the adapter calls it after
            // construction.
            new TryPolicyMsgPresenter(view.findViewById(R.id.root_try_msgs), tryNow);
            ApiEnums.Country currentCountry = LocaleServiceManager.getInstance(activity).getServiceCountry();
            // Payment sections by case: tryNow in KR gets a pay method presenter, tryNow elsewhere
            // gets a pay agreement presenter, and without tryNow neither is created, nor is the
            // delivery request presenter.
            if (tryNow) {
                deliveryRequestPresenter = new DeliveryRequestPresenter(activity, view.findViewById(R.id.root_delivery_request));
                if (currentCountry.equals(ApiEnums.Country.KR)) {
                    payMethodPresenter = new KrPayMethodPresenter(view.findViewById(R.id.root_pay_method), activity);
                }
            }
            if (!currentCountry.equals(ApiEnums.Country.KR) && tryNow) {
                payAgreementPresenter = new PayAgreementPresenter(view, (ToggleButton) view.findViewById(R.id.tb_pay_agree), activity);
            }
        }
    }
}
