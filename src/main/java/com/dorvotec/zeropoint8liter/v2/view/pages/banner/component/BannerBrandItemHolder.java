/*
 * Row view for one brand in a horizontal banner list, showing its image, name, follower count and
 * a follow toggle. bind stores the item, sets margins by position and fills the views, while
 * changed with the CHANGE_FOLLOW payload rebinds only the follow views. Taps go outward through
 * two optional callbacks carrying the brand id, so the holder never changes the follow state
 * itself. BannerBrandListAdapter.followChanged writes the result back.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.support.v7.widget.RecyclerView;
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
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerContentItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class BannerBrandItemHolder extends CommonRecyclerViewHolder {
    /**
     * Payload key checked in changed; BannerBrandListAdapter passes it to notifyItemChanged.
     */
    public static final int CHANGE_FOLLOW = 1;
    @BindView(R.id.banner_brand_item_ivImage)
    ImageView ivImage;
    @BindView(R.id.banner_brand_item_tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.banner_brand_item_tvFollowerCount)
    TextView tvFollowerCount;
    @BindView(R.id.banner_brand_item_tbFollow)
    ToggleButton tbFollow;

    private BannerContentItem contentItem;
    /**
     * Pixel margins computed once in initialize and reused on every bind.
     */
    private int edgeMargin = 0;
    private int itemMargin = 0;

    /**
     * Receives the brand id when the whole row is tapped; taps are ignored while it is null.
     */
    private Action1<Long> itemAction;
    /**
     * Receives the brand id and the follow state to request, which is the opposite of the stored
     * one.
     */
    private Action2<Long, Boolean> followAction;

    public BannerBrandItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_v2_main_first_banner_brand);
        ButterKnife.bind(this, itemView);
        initialize();
    }

    public void setItemAction(Action1<Long> itemAction) {
        this.itemAction = itemAction;
    }

    public void setFollowAction(Action2<Long, Boolean> followAction) {
        this.followAction = followAction;
    }


    @Override
    public void bind(Object object, int position, int listSize) {
        super.bind(object, position, listSize);

        contentItem = (BannerContentItem)object;

        // The first item gets the edge margin on the left, the last gets the item margin on the
        // left and the edge margin on the right, and the rest get only the item margin on the
        // left. With listSize 1, position 0 takes the first branch, so a lone item has no right
        // edge margin.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
        if(position == 0) {
            params.leftMargin = edgeMargin;
            params.rightMargin = 0;
        } else if(position == listSize - 1) {
            params.leftMargin = itemMargin;
            params.rightMargin = edgeMargin;
        } else {
            params.leftMargin = itemMargin;
            params.rightMargin = 0;
        }

        ImageWrapper.loadWithCrossFade(getContext(), contentItem.getImageUrl(), ivImage, R.color.color_eeeeee);
        tvBrandName.setText(contentItem.getTitle());

        bindFollow(contentItem);
    }

    @Override
    public void changed(Object object, int position, List<Object> payloads) {
        super.changed(object, position, payloads);

        BannerContentItem contentItem = (BannerContentItem)object;

        // Without this payload, nothing beyond the superclass's work is redrawn here.
        if(payloads.contains(CHANGE_FOLLOW)) {
            bindFollow(contentItem);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        ImageWrapper.clear(ivImage);
    }

    @OnClick(R.id.banner_brand_item_tbFollow)
    public void clickFollow() {
        // The tap is ignored while following is disabled. The item itself is not changed here; its
        // new state arrives later through the adapter.
        if(contentItem.isFollowEnabled() && followAction != null) {
            followAction.call(contentItem.getBrandId(), !contentItem.isFollow());
        }
    }

    private void initialize() {
        // contentItem is read at click time, so the tap reports the item from the most recent
        // bind.
        itemView.setOnClickListener(v -> {
            if(itemAction != null) {
                itemAction.call(contentItem.getBrandId());
            }
        });

        // Edge margin 11 and item margin 14, both passed through DeviceSizeUtil.getDp.
        edgeMargin = DeviceSizeUtil.getDp(getContext(), 11.0f);
        itemMargin = DeviceSizeUtil.getDp(getContext(), 14.0f);
    }

    private void bindFollow(BannerContentItem contentItem) {
        int count = contentItem.getFollowerCount();
        // A count below zero skips the text update. Zero and above show the followers label, then
        // a space, then the count formatted by ServiceUtil.parsePrice.
        if(count > -1) {
            tvFollowerCount.setText(getString(R.string.common_followers) + " " + ServiceUtil.parsePrice(count));
        }

        // Both values are set on every call because views are reused across items.
        tbFollow.setEnabled(contentItem.isFollowEnabled());
        tbFollow.setChecked(contentItem.isFollow());
    }
}
