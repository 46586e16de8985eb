/*
 * Renders one entry of a member activity feed. bind loads the item's profile image with a default
 * placeholder, shows the creation date and message as given, then decides whether a follow toggle
 * appears. changed redoes only the toggle when the payloads contain CHANGE_FOLLOW. Row clicks hand
 * the ItemData to itemAction, and toggle clicks hand getMemberId and the inverse follow flag to
 * followAction.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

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
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.member.MemberActivityItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import rx.functions.Action1;
import rx.functions.Action2;

public class MemberActivityHolder extends CommonRecyclerViewHolder {
    /**
     * Checked with List.contains, so the notify payload must be equal to Integer 1.
     */
    public static final int CHANGE_FOLLOW = 1;

    @BindView(R.id.activity_iv_profile)
    ImageView ivProfile;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_message)
    TextView tvMessage;

    @BindView(R.id.activity_tb_follow)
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
    public MemberActivityHolder(ViewGroup parent) {
        super(parent, R.layout.item_activity);
        ButterKnife.bind(this, super.itemView);
        setupItemClick();
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        this.item = (ItemData) data;

        ImageWrapper.loadWithCrossFade(getContext(), item.getImageUrl(), ivProfile, R.drawable.ic_default_profile);
        // createdAt is shown as it comes from the item, without formatting here.
        tvDate.setText(item.getCreatedAt());
        tvMessage.setText(item.getMessage());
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
        ivProfile.setImageDrawable(null);
    }

    @OnClick(R.id.activity_tb_follow)
    public void clickFollow() {
        // Acts on getMemberId, while the visibility check in bindFollowState tests
        // getTargetMemberId. Disabled follow, a missing listener or a null id make the tap a
        // no-op.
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
        // The toggle appears only when all three hold: action type FOLLOW, object code MEMBER, and
        // a target member id that CommonUtil.checkMyMemberId accepts. The null checks come first,
        // so a missing type or code hides the button instead of throwing.
        if (item.getActionType() != null && item.getActionType().equals(ApiEnums.ActionType.FOLLOW)
                && item.getObjectCode() != null && item.getObjectCode().equals(ApiEnums.ObjectCode.MEMBER)
                && CommonUtil.checkMyMemberId(getContext(), item.getTargetMemberId())) {

            tbFollow.setVisibility(View.VISIBLE);
            tbFollow.setEnabled(item.isFollowEnabled());
            tbFollow.setChecked(item.isFollow());
        } else {
            // Set explicitly so a recycled holder that last showed a follow entry does not keep
            // the button visible.
            tbFollow.setVisibility(View.GONE);
        }
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class ItemData extends MemberActivityItem {

        /**
         * True by default, which leaves the toggle enabled and clicks active until a caller sets
         * it false.
         */
        private boolean isFollowEnabled = true;

        public void setFollowEnabled(boolean followEnabled) {
            this.isFollowEnabled = followEnabled;
        }
    }
}
