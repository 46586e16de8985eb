/*
 * Renders one reaction row with a circular profile image, a message, a relative time and a follow
 * toggle, and forwards taps to actions set by the owner. bind caches the item and fills every
 * view. changed redraws only the follow toggle, and only when the payloads contain CHANGE_FOLLOW,
 * so a follow update does not reload the image. A row tap passes the cached item to itemAction. A
 * toggle tap asks followAction for the inverse of the item's stored follow flag.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.react.component;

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
import com.dorvotec.zeropoint8liter.v2.model.react.ReactItem;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;
import com.dorvotec.zeropoint8liter.view.utils.CommonUtil;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class ReactItemHolder extends CommonRecyclerViewHolder {

    /**
     * The payload posted by the adapter's followChanged. It is compared with payloads.contains,
     * which matches the boxed Integer 1.
     */
    public static final int CHANGE_FOLLOW = 1;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tb_follow)
    ToggleButton tbFollow;

    private Action2<Long, Boolean> followAction;
    private Action1<ReactItem> itemAction;

    public void setFollowAction(Action2<Long, Boolean> followAction) {
        this.followAction = followAction;
    }

    public void setItemAction(Action1<ReactItem> itemAction) {
        this.itemAction = itemAction;
    }

    public ReactItemHolder(ViewGroup parentView) {
        super(parentView, R.layout.holder_react_item);
        ButterKnife.bind(this, this.itemView);
        initItemClickListener();
    }

    @Override
    public void bind(Object itemData, int position) {
        super.bind(itemData, position);
        item = (ReactItem) itemData;
        ImageWrapper.loadWithCircle(getContext(), item.getImageUrl(), ivImage, R.drawable.image_profile_default);
        tvMessage.setText(item.getMessage());
        // Elapsed time in whole seconds. For example, an item created 90,000 ms ago gives 90. A
        // createdAt later than the current clock gives a negative value.
        long diff = (System.currentTimeMillis() - item.getCreatedAt()) / 1000L;
        tvTime.setText(CommonUtil.timeToString(getContext(), diff));
        updateFollowState(item);
    }

    @Override
    public void changed(Object itemData, int position, List<Object> payloads) {
        super.changed(itemData, position, payloads);
        ReactItem reactItem = (ReactItem) itemData;
        // Payloads other than CHANGE_FOLLOW get no extra handling here beyond what super.changed
        // does.
        if (payloads.contains(CHANGE_FOLLOW)) {
            updateFollowState(reactItem);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        ImageWrapper.clear(ivImage);
    }

    @OnClick(R.id.tb_follow)
    public void clickFollow() {
        // Nothing is requested when following is disabled, when no listener is set, or when the
        // item has no member id. The requested value comes from the item's flag, not from the
        // toggle's checked state.
        if (item.isFollowEnabled() && followAction != null && item.getMemberId() != null) {
            followAction.call(item.getMemberId(), !item.isFollow());
        }
    }

    private void initItemClickListener() {
        // The lambda reads the item field when the click happens, so it reports whichever item was
        // bound last.
        itemView.setOnClickListener(v -> {
            if (itemAction != null) {
                itemAction.call(item);
            }
        });
    }

    private void updateFollowState(ReactItem item) {
        // The user's own rows hide the toggle. Other rows take both the enabled and the checked
        // state from the item.
        if (CommonUtil.checkMyMemberId(getContext(), item.getMemberId())) {
            tbFollow.setVisibility(View.GONE);
        } else {
            tbFollow.setVisibility(View.VISIBLE);
            tbFollow.setEnabled(item.isFollowEnabled());
            tbFollow.setChecked(item.isFollow());
        }
    }

    /**
     * Set in bind and read later by the click handlers.
     */
    private ReactItem item;
}
