/*
 * Shows one row in a list of members who can be followed, with a profile image, a name, a nickname
 * and a follow toggle. bind stores the row's ItemData in a field, and both click handlers read
 * that field when a click arrives. Follow clicks report the member id and the requested follow
 * state through followAction. Row clicks hand the whole item to itemAction. A partial update that
 * carries CHANGE_FOLLOW refreshes only the toggle, so the image and the text are left alone.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.component;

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
import com.dorvotec.zeropoint8liter.network.model.member.FindFriendItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import rx.functions.Action1;
import rx.functions.Action2;

public class FindFriendHolder extends CommonRecyclerViewHolder {

    /**
     * With callSuper = true, equals and hashCode use the fields inherited from FindFriendItem as
     * well as the one declared here (isFollowEnabled).
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class ItemData extends FindFriendItem {

        /**
         * Defaults to true, so the toggle is enabled unless a caller turns it off.
         * updateFollowState copies this value to the toggle's enabled state, and clickFollow
         * checks it before it reports anything.
         */
        private boolean isFollowEnabled = true;

        public void setFollowEnabled(boolean val) {
            isFollowEnabled = val;
        }

    }

    /**
     * A payload value for a partial update. When the payloads given to changed contain it, only
     * the follow toggle is redrawn.
     */
    public static final int CHANGE_FOLLOW = 1;

    /**
     * Receives the member id and the requested follow state. When it is null, follow clicks are
     * ignored.
     */
    private Action2<Long, Boolean> followAction;
    private Action1<ItemData> itemAction;

    @BindView(R.id.iv_profile) ImageView ivProfile;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_description) TextView tvDescription;
    @BindView(R.id.tb_follow) ToggleButton tbFollow;

    /**
     * The item from the most recent bind. Both click handlers read it at click time, so a recycled
     * holder always acts on its current row.
     */
    private ItemData item;

    public void setFollowAction(Action2<Long, Boolean> followAction) {
        this.followAction = followAction;
    }

    public void setItemAction(Action1<ItemData> itemAction) {
        this.itemAction = itemAction;
    }

    public FindFriendHolder(ViewGroup parent) {
        super(parent, R.layout.holder_find_friend);
        // The views must be bound before setupItemClick and bind use them.
        ButterKnife.bind(this, itemView);

        setupItemClick();
    }

    @Override
    public void bind(Object data, int pos) {
        super.bind(data, pos);

        // The data passed in must be an ItemData; any other type throws ClassCastException here.
        item = (ItemData) data;

        // R.drawable.icon_user_profile2 is the image shown when no profile image is loaded.
        ImageWrapper.loadWithCrossFade(getContext(), item.getImageUrl(), ivProfile, R.drawable.icon_user_profile2);

        String name = item.getName();
        // A null or empty name falls back to the app_none string. The nickname below is handled
        // the same way.
        tvTitle.setText(!TextUtils.isEmpty(name) ? name : getString(R.string.app_none));

        String desc = item.getNickname();
        tvDescription.setText(!TextUtils.isEmpty(desc) ? desc : getString(R.string.app_none));

        updateFollowState(item);
    }

    @Override
    public void changed(Object data, int pos, List<Object> payloads) {
        super.changed(data, pos, payloads);

        // Without this payload, changed leaves the toggle as it was.
        if (payloads.contains(CHANGE_FOLLOW)) {
            updateFollowState((ItemData) data);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        // Clears the pending or current image load, so a recycled holder does not show the
        // previous member's picture.
        ImageWrapper.clear(ivProfile);
        ivProfile.setImageDrawable(null);
    }

    @OnClick(R.id.tb_follow) public void clickFollow() {
        // Sends the opposite of item.isFollow() as the requested state; for example, isFollow()
        // true sends false. The item itself is not changed here. ToggleButton flips its own
        // checked state on click, and the follow state stored in the item is shown again only on
        // the next bind or CHANGE_FOLLOW change.
        if (item.isFollowEnabled() && followAction != null && item.getMemberId() != null)
            followAction.call(item.getMemberId(), !item.isFollow());
    }

    private void setupItemClick() {
        // Installed once, in the constructor. The listener reads the item field when a click
        // arrives, and a null itemAction skips the call.
        itemView.setOnClickListener(v -> {
            if (itemAction != null)
                itemAction.call(item);
        });
    }

    private void updateFollowState(ItemData holderData) {
        // When checkMyMemberId returns true for this member id, the toggle is hidden and nothing
        // else is set.
        if (CommonUtil.checkMyMemberId(getContext(), holderData.getMemberId())) {
            tbFollow.setVisibility(View.GONE);
            return;
        }
        // Visibility is reset here because a recycled holder may have hidden the toggle for an
        // earlier row.
        tbFollow.setVisibility(View.VISIBLE);
        tbFollow.setEnabled(holderData.isFollowEnabled());
        tbFollow.setChecked(holderData.isFollow());
    }
}
