/*
 * Renders one product banner row. bind fills the title, the subtitle and a nested horizontal
 * product list built on CommonHorizontalRecyclerViewAdapter, and a background click passes the
 * bound ProductBannerItem to itemAction. It has no follow payload, so changed only defers to the
 * base class. priceVisibled and productItemAction are copied into each nested
 * BannerProductItemHolder when it is created, so set both before the nested list lays out.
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
import com.dorvotec.zeropoint8liter.v2.model.banner.BannerContentItem;
import com.dorvotec.zeropoint8liter.v2.model.banner.ProductBannerItem;
import com.dorvotec.zeropoint8liter.v2.view.pages.common.adapter.CommonHorizontalRecyclerViewAdapter;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;

import java.util.List;

import rx.functions.Action1;

public class ProductBannerHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.rvItems)
    RecyclerView rvItems;

    private CommonHorizontalRecyclerViewAdapter adapter;
    private ProductBannerItem item;

    /**
     * Defaults to true, so prices show unless setPriceVisibled(false) is called before nested
     * holders exist.
     */
    private boolean priceVisibled=true;
    public void setPriceVisibled(boolean priceVisibled) {
        this.priceVisibled=priceVisibled;
    }

    private Action1<ProductBannerItem> itemAction;
    public void setItemAction(Action1<ProductBannerItem> action) {
        this.itemAction = action;
    }

    private Action1<BannerContentItem> productItemAction;
    public void setProductItemAction(Action1<BannerContentItem> action){
        this.productItemAction = action;
    }

    public ProductBannerHolder(ViewGroup parent) {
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
        this.item = (ProductBannerItem) item;
        tvTitle.setText(this.item.getTitle());
        tvDescription.setText(this.item.getSubTitle());
        adapter.addAll(this.item.getContentItems());
    }

    @Override
    public void changed(Object item, int position, List<Object> payloads) {
        super.changed(item, position, payloads);
    }

    @Override
    public void unbind() {
        super.unbind();

    }


    @OnClick(R.id.rlBackground)
    public void clickItem() {
        // Passes the last item given to bind; before the first bind this is null.
        if(itemAction != null)
            itemAction.call(this.item);
    }

    private void initAdapter() {
        adapter = new CommonHorizontalRecyclerViewAdapter(getContext(), rvItems) {
            @Override
            public BannerProductItemHolder getViewHolder(ViewGroup parent) {
                BannerProductItemHolder holder = new BannerProductItemHolder(parent);
                // Read when the nested holder is created, so a later change to priceVisibled
                // leaves existing nested holders as they are.
                holder.setPriceVisibled(priceVisibled);
                holder.setItemAction(productItemAction);
                return holder;
            }
        };
    }
}
