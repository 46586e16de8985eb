/*
 * Shows a shopping cart in a RecyclerView as an optional header row, one row per CartListItem, and
 * an optional footer row, with an Integer header value and a Carts footer summary. Each holder is
 * inflated without a parent, given layout params and bound through Butter Knife. The bind methods
 * copy item fields into the views and set fresh listeners on every bind, so each listener acts on
 * the item bound now. Check state is stored on the CartListItem objects in the shared items list:
 * row checkboxes and select-all write it, and the header count, getCheckedItems and the delete
 * callbacks read it. User actions leave through the constructor's Action1 callbacks, and each
 * callback may be null.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.cart.CartListItem;
import com.dorvotec.zeropoint8liter.network.model.cart.Carts;
import com.dorvotec.zeropoint8liter.view.pages.trys.adapter.HeaderRecyclerViewAdapter;

import java.util.ArrayList;

import rx.functions.Action1;

public class CartListItemAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, Integer, CartListItem, Carts> {

    /**
     * Used to read format strings and display metrics; row views are inflated from the parent's
     * context instead.
     */
    private Context context;
    private ArrayList<CartListItem> items;
    private Action1<CartListItem> onItemClick;
    /**
     * Both delete callbacks take a list, so deleting one row and deleting all checked rows reach
     * the caller in the same form.
     */
    private Action1<ArrayList<CartListItem>> onDeleteSelected, onDeleteProduct;
    private Action1<String> onProductClick;
    /**
     * Called with null as its argument, only to signal that the checked set has changed.
     */
    private Action1<Void> onSelectionChanged;

    /**
     * 15dp converted to pixels once in the constructor, for example 30px at density 2.0. It serves
     * as the left and right margin of item rows and the top margin of the footer.
     */
    private int margin;

    public CartListItemAdapter(Context context, Action1<CartListItem> onItemClick,
                               Action1<ArrayList<CartListItem>> onDeleteProduct, Action1<ArrayList<CartListItem>> onDeleteSelected,
                               Action1<Void> onSelectionChanged, Action1<String> onProductClick) {
        // Stable ids are off, and getItemId only defers to the base class.
        this.setHasStableIds(false);
        this.context = context;
        this.onItemClick = onItemClick;
        this.onDeleteProduct = onDeleteProduct;
        this.onDeleteSelected = onDeleteSelected;
        this.onSelectionChanged = onSelectionChanged;
        this.onProductClick = onProductClick;

        this.margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,15,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void setItems(ArrayList<CartListItem> items) {
        // Keeps the caller's list itself, so removeItems and clear change that same list later.
        // The full refresh also redraws the header count.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Passes null through unchanged; otherwise the array holds the checked ids in list order.
     */
    public Long[] getCheckedItemArray() {
        ArrayList<Long> checkedItemIds = getCheckedItems();
        return checkedItemIds == null ? null : checkedItemIds.toArray(new Long[0]);
    }

    /**
     * Walks items in order and collects the ids of checked entries. It returns null, never an
     * empty list, when items is null or empty or nothing is checked. For example, ids 7 (checked),
     * 9 and 12 (checked) give [7, 12], and with all three unchecked the result is null.
     */
    public ArrayList<Long> getCheckedItems() {
        ArrayList<Long> checkedItemIds = null;
        if(items != null && !items.isEmpty()) {
            checkedItemIds = new ArrayList<Long>();
            for(CartListItem item : items) {
                if(item.isChecked()) {
                    checkedItemIds.add(item.getId());
                }
            }
            checkedItemIds = checkedItemIds.isEmpty() ? null : checkedItemIds;
        }
        return checkedItemIds;
    }

    /**
     * Mirror of getCheckedItems for unchecked entries, with the same null-for-none rule.
     */
    public ArrayList<Long> getNonCheckedItems() {
        ArrayList<Long> nonCheckedItemIds = null;
        if(items != null && !items.isEmpty()) {
            nonCheckedItemIds = new ArrayList<Long>();
            for(CartListItem item : items) {
                if(!item.isChecked()) {
                    nonCheckedItemIds.add(item.getId());
                }
            }
            nonCheckedItemIds = nonCheckedItemIds.isEmpty() ? null : nonCheckedItemIds;
        }
        return nonCheckedItemIds;
    }

    public void removeItems(ArrayList<CartListItem> items) {
        // Matches by CartListItem.equals and does not notify, so the shown rows stay the same
        // until something triggers a refresh.
        this.items.removeAll(items);
    }

    @Override
    public void clear() {
        // If items was never set, there is nothing to clear and no refresh happens.
        if(null != items) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    protected CartHeaderHolder createHeaderHolder(final ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own root params, so the following line
        // gives the header full width and wrap height.
        View holderView = View.inflate(parent.getContext(), R.layout.holder_cart_header, null);
        holderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CartHeaderHolder(holderView);
    }

    protected CartItemHolder createItemHolder(final ViewGroup parent, int viewType) {
        View holderView = View.inflate(parent.getContext(), R.layout.holder_cart_item, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Item rows are indented by the 15dp margin on both sides; the header spans the full
        // width.
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        holderView.setLayoutParams(layoutParams);
        return new CartItemHolder(holderView);
    }

    protected CartFooterHolder createFooterHolder(final ViewGroup parent, int viewType) {
        View holderView = View.inflate(parent.getContext(), R.layout.holder_cart_footer, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = margin;
        // The 54dp bottom margin is converted to pixels each time a footer holder is created.
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,54,
                context.getResources().getDisplayMetrics());
        holderView.setLayoutParams(layoutParams);
        return new CartFooterHolder(holderView);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder != null && holder instanceof  CartHeaderHolder) {
            CartHeaderHolder headerHolder = (CartHeaderHolder)holder;
            int checkedCount = 0;
            // Counts checked entries across the whole list on every header bind.
            for(CartListItem item : items) {
                checkedCount = item.isChecked() ? checkedCount + 1 : checkedCount;
            }
            // The format gets the checked count as a string and the header value passed through
            // ServiceUtil.parsePrice, for example "2" when two of five items are checked.
            headerHolder.tvSelectAll.setText(String.format(context.getString(R.string.cart_select_all_format),
                    String.valueOf(checkedCount), ServiceUtil.parsePrice(getHeader())));
            // Select-all shows checked only when every item is checked. With an empty list 0 >= 0
            // holds, so it shows checked.
            headerHolder.tbSelectAll.setChecked(checkedCount >= items.size());
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder != null && holder instanceof  CartItemHolder) {
            if(items == null || items.isEmpty()) return;
            // Adapter positions count the header row, so with a header, position 3 maps to items
            // index 2.
            int realPosition = hasHeader() ? position - 1 : position;
            final CartListItem item = items.get(realPosition);
            final CartItemHolder itemHolder = (CartItemHolder) holder;

            // Thumbnail
            ImageWrapper.loadWithCrossFadeAndCenterCrop(itemHolder.ivThumbnail.getContext(),
                    item.getImage().getUrl(), itemHolder.ivThumbnail);

            // Partner name
            if(item.getPartnerName() != null && !item.getPartnerName().isEmpty()) {
                itemHolder.tvPartnerName.setText(item.getPartnerName());
                itemHolder.tvPartnerName.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tvPartnerName.setVisibility(View.GONE);
            }

            // Check state
            itemHolder.cbSelectProduct.setOnCheckedChangeListener(null);
            itemHolder.cbSelectProduct.setChecked(item.isChecked());

            // Added date
            itemHolder.tvAddDate.setText(ServiceUtil.utcToLocalTime("yyyy. MM. dd", item.getAddedAt()));

            // Product name
            itemHolder.tvProductName.setText(item.getName());

            // Option name
            if(item.getSalesOptionName() != null && !item.getSalesOptionName().isEmpty()) {
                itemHolder.tvOption.setText(item.getSalesOptionName());
                itemHolder.tvOption.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tvOption.setVisibility(View.GONE);
            }

            // Shipping bundled
            itemHolder.tvShippingBundled.setVisibility(item.isShippingBundled() ?
                    View.VISIBLE : View.GONE);

            // Delivery type
            if(item.getDeliveryTypeLabel() != null && !item.getDeliveryTypeLabel().isEmpty()) {
                itemHolder.tvCountry.setText(item.getDeliveryTypeLabel());
                itemHolder.tvCountry.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tvCountry.setVisibility(View.GONE);
            }

            // Category divider line
            if(!item.isShippingBundled() || item.getDeliveryTypeLabel() == null || item.getDeliveryTypeLabel().isEmpty()) {
                itemHolder.vCategorySeperator.setVisibility(View.GONE);
            } else {
                itemHolder.vCategorySeperator.setVisibility(View.VISIBLE);
            }

            // Discount promotion
            if(item.getDiscountRate() == null) {
               itemHolder.flDiscountPromotion.setVisibility(View.GONE);
            } else {
                itemHolder.tvDiscountPromotion.setText(String.format(context.getString(R.string.cart_discount_rate_format),
                        item.getDiscountRate()));
                itemHolder.flDiscountPromotion.setVisibility(View.VISIBLE);
            }

            // Free shipping promotion
            if(item.getFreeShipping() != null && item.getFreeShipping()) {
                itemHolder.flFreeShippingPromotion.setVisibility(View.VISIBLE);
            } else {
                itemHolder.flFreeShippingPromotion.setVisibility(View.GONE);
            }

            // Promotions container
            if(itemHolder.flDiscountPromotion.getVisibility() == View.VISIBLE ||
                    itemHolder.flFreeShippingPromotion.getVisibility() == View.VISIBLE) {
                itemHolder.llPromotions.setVisibility(View.VISIBLE);
            } else {
                itemHolder.llPromotions.setVisibility(View.GONE);
            }

            // -1 means the item can be bought. Only STOP, the two sold-out states and QUIT set a
            // message, and every other status takes the default branch, which restores the
            // quantity and price views.
            int unableMsgResId = -1;
            itemHolder.tvQuantity.setText(ServiceUtil.parsePrice(item.getQuantity()));
            itemHolder.tvUnitPrice.setText(item.getDisplayUnitPrice());

            switch (item.getSalesStatus()) {
                case STOP:
                    unableMsgResId = R.string.suspension_of_sale;
                    break;
                case OPTION_SOLDOUT:
                case TOTAL_SOLDOUT:
                    unableMsgResId = R.string.sold_out;
                    break;
                case QUIT:
                    unableMsgResId = R.string.end_of_sale;
                    break;
                default:
                    itemHolder.tvQuantity.setVisibility(View.VISIBLE);
                    itemHolder.tvSoldout.setVisibility(View.GONE);
                    itemHolder.tvUnableState.setVisibility(View.GONE);
                    itemHolder.vPriceCont.setVisibility(View.VISIBLE);
                    break;
            }

            // An unavailable item hides quantity and price and shows the sold-out and state texts.
            // Setting both ways keeps recycled rows from keeping the other state.
            if(unableMsgResId > -1) {
                itemHolder.tvUnableState.setText(unableMsgResId);
                itemHolder.tvQuantity.setVisibility(View.GONE);
                itemHolder.tvSoldout.setVisibility(View.VISIBLE);
                itemHolder.tvUnableState.setVisibility(View.VISIBLE);
                itemHolder.vPriceCont.setVisibility(View.GONE);
            }

            // Separator
            if(itemHolder.llPromotions.getVisibility() == View.VISIBLE ||
                    itemHolder.tvUnableState.getVisibility() == View.VISIBLE) {
                itemHolder.vSeperator.setVisibility(View.GONE);
            } else {
                itemHolder.vSeperator.setVisibility(View.VISIBLE);
            }

            // Payment info
            if(TextUtils.isEmpty(item.getDisplayDiscountPrice())) {
                itemHolder.tvPurchasePrice.setText(item.getDisplaySalesPrice());
            } else {
                String purchasePriceNfo = String.format(context.getString(R.string.cart_purchase_price_format),
                        item.getDisplayTotalOriginPrice(), item.getDisplayDiscountPrice(),
                        item.getDisplaySalesPrice());
                itemHolder.tvPurchasePrice.setText(purchasePriceNfo);
            }

            // Shipping follows the same rule: the pay shipping price alone, or base, discount and
            // pay values combined.
            if(TextUtils.isEmpty(item.getDisplayDiscountShippingPrice())) {
                itemHolder.tvShippingPrice.setText(item.getDisplayPayShippingPrice());
            } else {
                String shippingPriceNfo = String.format(context.getString(R.string.cart_shipping_price_format),
                        item.getDisplayBaseShippingPrice(), item.getDisplayDiscountShippingPrice(),
                        item.getDisplayPayShippingPrice());
                itemHolder.tvShippingPrice.setText(shippingPriceNfo);
            }

            // Buy now msg
            itemHolder.tvBuyNowMsg.setVisibility(item.getSalesDiv().equals(ApiEnums.BuyDiv.BUY_NOW) ?
                    View.VISIBLE : View.GONE);

            // Attached only after the checkbox state is restored, so only later user toggles write
            // to the item.
            itemHolder.cbSelectProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {
                item.setChecked(isChecked);
            });
            // CompoundButton toggles, and so runs the checked listener, before calling this click
            // listener. The item is therefore updated before the callback runs and before the full
            // refresh recounts the header.
            itemHolder.cbSelectProduct.setOnClickListener(v -> {
                if(onSelectionChanged != null) {
                    onSelectionChanged.call(null);
                }
                notifyDataSetChanged();
            });
            itemHolder.ibDeleteProduct.setOnClickListener(v -> {
                if(onDeleteProduct != null) {
                    // A single item is wrapped in a list to match the callback type shared with
                    // delete-selected.
                    ArrayList<CartListItem> deleteItem = new ArrayList<>();
                    deleteItem.add(item);
                    onDeleteProduct.call(deleteItem);
                }
            });
            // Tapping the quantity passes the whole item to the caller.
            itemHolder.tvQuantity.setOnClickListener(v -> {
                if(onItemClick != null) {
                    onItemClick.call(item);
                }
            });
            // Tapping the row body passes only the product id.
            itemHolder.llBase.setOnClickListener(v -> {
                if(onProductClick != null) {
                    onProductClick.call(item.getProductId());
                }
            });
        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder != null && holder instanceof  CartFooterHolder) {
            CartFooterHolder footerHolder = (CartFooterHolder) holder;
            // Fills the three footer texts with preformatted strings from the Carts summary; no
            // amounts are computed here.
            Carts footerItem = getFooter();
            footerHolder.tvPurchasePrice.setText(footerItem.getDisplayTotalProductPrice());
            footerHolder.tvShippingPrice.setText(footerItem.getDisplayTotalShippingPrice());
            footerHolder.tvFinalPayPrice.setText(footerItem.getDisplayTotalPaymentPrice());
        }
    }

    @Override
    protected void onViewHolderRecycled(RecyclerView.ViewHolder holder) {
        if(holder != null && holder instanceof CartItemHolder) {
            CartItemHolder itemHolder = (CartItemHolder) holder;
            if(itemHolder != null) {
                // Cancels any pending image load and removes the drawable, so a reused holder does
                // not keep the previous product's thumbnail.
                ImageWrapper.clear(itemHolder.ivThumbnail);
                itemHolder.ivThumbnail.setImageDrawable(null);
            }
        }
        super.onViewHolderRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // Header and footer add one each, so a header, a footer and 4 items give 6 rows.
        int count = hasHeader() ? 1 : 0;
        count = hasFooter() ? count + 1 : count;
        count = items != null ? count + items.size() : count;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Item rows use their own position as view type, while the header uses -2 and the footer
        // -3. RecyclerView pools holders by view type, so an item holder is reused only at the
        // same position; for example, position 1 gets type 1.
        int viewType = position;
        if(isHeaderPosition(position)) {
            viewType = -2;
        } else if(isFooterPosition(position)) {
            viewType = -3;
        }
        return viewType;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return createFooterHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return createHeaderHolder(parent, viewType);
    }

    class CartHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tbSelectAll)
        CheckBox tbSelectAll;
        @BindView(R.id.tvSelectAll)
        TextView tvSelectAll;
        @BindView(R.id.bDeleteSelectedProducts) TextView bDeleteSelectedProducts;


        /**
         * The click has already toggled the checkbox, so its new state is copied to every item.
         */
        @OnClick(R.id.tbSelectAll)
        void onClickAllSelect() {
            if(items != null && !items.isEmpty()) {
                for(CartListItem item : items) {
                    item.setChecked(tbSelectAll.isChecked());
                }
                // Posting to the view's queue runs the refresh and the callback after this click
                // handling has returned.
                tbSelectAll.post(() -> {
                    notifyDataSetChanged();
                    if(onSelectionChanged != null) {
                        onSelectionChanged.call(null);
                    }
                });
            }
        }

        @OnClick(R.id.bDeleteSelectedProducts)
        void onClickDelete() {
            // Nothing happens without a callback, and the callback runs only when at least one
            // item is checked.
            if(onDeleteSelected != null) {
                ArrayList<CartListItem> selected = new ArrayList<>();
                for(CartListItem item : items) {
                    if(item.isChecked()) {
                        selected.add(item);
                    }
                }
                if(!selected.isEmpty()) {
                    onDeleteSelected.call(selected);
                }
            }
        }

        private CartHeaderHolder(final View holderView) {
            super(holderView);
            // Fills the @BindView fields and attaches the two @OnClick handlers to this holder.
            ButterKnife.bind(this, holderView);
        }
    }

    class CartItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPartnerName)
        TextView tvPartnerName;
        @BindView(R.id.cbSelectProduct)
        CheckBox cbSelectProduct;
        @BindView(R.id.tvAddDate)
        TextView tvAddDate;
        @BindView(R.id.ibDeleteProduct) ImageButton ibDeleteProduct;
        @BindView(R.id.llBase)
        LinearLayout llBase;
        @BindView(R.id.ivThumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.cart_item_tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvOption) TextView tvOption;
        @BindView(R.id.tvCountry) TextView tvCountry;
        @BindView(R.id.vCategorySeperator) View vCategorySeperator;
        @BindView(R.id.tvShippingBundled) TextView tvShippingBundled;
        @BindView(R.id.tvUnableState) TextView tvUnableState;
        @BindView(R.id.llPromotions) LinearLayout llPromotions;
        @BindView(R.id.flDiscountPromotion) FrameLayout flDiscountPromotion;
        @BindView(R.id.tvDiscountPromotion) TextView tvDiscountPromotion;
        @BindView(R.id.flFreeShippingPromotion) FrameLayout flFreeShippingPromotion;
        @BindView(R.id.tvFreeShippingPromotion) TextView tvFreeShippingPromotion;
        @BindView(R.id.vSeperator) View vSeperator;
        @BindView(R.id.tvQuantity) TextView tvQuantity;
        @BindView(R.id.tvUnitPrice) TextView tvUnitPrice;
        @BindView(R.id.tvSoldout) TextView tvSoldout;
        @BindView(R.id.vPriceCont) View vPriceCont;
        @BindView(R.id.cart_item_tvPurchasePrice) TextView tvPurchasePrice;
        @BindView(R.id.cart_item_tvShippingPrice) TextView tvShippingPrice;
        @BindView(R.id.tvBuyNowMsg) TextView tvBuyNowMsg;


        public CartItemHolder(final View holderView) {
            super(holderView);
            // Fills the @BindView fields; listeners are set in onBindItemViewHolder instead.
            ButterKnife.bind(this, holderView);
        }
    }

    class CartFooterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cart_footer_tvPurchasePrice)
        TextView tvPurchasePrice;
        @BindView(R.id.cart_footer_tvShippingPrice)
        TextView tvShippingPrice;
        @BindView(R.id.tvFinalPayPrice)
        TextView tvFinalPayPrice;

        private CartFooterHolder(final View holderView) {
            super(holderView);
            // Fills the three footer TextView fields.
            ButterKnife.bind(this, holderView);
        }
    }
}
