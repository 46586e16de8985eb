/*
 * Renders one brand banner row in a RecyclerView. bind fills the title, the subtitle and a nested
 * horizontal list of brand items, and changed applies a follow-state update to one nested item
 * without rebinding the row. Click callbacks are kept in fields and passed to each nested
 * BannerBrandItemHolder when the nested adapter creates it, so the setters must run before the
 * nested list creates its holders. The constructor binds views before initAdapter because the
 * adapter needs rvItems.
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
import com.dorvotec.zeropoint8liter.v2.model.banner.BrandBannerItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.adapter.BannerBrandListAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class BrandBannerHolder extends CommonRecyclerViewHolder {
    /**
     * Payload marker for changed. payloads.contains boxes it to Integer 1, so callers must pass
     * that same boxed value as the payload.
     */
    public static final int CHANGE_FOLLOW = 1;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.rvItems)
    RecyclerView rvItems;

    private BrandBannerItem item;
    private BannerBrandListAdapter adapter;

    private Action1<Void> itemAction;
    public void setItemAction(Action1<Void> action) {
        this.itemAction = action;
    }

    private Action1<Long> brandItemAction;
    public void setBrandItemAction(Action1<Long> action){
        this.brandItemAction = action;
    }

    private Action2<Long, Boolean> brandFollowAction;
    public void setBrandFollowAction(Action2<Long, Boolean> action) {
        this.brandFollowAction = action;
    }

    public BrandBannerHolder(ViewGroup parent) {
        super(parent, R.layout.recyclerview_item_banner);
        ButterKnife.bind(this, itemView);
        initAdapter();
    }

    @Override
    public void bind(Object item, int position) {
        super.bind(item, position);
        // Clears Glide's in-memory image cache at every 50th position after the first (50, 100,
        // 150 ...). Position 0 is excluded by the 0 < position test.
        if(0 < position && position % 50 == 0) {
            Glide.get(getContext()).clearMemory();
        }
        this.item = (BrandBannerItem) item;
        tvTitle.setText(this.item.getTitle());
        tvDescription.setText(this.item.getSubTitle());
        adapter.addAll(this.item.getContentItems());
    }

    @Override
    public void changed(Object item, int position, List<Object> payloads) {
        super.changed(item, position, payloads);
        BrandBannerItem brandBannerItem = (BrandBannerItem) item;

        // Only follow changes are handled. The row finds the nested item matching getFollowBrandId
        // and updates just that one, including its follower count. A null index means the brand is
        // not in this row, so nothing changes.
        if(payloads.contains(CHANGE_FOLLOW)) {
            Integer index = brandBannerItem.getIndex(brandBannerItem.getFollowBrandId());
            if(index != null)
                adapter.followChanged(index, brandBannerItem.isFollow(), brandBannerItem.getFollowerCount(), brandBannerItem.isFollowEnabled());
        }
    }

    @Override
    public void unbind() {
        super.unbind();

    }


    @OnClick(R.id.rlBackground)
    public void clickItem() {
        if(itemAction != null)
            itemAction.call(null);
    }

    private void initAdapter() {
        adapter = new BannerBrandListAdapter(getContext(), rvItems) {
            @Override
            public BannerBrandItemHolder getViewHolder(ViewGroup parent) {
                BannerBrandItemHolder holder = new BannerBrandItemHolder(parent);
                // The actions are read here, when each nested holder is created, not when the
                // setters run; later setter calls do not reach holders already built.
                holder.setItemAction(brandItemAction);
                holder.setFollowAction(brandFollowAction);
                return holder;
            }
        };
    }
}
