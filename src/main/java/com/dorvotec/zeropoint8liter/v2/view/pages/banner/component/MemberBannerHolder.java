/*
 * Renders one member banner row. bind fills the title, the subtitle and a nested horizontal list
 * of member items, and changed updates the follow state of a single nested item in place. The
 * member item and follow actions are copied into each nested BannerMemberItemHolder when the
 * nested adapter creates it, so set them before the nested list lays out. Views are bound before
 * initAdapter because the nested adapter is built around rvItems.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.v2.model.banner.MemberBannerItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.adapter.BannerMemberListAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class MemberBannerHolder extends CommonRecyclerViewHolder {
    /**
     * Payload marker for changed. It is matched as a boxed Integer 1 inside the payload list.
     */
    public static final int CHANGE_FOLLOW = 1;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.rvItems)
    RecyclerView rvItems;

    private BannerMemberListAdapter adapter;
    private MemberBannerItem item;

    private Action1<Void> itemAction;
    public void setItemAction(Action1<Void> action) {
        this.itemAction = action;
    }

    private Action1<Long> memberItemAction;
    public void setMemberItemAction(Action1<Long> action){
        this.memberItemAction = action;
    }

    private Action2<Long, Boolean> memberFollowAction;
    public void setMemberFollowAction(Action2<Long, Boolean> action) {
        this.memberFollowAction = action;
    }

    public MemberBannerHolder(ViewGroup parent) {
        super(parent, R.layout.recyclerview_item_banner);
        ButterKnife.bind(this, itemView);
        initAdapter();
    }

    @Override
    public void bind(Object item, int position) {
        super.bind(item, position);
        // Clears Glide's memory cache at positions 50, 100 and so on, never at position 0.
        if(0 < position && position % 50 == 0) {
            Glide.get(getContext()).clearMemory();
        }
        this.item = (MemberBannerItem) item;
        tvTitle.setText(this.item.getTitle());
        tvDescription.setText(this.item.getSubTitle());
        adapter.addAll(this.item.getContentItems());
    }

    @Override
    public void changed(Object item, int position, List<Object> payloads) {
        super.changed(item, position, payloads);
        MemberBannerItem memberBannerItem = (MemberBannerItem) item;

        // Updates only the nested member matching getFollowMemberId. Unlike the brand row, no
        // follower count is passed. A null index means that member is not in this row, and the
        // update is skipped.
        if(payloads.contains(CHANGE_FOLLOW)) {
            Integer index = memberBannerItem.getIndex(memberBannerItem.getFollowMemberId());
            if(index != null)
                adapter.followChanged(index, memberBannerItem.isFollow(), memberBannerItem.isFollowEnabled());
        }
    }

    @Override
    public void unbind() {
        super.unbind();

    }


    @OnClick(R.id.rlBackground)
    public void clickItem() {
        // The row click carries no data; the callback receives null.
        if(itemAction != null)
            itemAction.call(null);
    }

    private void initAdapter() {
        adapter = new BannerMemberListAdapter(getContext(), rvItems) {
            @Override
            public BannerMemberItemHolder getViewHolder(ViewGroup parent) {
                BannerMemberItemHolder holder = new BannerMemberItemHolder(parent);
                // The fields are read at creation time, so a later setMemberItemAction or
                // setMemberFollowAction does not affect nested holders already built.
                holder.setItemAction(memberItemAction);
                holder.setFollowAction(memberFollowAction);
                return holder;
            }
        };
    }
}
