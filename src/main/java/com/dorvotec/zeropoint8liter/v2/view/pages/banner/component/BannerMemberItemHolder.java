/*
 * Row view for one member in a horizontal banner list, showing a circular avatar, a nickname, a
 * like count and a follow toggle. The toggle is hidden when CommonUtil.checkMyMemberId matches the
 * member. bind stores the item, sets margins by position and fills all views, while changed with
 * the CHANGE_FOLLOW payload rebinds only the toggle. Row taps and follow taps pass the member id
 * outward through optional callbacks. BannerMemberListAdapter.followChanged updates the follow
 * state.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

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
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerContentItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;
import com.dorvotec.zeropoint8liter.view.utils.DeviceSizeUtil;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class BannerMemberItemHolder extends CommonRecyclerViewHolder {
    /**
     * Payload key checked in changed; BannerMemberListAdapter sends it with notifyItemChanged.
     */
    public static final int CHANGE_FOLLOW = 1;

    @BindView(R.id.banner_member_item_ivImage)
    ImageView ivImage;
    @BindView(R.id.tvNicname)
    TextView tvNicname;
    @BindView(R.id.banner_member_item_tvLikeCount)
    TextView tvLikeCount;
    @BindView(R.id.banner_member_item_tbFollow)
    ToggleButton tbFollow;

    private BannerContentItem contentItem;
    /**
     * Pixel margins set once in initialize.
     */
    private int edgeMargin = 0;
    private int itemMargin = 0;

    /**
     * Receives the member id on a row tap; nothing happens while it is null.
     */
    private Action1<Long> itemAction;
    /**
     * Receives the member id and the follow state to request, which is the inverse of the stored
     * one.
     */
    private Action2<Long, Boolean> followAction;

    public BannerMemberItemHolder(ViewGroup parent) {
        super(parent, R.layout.item_v2_main_first_banner_member);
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

        // Same rules as the brand rows. For example, with listSize 5, position 0 gets the edge
        // margin on the left, position 4 gets the item margin on the left and the edge margin on
        // the right, and positions 1 to 3 get only the item margin on the left.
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

        ImageWrapper.loadWithCircle(getContext(), contentItem.getImageUrl(), ivImage, R.drawable.main_d_no_banner);
        tvNicname.setText(contentItem.getTitle());
        // The label is upper-cased and followed by a space and the like count formatted with
        // ServiceUtil.parsePrice. The text is written on every bind, including when the count is
        // zero.
        tvLikeCount.setText((getString(R.string.common_likes)).toUpperCase() + " " + ServiceUtil.parsePrice(contentItem.getLikeCount()));

        bindFollow(contentItem);
    }

    @Override
    public void changed(Object object, int position, List<Object> payloads) {
        super.changed(object, position, payloads);

        BannerContentItem contentItem = (BannerContentItem)object;

        // Only the follow toggle is refreshed; the image, nickname and like count stay as bound.
        if(payloads.contains(CHANGE_FOLLOW)) {
            bindFollow(contentItem);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        ImageWrapper.clear(ivImage);
    }

    @OnClick(R.id.banner_member_item_tbFollow)
    public void clickFollow() {
        // The tap is ignored while following is disabled, and the item is not changed here.
        if(contentItem.isFollowEnabled() && followAction != null) {
            followAction.call(contentItem.getMemberId(), !contentItem.isFollow());
        }
    }

    private void initialize() {
        // contentItem is read at click time, so the tap reports the member from the latest bind.
        itemView.setOnClickListener(v -> {
            if(itemAction != null) {
                itemAction.call(contentItem.getMemberId());
            }
        });

        // Edge margin 11 and item margin 14, the same values as the brand rows.
        edgeMargin = DeviceSizeUtil.getDp(getContext(), 11.0f);
        itemMargin = DeviceSizeUtil.getDp(getContext(), 14.0f);
    }

    private void bindFollow(BannerContentItem contentItem) {
        // No follow button for the signed-in member's own entry
        if(CommonUtil.checkMyMemberId(getContext(), contentItem.getMemberId())) {
            tbFollow.setVisibility(View.GONE);
        } else {
            // Visibility is set back explicitly because a reused view may have been hidden for a
            // previous item.
            tbFollow.setVisibility(View.VISIBLE);

            tbFollow.setEnabled(contentItem.isFollowEnabled());
            tbFollow.setChecked(contentItem.isFollow());
        }
    }
}
