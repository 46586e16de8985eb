/*
 * Shows one campaign card in a horizontal RecyclerView: campaign image, brand thumbnail and name,
 * a follow toggle, and either a countdown timer or a stock count. bind() does a full redraw from
 * an ApplicableCampaign and sets edge or inter-item margins from the card's position. changed()
 * redraws only the parts named in the payload list. Taps on the card and on the follow toggle go
 * to callbacks set after construction. The card-tap listener reads the campaign field, which only
 * bind() sets, so it reports the last fully bound campaign.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.campaign.ApplicableCampaign;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class ApplicableCampaignHolder extends CommonRecyclerViewHolder{

    /**
     * Payload keys for partial updates. changed() checks them with payloads.contains on boxed
     * Integers, so callers must pass these values as Integer payloads.
     */
    public static final int CHANGE_TIME = 0x01;

    public static final int CHANGE_STOCK_COUNT = 0x02;

    public static final int CHANGE_FOLLOW = 0x03;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_time)
    TimeView tvTime;

    @BindView(R.id.ntv_count)
    NumberTextView ntvCount;

    @BindView(R.id.iv_brand_thumbnail)
    ImageView ivBrandThumbnail;

    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;

    @BindView(R.id.tb_follow)
    ToggleButton tbFollow;

    private ApplicableCampaign campaign;

    private Action1<ApplicableCampaign> itemAction;

    private Action2<Long, Boolean> followAction;

    /**
     * Pixel values converted once per holder in initialize(), from 11dp and 10dp. They stay 0
     * until then.
     */
    private int edgeMargin = 0;

    private int itemMargin = 0;

    public ApplicableCampaignHolder(ViewGroup parent) {
        super(parent, R.layout.holder_applicable_campaign);
        ButterKnife.bind(this, itemView);
        initialize();
    }

    public void setItemAction(Action1<ApplicableCampaign> itemAction) {
        this.itemAction = itemAction;
    }

    public void setFollowAction(Action2<Long, Boolean> action) {
        this.followAction = action;
    }

    @Override
    public void bind(Object o, int index, int size) {
        super.bind(o, index, size);
        campaign = (ApplicableCampaign)o;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        // Worked case with size 3: index 0 gets left 11dp and right 0, index 1 gets left 10dp, and
        // index 2 gets left 10dp and right 11dp. With size 1, the index 0 branch is taken first,
        // so the only card gets no right margin.
        if(index == 0) {
            params.leftMargin = edgeMargin;
            params.rightMargin = 0;
        } else if(index == size - 1) {
            params.leftMargin = itemMargin;
            params.rightMargin = edgeMargin;
        } else {
            params.leftMargin = itemMargin;
            params.rightMargin = 0;
        }
        ImageWrapper.loadWithCrossFade(getContext(), campaign.getCampaignImage().getUrl(), ivImage, R.color.devil);
        ImageWrapper.loadWithCrossFade(getContext(), campaign.getBrandImageUrl(), ivBrandThumbnail, R.color.devil);
        tvBrandName.setText(campaign.getBrandName());
        bindFollowState(campaign);
        // UI type 1 shows the timer, 2 shows the stock count
        switch (campaign.getUiType()) {
            case 1:
                showTimer(campaign);
                break;
            case 2:
                showStockCount(campaign, true);
                break;
        }
    }

    @Override
    public void changed(Object o, int index, List<Object> payloads) {
        super.changed(o, index, payloads);
        ApplicableCampaign campaign = (ApplicableCampaign)o;
        if(payloads.contains(CHANGE_TIME)) {
            showTimer(campaign);
        }
        if(payloads.contains(CHANGE_STOCK_COUNT)) {
            showStockCount(campaign, true);
        }
        if(payloads.contains(CHANGE_FOLLOW)) {
            bindFollowState(campaign);
        }
    }

    @Override
    public void unbind() {
        // Only the main image load is cleared here. The brand thumbnail is left as is.
        super.unbind();
        ImageWrapper.clear(ivImage);
    }

    @OnClick(R.id.tb_follow)
    public void clickFollow() {
        // Requests the opposite of the model's current follow state. This method does not change
        // the model, so the toggle's checked state shows the model again only after a
        // CHANGE_FOLLOW payload or a rebind.
        if(campaign.isBrandFollowEnabled() && followAction != null) {
            followAction.call(campaign.getBrandId(), !campaign.isBrandFollow());
        }
    }

    private void initialize() {
        // The lambda reads the campaign field when the tap happens, not when the listener is set,
        // so it needs no resetting on rebind. A tap before the first bind passes null.
        itemView.setOnClickListener(v -> {
            if(itemAction != null) {
                itemAction.call(campaign);
            }
        });
        edgeMargin = DeviceSizeUtil.getDp(getContext(), 11.f);
        itemMargin = DeviceSizeUtil.getDp(getContext(), 10.f);
    }

    private void showTimer(ApplicableCampaign campaign) {
        long time = campaign.getRemainingTimeSecond();
        // The timer turns black only when the campaign is TRY_NOW and the stock is 0 or below. For
        // example, TRY_NOW with stock 0 gives black, and TRY_NOW with stock 5 gives white.
        tvTime.setColor(campaign.getTryDiv().equals(ApiEnums.TryDiv.TRY_NOW) && campaign.getStock() <= 0 ? TimeView.Color.BLACK : TimeView.Color.WHITE);
        tvTime.showMinusIcon(campaign.getComingTime() > 0);
        tvTime.setTime(time);
        ntvCount.setVisibility(View.GONE);
        tvTime.setVisibility(View.VISIBLE);
    }

    private void showStockCount(ApplicableCampaign campaign, boolean animating) {
        ntvCount.setText(ServiceUtil.parsePrice(campaign.getStock()));
        // The text is always updated, but the timer and count views are swapped only when the flag
        // is true. Every call shown here passes true.
        if(animating) {
            tvTime.setVisibility(View.GONE);
            ntvCount.setVisibility(View.VISIBLE);
        }
    }

    private void bindFollowState(ApplicableCampaign campaign) {
        tbFollow.setEnabled(campaign.isBrandFollowEnabled());
        tbFollow.setChecked(campaign.isBrandFollow());
    }
}
