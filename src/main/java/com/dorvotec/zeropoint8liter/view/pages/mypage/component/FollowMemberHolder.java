/*
 * Displays one followed or following member row. bind fills the profile image with a default
 * placeholder, the nickname and a description, then sets the follow toggle; changed refreshes only
 * the toggle when the payloads hold CHANGE_FOLLOW. Row clicks pass the bound ItemData to
 * itemAction, and toggle clicks pass the member id and the inverse follow flag to followAction.
 * The toggle is hidden on any row whose member id CommonUtil.checkMyMemberId matches.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.member.FollowerItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import rx.functions.Action1;
import rx.functions.Action2;

public class FollowMemberHolder extends CommonRecyclerViewHolder {
    /**
     * Compared with List.contains, so only a payload equal to Integer 1 triggers the toggle-only
     * refresh in changed.
     */
    public static final int CHANGE_FOLLOW = 1;

    @BindView(R.id.follow_member_iv_profile)
    ImageView ivProfile;

    @BindView(R.id.follow_member_tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.follow_member_tb_follow)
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
    public FollowMemberHolder(ViewGroup parent) {
        super(parent, R.layout.item_follow_member);
        ButterKnife.bind(this, super.itemView);

        setupItemClick();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        this.item = (ItemData) data;

        ImageWrapper.loadWithCrossFade(getContext(), item.getImageUrl(), ivProfile, R.drawable.ic_default_profile);
        tvTitle.setText(item.getNickname());
        String description = item.getDescription();
        // Null or empty descriptions fall back to the text_default_description string resource.
        tvDescription.setText(TextUtils.isEmpty(description) ? getContext().getString(R.string.text_default_description) : description);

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
        ImageWrapper.clear(ivProfile);
        // Cancelling the pending load and dropping the drawable keeps a recycled row from briefly
        // showing the previous member's picture.
        ivProfile.setImageDrawable(null);
    }

    @OnClick(R.id.follow_member_tb_follow)
    public void clickFollow() {
        // Does nothing when following is disabled, no listener is set or the member id is null;
        // the second argument is the target state, so an already followed member sends false.
        if (item.isFollowEnabled() && followAction != null && item.getMemberId() != null) {
            followAction.call(item.getMemberId(), !item.isFollow());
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
        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // previous row's GONE or VISIBLE state.
        if(CommonUtil.checkMyMemberId(getContext(), item.getMemberId())) {
            tbFollow.setVisibility(View.GONE);
        } else {
            tbFollow.setVisibility(View.VISIBLE);
            tbFollow.setEnabled(item.isFollowEnabled());
            tbFollow.setChecked(item.isFollow());
        }
    }

    /**
     * callSuper = true means equality looks at the FollowerItem fields as well as isFollowEnabled.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class ItemData extends FollowerItem {

        /**
         * Defaults to true; setting it false disables the toggle and makes clickFollow ignore
         * taps.
         */
        private boolean isFollowEnabled = true;

        public void setFollowEnabled(boolean followEnabled) {
            this.isFollowEnabled = followEnabled;
        }
    }
}
