/*
 * Displays one followed-brand row in a RecyclerView list. bind copies an ItemData's image, brand
 * name and follower count into the views, and changed refreshes only the follow toggle when the
 * payloads hold CHANGE_FOLLOW. Row clicks go to itemAction and toggle clicks go to followAction
 * with the brand id and the opposite of the current follow flag; either callback may be left
 * unset. The holder never writes the item's follow flag itself, so the toggle shows a new state
 * only after bind or changed runs with updated data.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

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
import com.dorvotec.zeropoint8liter.network.model.member.FollowerItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.facebook.FacebookSdk;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import rx.functions.Action1;
import rx.functions.Action2;

public class FollowBrandHolder extends CommonRecyclerViewHolder {
    /**
     * Matched with List.contains, so a notify payload must equal Integer 1; a Long 1L or any other
     * object does not trigger the toggle-only refresh.
     */
    public static final int CHANGE_FOLLOW = 1;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;

    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;

    @BindView(R.id.tb_follow)
    ToggleButton tbFollow;

    private Action1<ItemData> itemAction;

    public void setItemAction(Action1<ItemData> itemAction) {
        this.itemAction = itemAction;
    }

    private Action2<Long, Boolean> followAction;

    public void setFollowAction(Action2<Long, Boolean> followAction) {
        this.followAction = followAction;
    }

    private ItemData item;

    @SuppressWarnings("unchecked")
    public FollowBrandHolder(ViewGroup parent) {
        super(parent, R.layout.item_brand_small);
        ButterKnife.bind(this, super.itemView);
        setupItemClick();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        // Stored so the click handlers, which fire later, act on the item last bound to this
        // recycled holder.
        this.item = (ItemData) data;

        ImageWrapper.loadWithCrossFade(FacebookSdk.getApplicationContext(), item.getImageUrl(), ivImage);
        tvBrandName.setText(item.getBrandName());
        tvLikeCount.setText(item.getDescription());
        // Runs last, so the follower count it writes replaces the description text just set on
        // tvLikeCount.
        bindFollowState(item);
    }

    @Override
    public void changed(Object data, int position, List<Object> payloads) {
        super.changed(data, position, payloads);
        if (payloads.contains(CHANGE_FOLLOW)) {
            bindFollowState((ItemData) data);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        ImageWrapper.clear(ivImage);
        ivImage.setImageDrawable(null);
    }

    @OnClick(R.id.tb_follow)
    public void clickFollow() {
        // Skips the call when following is disabled, no listener is set or the brand id is null;
        // otherwise it passes the inverse state, e.g. isFollow true sends (id, false).
        if (item.isFollowEnabled() && followAction != null && item.getBrandId() != null) {
            followAction.call(item.getBrandId(), !item.isFollow());
        }
    }

    private void setupItemClick() {
        itemView.setOnClickListener(view -> {
            if (itemAction != null) {
                itemAction.call(item);
            }
        });
    }

    private void bindFollowState(ItemData item) {
        int followCount = item.getFollowerCount();
        // Counts of zero or below show "0", so both 0 and -1 display 0; positive counts go through
        // ServiceUtil.parsePrice.
        tvLikeCount.setText(followCount > 0? ServiceUtil.parsePrice(followCount) : "0");
        tbFollow.setEnabled(item.isFollowEnabled());
        tbFollow.setChecked(item.isFollow());
    }

    /**
     * With callSuper = true, equality compares the FollowerItem fields as well as isFollowEnabled,
     * so items for different brands are not equal.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class ItemData extends FollowerItem {

        /**
         * Defaults to true, so the toggle is enabled and clicks pass unless a caller turns it off
         * through setFollowEnabled.
         */
        private boolean isFollowEnabled = true;

        public void setFollowEnabled(boolean followEnabled) {
            this.isFollowEnabled = followEnabled;
        }
    }
}
