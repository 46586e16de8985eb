/*
 * Shows a cart checkout screen as a list: one row per cart item, then a single footer with
 * purchaser, overseas delivery info, address, delivery request, payment and agreement sections.
 * The footer holder is built once in the constructor and handed to the list instead of being
 * inflated on demand. Building it also creates the section presenters that checkValid and the
 * getters read, so those calls rely on that construction. setFooter binds the kept footer holder
 * at once, while item rows are inflated and bound through the base adapter's callbacks, shifting
 * positions by one when a header exists.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.cart.CartListItem;
import com.dorvotec.zeropoint8liter.network.model.cart.CartOrders;
import com.dorvotec.zeropoint8liter.network.model.cart.Carts;
import com.dorvotec.zeropoint8liter.view.pages.cart.component.DeliveryInfoPresenter;
import com.dorvotec.zeropoint8liter.view.pages.cart.component.DeliveryRequestPresenter;
import com.dorvotec.zeropoint8liter.view.pages.cart.component.PurchaserNamePresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.KrPayMethodPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.PayAgreementPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trynow.component.PayMethodPresenter;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.HeaderRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.pages.trys.component.OverseaDeliveryInfosPresenter;

import java.util.ArrayList;

import rx.functions.Action1;

public class PurchaseListItemAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder,Void,CartListItem, CartOrders>{

	private ArrayList<CartListItem> items;
	private Context context;
	private Activity activity;
	/**
	 * 15dp converted to pixels for the current display; for example, at density 2.0 it becomes 30.
	 * Used as the side margins of item rows and the top margin of the footer.
	 */
	private int sideMargin;

	private PurchaserNamePresenter purchaserNamePresenter;
	private DeliveryRequestPresenter deliveryRequestPresenter;
	private OverseaDeliveryInfosPresenter overseaDeliveryInfosPresenter;

	private Action1<Void> purchaserNameListener;
	private Action1<Void> deliveryInfoListener;
	private DeliveryInfoPresenter deliveryInfoPresenter;
	/**
	 * Stays null unless the service country is KR; every use here checks for null or the KR type
	 * first.
	 */
	private PayMethodPresenter payMethodPresenter;
	private PayAgreementPresenter payAgreementPresenter;

	/**
	 * The one footer holder, created in the constructor and returned whenever the list asks for a
	 * footer view.
	 */
	private PurchaseFooterHolder footerHolder;
	private Action1<Void> addressListener;
	private boolean showBuyNowMsg;

	public PurchaseListItemAdapter(Activity activity, Boolean showBuyNowMsg, Action1<Void> purchaserNameListener, Action1<Void> deliveryInfoListener, Action1<Void> addressListener){
		super();
		setHasStableIds(false);
		this.context = activity.getApplicationContext();
		this.activity = activity;
		this.showBuyNowMsg = showBuyNowMsg;
		this.purchaserNameListener = purchaserNameListener;
		this.deliveryInfoListener = deliveryInfoListener;
		this.addressListener = addressListener;
		final Resources res = context.getResources();
		sideMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, res.getDisplayMetrics());
		// Must run last, because the footer holder's constructor passes the activity and the three
		// listeners stored above to the presenters it creates.
		footerHolder = createFooterHolder();
	}

	@Override
	public ArrayList<CartListItem> getItems() {
		return items;
	}

	@Override
	public void setItems(ArrayList<CartListItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Evaluated left to right with short-circuit, so the first invalid section ends the check; an
	 * absent payment section (non-KR service) counts as valid.
	 */
	public boolean checkValid(){
		return this.purchaserNamePresenter.checkValid() && this.overseaDeliveryInfosPresenter.checkValid()
				&& this.deliveryInfoPresenter.checkValid() && (payMethodPresenter == null || payMethodPresenter.checkValid())
				&& this.payAgreementPresenter.checkValid();
	}

	public Long getOrderAddressId(){
		// Reads the address currently held by the footer's delivery section.
		return this.deliveryInfoPresenter.getShippingAddress().getId();
	}

	public String getPhone(){
		return this.deliveryInfoPresenter.getShippingAddress().getReceiverPhone();
	}

	public String getSenderName(){
		return this.purchaserNamePresenter.getPurchaserName();
	}

	public String getEmail(){
		return this.purchaserNamePresenter.getEmail();
	}

	public String getOverseaDeliveryInfo(){
		return this.overseaDeliveryInfosPresenter.getInfoValue();
	}

	public ApiEnums.PayType getSelectedPayType(){
		// Null when no payment section exists, that is outside the KR service.
		return payMethodPresenter == null? null:payMethodPresenter.getSelectedPayType();
	}

	public String getShippingRequest(){
		return this.deliveryRequestPresenter.getRequest();
	}

	@Override
	public void setFooter(CartOrders footer) {
		super.setFooter(footer);
		// Binds the kept footer holder directly so the new data shows without waiting for the list
		// to rebind; the -1 position is not used by the bind method.
		onBindFooterViewHolder(footerHolder, -1);
	}

	@Override
	public void clear() {
		// Does nothing when no list was ever set; otherwise empties the caller's list in place.
		if(items != null){
			items.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
		// Ignores parent and view type and returns the prebuilt footer holder.
		return provideFooterHolder(parent, viewType);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return inflateItemHolder(parent, viewType);
	}

	protected PurchaseItemHolder inflateItemHolder(ViewGroup parent, int viewType){
		// Inflated without a parent, so layout params are set by hand: full width, wrapped height
		// and the 15dp side margins.
		View v = View.inflate(parent.getContext(), R.layout.item_order, null);
		RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = sideMargin;
		lp.rightMargin = sideMargin;
		v.setLayoutParams(lp);
		return new PurchaseItemHolder(v);
	}

	protected PurchaseFooterHolder provideFooterHolder(ViewGroup parent, int viewType){
		return footerHolder;
	}

	@Override
	protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {
		// Skips footer or foreign holders and an unset or empty list.
		if(holder == null || !(holder instanceof PurchaseItemHolder)) return;
		if(items == null || items.isEmpty()) return;

		// With a header, adapter position 1 maps to item 0; for example itemPosition 3 reads
		// items.get(2).
		final int position = hasHeader() ? itemPosition - 1 : itemPosition;
		final CartListItem item = items.get(position);
		final PurchaseItemHolder itemHolder=(PurchaseItemHolder)holder;

		// The image URL is read without a null check, so every item needs an image.
		ImageWrapper.loadWithCrossFadeAndCenterCrop(itemHolder.ivThumbnail.getContext(), item.getImage().getUrl(), itemHolder.ivThumbnail);

		itemHolder.tvPartnerName.setText(TextUtils.isEmpty(item.getPartnerName()) ? "" : item.getPartnerName());
		itemHolder.tvProductName.setText(item.getName());

		// The option line shows only for a non-empty option name; otherwise it is removed from the
		// layout.
		if (item.getSalesOptionName() != null && !item.getSalesOptionName().isEmpty()) {
			itemHolder.tvOption.setText(item.getSalesOptionName());
			itemHolder.tvOption.setVisibility(View.VISIBLE);
		}else {
			itemHolder.tvOption.setVisibility(View.GONE);
		}

		if(item.isShippingBundled()){
			itemHolder.tvShippingBundled.setVisibility(View.VISIBLE);
		}else{
			itemHolder.tvShippingBundled.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(item.getDeliveryTypeLabel())) {
			itemHolder.tvCountry.setVisibility(View.GONE);
		} else {
			itemHolder.tvCountry.setText(item.getDeliveryTypeLabel());
			itemHolder.tvCountry.setVisibility(View.VISIBLE);
		}

		// The separator between the bundled-shipping tag and the delivery label appears only when
		// both of them are visible.
		if(item.isShippingBundled() && !TextUtils.isEmpty(item.getDeliveryTypeLabel())){
			itemHolder.vCategorySeperator.setVisibility(View.VISIBLE);
		}else{
			itemHolder.vCategorySeperator.setVisibility(View.GONE);
		}

		if(item.getDiscountRate() == null) {
			itemHolder.flDiscountPromotion.setVisibility(View.GONE);
		} else {
			itemHolder.tvDiscountPromotion.setText(String.format(context.getString(R.string.label_sales_price_rate), item.getDiscountRate()));
			itemHolder.flDiscountPromotion.setVisibility(View.VISIBLE);
		}

		// Free shipping is a nullable Boolean; null counts as false.
		if(item.getFreeShipping() != null && item.getFreeShipping()) {
			itemHolder.flFreeShippingPromotion.setVisibility(View.VISIBLE);
		} else {
			itemHolder.flFreeShippingPromotion.setVisibility(View.GONE);
		}

		// Reads the visibilities set just above, so it must follow both promotion blocks: the
		// promotions row shows when either badge shows, and the plain separator takes its place
		// otherwise.
		if(itemHolder.flDiscountPromotion.getVisibility() == View.VISIBLE
				|| itemHolder.flFreeShippingPromotion.getVisibility() == View.VISIBLE){
			itemHolder.llPromotions.setVisibility(View.VISIBLE);
			itemHolder.vSeperator.setVisibility(View.GONE);
		} else {
			itemHolder.llPromotions.setVisibility(View.GONE);
			itemHolder.vSeperator.setVisibility(View.VISIBLE);
		}

		// The quantity passes through the same number formatting used for prices before it fills
		// the label.
		itemHolder.tvQuantity.setText(String.format(context.getString(R.string.label_quantity), ServiceUtil.parsePrice(item.getQuantity())));
		itemHolder.tvUnitPrice.setText(item.getDisplayUnitPrice());
		// Without a discount the sales price shows alone; with one, the label combines original
		// total, discount and sales price.
		if(TextUtils.isEmpty(item.getDisplayDiscountPrice())){
			itemHolder.tvPurchasePrice.setText(item.getDisplaySalesPrice());
		} else {
			itemHolder.tvPurchasePrice.setText(String.format(context.getString(R.string.label_sub_total_price),
					item.getDisplayTotalOriginPrice(), item.getDisplayDiscountPrice(), item.getDisplaySalesPrice()));
		}
		// The shipping line follows the same rule: base price alone, or base, discount and paid
		// shipping when a shipping discount exists.
		if(TextUtils.isEmpty(item.getDisplayDiscountShippingPrice())){
			itemHolder.tvShippingPrice.setText(item.getDisplayBaseShippingPrice());
		}else {
			itemHolder.tvShippingPrice.setText(String.format(context.getString(R.string.label_sub_total_shipping_price),
					item.getDisplayBaseShippingPrice(), item.getDisplayDiscountShippingPrice(), item.getDisplayPayShippingPrice()));
		}
		// Bucket prices show only when both bucket total strings are non-empty; the bucket
		// shipping line shows a breakdown only when a bucket shipping discount is present.
		if(!TextUtils.isEmpty(item.getDisplayBucketTotalPrice()) && !TextUtils.isEmpty(item.getDisplayBucketTotalShippingPrice())) {
			itemHolder.tvBucketPurchasePrice.setText(item.getDisplayBucketTotalPrice());
			if(item.getBucketDiscountShippingPrice() == null){
				itemHolder.tvBucketShippingPrice.setText(item.getDisplayBucketTotalShippingPrice());
			}else {
				itemHolder.tvBucketShippingPrice.setText(String.format(context.getString(R.string.label_sub_total_bucket_shipping_price),
						item.getDisplayBucketShippingPrice(), item.getDisplayBucketDiscountShippingPrice(), item.getDisplayBucketTotalShippingPrice()));
			}
			itemHolder.rlBucketPrices.setVisibility(View.VISIBLE);
		}else {
			itemHolder.rlBucketPrices.setVisibility(View.GONE);
		}

		// The notice needs both the adapter's flag and a buy-now item; equals is called on the
		// item's sales division, so it must be non-null.
		itemHolder.tvBuyNowMsg.setVisibility(showBuyNowMsg && item.getSalesDiv().equals(ApiEnums.BuyDiv.BUY_NOW) ? View.VISIBLE : View.GONE);

	}

	@Override
	protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int footerPosition) {
		if(holder == null || !(holder instanceof PurchaseFooterHolder)) return;

		final PurchaseFooterHolder footerViewHolder=(PurchaseFooterHolder)holder;
		// Data stored by setFooter; its fields and carts are read without null checks, so a footer
		// must be set before this runs.
		final CartOrders footer = getFooter();

		purchaserNamePresenter.update(footer.getSenderName(), footer.getEmail());
		// The customs field depends on both the order's requirement and the current service
		// country.
		overseaDeliveryInfosPresenter.update(footer.isRequiredCustomsNumber(), LocaleServiceManager.getInstance(context).getServiceCountry());
		deliveryInfoPresenter.update(footer.getOrderAddress(), footer.getDeliveryType());
		Carts carts = footer.getCarts();
		footerViewHolder.tvPurchasePrice.setText(carts.getDisplayTotalProductPrice());
		footerViewHolder.tvShippingPrice.setText(carts.getDisplayTotalShippingPrice());
		footerViewHolder.tvFinalPayPrice.setText(carts.getDisplayTotalPaymentPrice());
		// Only the KR payment presenter can turn off phone payment; with another presenter or none
		// this is skipped.
		if(payMethodPresenter instanceof KrPayMethodPresenter) {
			((KrPayMethodPresenter)payMethodPresenter).unablePhonePay(carts.isUnablePhonePay());
		}

		// Buy-now orders get an extra agreement line; the same text is set as normal, on and off
		// text so the toggle's label stays the same in both states.
		if(ApiEnums.BuyDiv.BUY_NOW.equals(footer.getSalesDiv())) {
			String tb = context.getString(R.string.label_purchase_agree) + "\n" + context.getString(R.string.label_buy_now_purchase_agreement);
			footerViewHolder.tbAgreement.setText(tb);
			footerViewHolder.tbAgreement.setTextOn(tb);
			footerViewHolder.tbAgreement.setTextOff(tb);
		} else {
			String tb = context.getString(R.string.label_purchase_agree);
			footerViewHolder.tbAgreement.setText(tb);
			footerViewHolder.tbAgreement.setTextOn(tb);
			footerViewHolder.tbAgreement.setTextOff(tb);
		}
	}

	@Override
	protected void onViewHolderRecycled(RecyclerView.ViewHolder itemHolder) {
		// Releases the thumbnail through ImageWrapper and drops its drawable before the row is
		// reused, so a reused row starts without the previous product's image.
		if(itemHolder != null && itemHolder instanceof PurchaseItemHolder){
			final PurchaseItemHolder ih = (PurchaseItemHolder)itemHolder;
			if(ih != null){
				ImageWrapper.clear(ih.ivThumbnail);
				ih.ivThumbnail.setImageDrawable(null);
			}
		}
		super.onViewHolderRecycled(itemHolder);
	}

	@Override
	public int getItemCount() {
		// Items plus one for the footer; for example 3 items with a footer gives 4.
		int size = hasFooter() ? 1 : 0;
		return items != null ? size + items.size() : size;
	}

	@Override
	public int getItemViewType(int position) {
		// -3 is the footer view type
		return isFooterPosition(position) ? -3 : position;
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	private PurchaseFooterHolder createFooterHolder(){
		// Inflated with the activity and without a parent, so the footer gets hand-set params:
		// full width, wrapped height and only a top margin of the 15dp value.
		View v = View.inflate(activity, R.layout.item_purchase_footer, null);
		RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		lp.topMargin = sideMargin;
		v.setLayoutParams(lp);
		return new PurchaseFooterHolder(v);
	}

	class PurchaseFooterHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_final_pure_cost)
		TextView tvFinalPayPrice;

		@BindView(R.id.tv_total_product_price)
		TextView tvPurchasePrice;
		@BindView(R.id.tv_total_shipping_price)
		TextView tvShippingPrice;

		@BindView(R.id.tb_agreement)
		ToggleButton tbAgreement;

		private PurchaseFooterHolder(View itemView) {
			super(itemView);
			// Views must be bound first, because the agreement presenter below is handed the bound
			// tbAgreement.
			ButterKnife.bind(this, itemView);
			// Each presenter gets its own section of the footer layout; these assignments fill the
			// adapter's fields, so checkValid and the getters work only once this holder exists.
			purchaserNamePresenter = new PurchaserNamePresenter(itemView.findViewById(R.id.ll_purchaser_name), activity, purchaserNameListener, "", "");
			overseaDeliveryInfosPresenter = new OverseaDeliveryInfosPresenter(itemView.findViewById(R.id.ll_oversea_deli_info), activity);
			deliveryInfoPresenter = new DeliveryInfoPresenter(itemView.findViewById(R.id.ll_delivery_info), activity, null, deliveryInfoListener, addressListener, null);
			deliveryRequestPresenter = new DeliveryRequestPresenter(activity, itemView.findViewById(R.id.ll_delivery_request));
			payAgreementPresenter = new PayAgreementPresenter(itemView, tbAgreement, activity);

			// the payment method section is only set up for the Korean service
			if(LocaleServiceManager.getInstance(activity).getServiceCountry().equals(ApiEnums.Country.KR)) {
				payMethodPresenter = new KrPayMethodPresenter(itemView.findViewById(R.id.ll_payment_method), activity);
			}
		}
	}
	/**
	 * Views of one order row, filled by ButterKnife in the constructor and set by
	 * onBindItemViewHolder for each item.
	 */
	class PurchaseItemHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_partner_name)
		TextView tvPartnerName;
		@BindView(R.id.iv_product_image)
		ImageView ivThumbnail;
		@BindView(R.id.tv_product_name)
		TextView tvProductName;
		@BindView(R.id.tv_options)
		TextView tvOption;
		@BindView(R.id.tv_delivery_country)
		TextView tvCountry;
		@BindView(R.id.v_category_seperator)
		View vCategorySeperator;
		@BindView(R.id.tv_shipping_bundled)
		TextView tvShippingBundled;

		@BindView(R.id.ll_promotions)
		LinearLayout llPromotions;
		@BindView(R.id.fl_discount_promotion)
		FrameLayout flDiscountPromotion;
		@BindView(R.id.tv_discount_promotion)
		TextView tvDiscountPromotion;
		@BindView(R.id.fl_free_shipping_promotion)
		FrameLayout flFreeShippingPromotion;
		@BindView(R.id.tv_free_shipping_promotion)
		TextView tvFreeShippingPromotion;

		@BindView(R.id.v_separator)
		View vSeperator;
		@BindView(R.id.tv_quantity)
		TextView tvQuantity;
		@BindView(R.id.tv_item_price)
		TextView tvUnitPrice;
		@BindView(R.id.tv_price_of_items)
		TextView tvPurchasePrice;
		@BindView(R.id.tv_price_shipping)
		TextView tvShippingPrice;

		@BindView(R.id.rl_bucket_prices)
		RelativeLayout rlBucketPrices;
		@BindView(R.id.tv_price_of_bucket_items)
		TextView tvBucketPurchasePrice;
		@BindView(R.id.tv_price_bucket_shipping)
		TextView tvBucketShippingPrice;

		@BindView(R.id.tv_buy_now_msg)
		TextView tvBuyNowMsg;

		public PurchaseItemHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
