/*
 * Shows a brand block on the item page with the logo, name, follower and product counts, and a
 * follow toggle. setData stores the BrandProductInfo, fills the views, and hides the whole block
 * when given null. Taps on the logo and on the toggle go to callbacks set by the caller: the logo
 * passes the brand id, and the toggle passes the id plus the requested follow state. setFollow
 * redraws the counts and the toggle from the stored model.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.brand.BrandProductInfo;

import rx.functions.Action1;
import rx.functions.Action2;

public class ItemDetailBrandPresenter {
    @BindView(R.id.iv_gift_detail_brand_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_gift_detail_brand_name)
    TextView tvName;
    @BindView(R.id.tv_gift_detail_brand_info)
    TextView tvInfo;
    @BindView(R.id.tb_gift_detail_brand_follow)
    ToggleButton tbFollow;

    private View view;
    private Context context;
    private Action1<Long> brandClickAction;
    /**
     * Receives the brand id and the opposite of the model's current follow state.
     */
    private Action2<Long, Boolean> followAction;

    public void setBrandAction(Action1<Long> brandClickAction) {
        this.brandClickAction = brandClickAction;
    }

    public void setFollowAction(Action2<Long, Boolean> followAction) {
        this.followAction = followAction;
    }

    private BrandProductInfo brandProduct;

    public ItemDetailBrandPresenter(View view) {
        ButterKnife.bind(this, view);
        this.view = view;
        this.context = this.view.getContext();
    }

    @OnClick(R.id.iv_gift_detail_brand_logo)
    void clickBrand() {
        // brandProduct is read without a null check, so taps are expected only after setData with
        // a non-null brand, which is also the only case in which the block is shown.
        if (this.brandClickAction != null && this.brandProduct.getId() != null)
            this.brandClickAction.call(brandProduct.getId());
    }

    @OnClick(R.id.tb_gift_detail_brand_follow)
    void clickFollow() {
        if (this.brandProduct.isFollowEnabled() && this.followAction != null && this.brandProduct.getId() != null) {
            // Sends the requested state and ignores the toggle's own checked state; calling
            // setFollow after the model changes brings the toggle back in line with isFollow.
            this.followAction.call(brandProduct.getId(), !brandProduct.isFollow());
        }
    }

    public void setData(BrandProductInfo brand) {
        this.brandProduct = brand;

        if (this.brandProduct != null) {
            ImageWrapper.loadWithCrossFade(context, brandProduct.getBrandLogoUrl(), this.ivLogo, R.color.divider);
            tvName.setText(brandProduct.getName());
            setFollow();
            this.view.setVisibility(View.VISIBLE);
        } else {
            this.view.setVisibility(View.GONE);
        }
    }

    public void clear() {
        ImageWrapper.clear(ivLogo);
    }

    public void setFollow() {
        if (this.brandProduct != null) {
            // Both counts go through ServiceUtil.parsePrice, with two spaces between each label
            // and its number and four spaces between the two pairs.
            String infoStr = context.getString(R.string.popularity) + "  " + ServiceUtil.parsePrice(brandProduct.getFollowerCount());
            infoStr += "    " + context.getString(R.string.items);
            infoStr += "  " + ServiceUtil.parsePrice(brandProduct.getProductCount());

            tvInfo.setText(infoStr);
            // Disabling the toggle matches clickFollow, which also ignores taps when following is
            // not enabled.
            tbFollow.setEnabled(brandProduct.isFollowEnabled());
            tbFollow.setChecked(brandProduct.isFollow());
        }
    }
}
