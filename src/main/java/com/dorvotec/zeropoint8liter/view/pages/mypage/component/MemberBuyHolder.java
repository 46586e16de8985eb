/*
 * Shows one purchase row of a member's order list in a RecyclerView: bind() casts the data to
 * ItemData and sets margins, image, title, purchase type, date, price and status. changed()
 * rebinds only the status text when the CHANGE_PURCHASE_STATE payload arrives. Row taps and
 * menu-icon taps hand the currently bound item to callbacks set by the owner, and unbind() clears
 * the image so a recycled row starts empty.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.mypage.MyCampaign;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import java.util.List;

import lombok.Data;
import rx.functions.Action1;

public class MemberBuyHolder extends CommonRecyclerViewHolder {

    /**
     * Payload marker for partial updates; changed() rebinds only the status line when the payloads
     * list contains it, leaving image and title untouched.
     */
    public final static int CHANGE_PURCHASE_STATE = 1;

    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;

    @BindView(R.id.tv_purchase_date)
    TextView tvPurchaseDate;

    @BindView(R.id.tv_purchase_type_for_pay)
    TextView tvPurchaseTypeForPay;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_state)
    TextView tvState;

    /**
     * Pixel sizes computed once in initView() from 8dp and 10dp, so bind() does no density
     * conversion per row.
     */
    private int margin;
    private int topMargin;

    /**
     * Last data passed to bind(); the click handlers read it, so before the first bind they pass
     * null.
     */
    private ItemData item;

    private Action1<ItemData> itemAction;
    private Action1<ItemData> menuAction;

    public void setItemAction(Action1<ItemData> itemAction) {
        this.itemAction = itemAction;
    }

    public void setMenuAction(Action1<ItemData> menuAction) {
        this.menuAction = menuAction;
    }

    /**
     * The super constructor inflates the layout and views are bound next; initView() runs last
     * because it needs the context and itemView.
     */
    public MemberBuyHolder(ViewGroup parent) {
        super(parent, R.layout.item_member_buy);
        ButterKnife.bind(this, itemView);
        initView();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        item = (ItemData)data;

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();

        // Only the first row gets the extra 10dp top gap; every other position gets 0 explicitly,
        // since a recycled holder would otherwise keep the gap from an earlier first-row bind.
        int topMargin = position == 0 ? this.topMargin : 0;

        params.topMargin = topMargin;
        params.rightMargin = margin;
        params.leftMargin = margin;
        params.bottomMargin = margin;

        itemView.setLayoutParams(params);

        // Prefers the URL inside the image object and falls back to the plain imageUrl field when
        // that object is null.
        String imageUrl = item.getImage() != null ? item.getImage().getUrl() : item.getImageUrl();
        ImageWrapper.loadWithCrossFadeAndCenterCrop(getContext(), imageUrl, ivImage);

        if(item.getExtraProductCount() != null && item.getExtraProductCount() > 0){
            // Ellipsis is turned off because the title is cut by hand, so the extra-product suffix
            // stays visible.
            tvTitle.setEllipsize(null);
            String extraProductCountString = String.format(tvTitle.getContext().getString(R.string.content_common_extra_product_count),
                    ServiceUtil.parsePrice(item.getExtraProductCount()));
            // Title and extra count suffix together fit in 20 characters
            int productNameMaxLength = 20 - (extraProductCountString).length();
            // Example: with a 6-character suffix the name may keep 14 characters, so an
            // 18-character name is cut to its first 14 and the result is 20 characters long; a
            // 10-character name is kept whole, giving 16.
            String title = (productNameMaxLength < item.getProductName().length()) ?
                    item.getProductName().substring(0, productNameMaxLength) + extraProductCountString :
                    item.getProductName() + extraProductCountString;
            tvTitle.setText(title);
        }else {
            // Without extra products the full name is shown and the TextView ellipsizes at the
            // end, restoring the setting a recycled row may have cleared.
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvTitle.setText(item.getProductName());
        }

        if(item.getPurchaseType() != null) {
            tvPurchaseTypeForPay.setText(item.getPurchaseType().getStringResId());
        }

        tvPurchaseDate.setText(item.getOrderAt());

        tvPayPrice.setText(ServiceUtil.parsePrice(item.getPrice()));

        // Uses the same helper that changed() calls, so full and partial binds show the status the
        // same way.
        bindStatus(item);
    }

    @Override
    public void changed(Object data, int position, List<Object> payloads) {
        super.changed(data, position, payloads);

        // The int constant is boxed to Integer and contains() compares by equals, so a payload of
        // Integer 1 matches.
        if(payloads.contains(CHANGE_PURCHASE_STATE)){
            bindStatus((ItemData)data);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        // Clears the image through ImageWrapper and drops the drawable so a recycled row does not
        // show the previous picture.
        ImageWrapper.clear(ivImage);
        ivImage.setImageDrawable(null);
    }

    @OnClick(R.id.iv_menu)
    public void clickMenu(){
        if(menuAction != null){
            menuAction.call(item);
        }
    }

    private void initView(){

        margin = DeviceSizeUtil.getDp(getContext(), 8.0f);
        topMargin = DeviceSizeUtil.getDp(getContext(), 10.0f);

        // The whole row is the tap target; the listener reads item at click time, so it follows
        // whatever was bound last.
        itemView.setOnClickListener(view -> {
            if(itemAction != null){
                itemAction.call(item);
            }
        });
    }

    private void bindStatus(ItemData data){
        String status = data.getOrderStatusText();
        // A non-empty change time is appended on a second line under the status text; a null or
        // empty one leaves a single line.
        if(data.getStatusChangedAt() != null && !data.getStatusChangedAt().isEmpty()){
            status += System.getProperty("line.separator");
            status += data.getStatusChangedAt();
        }

        tvState.setText(status);
    }

    /**
     * Adds no fields of its own; it is the item type this holder and its callbacks accept.
     */
    @Data
    public static class ItemData extends MyCampaign{

    }
}
