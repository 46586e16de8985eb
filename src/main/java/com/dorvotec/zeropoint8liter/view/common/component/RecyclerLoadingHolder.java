/*
 * Serves as the RecyclerView row that shows or hides a loading indicator, based on a Boolean
 * passed as the bound data. It makes itself span every column when it is placed in a
 * StaggeredGridLayoutManager.
 */
package com.dorvotec.zeropoint8liter.view.common.component;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;

public class RecyclerLoadingHolder extends CommonRecyclerViewHolder {
    @BindView(R.id.vLoading)
    View vLoading;

    public RecyclerLoadingHolder(ViewGroup parent) {
        super(parent, R.layout.list_loading_item);
        ButterKnife.bind(this, itemView);

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Only staggered-grid params carry full span. Under other layout managers the params are
        // left as they are.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            slp.setFullSpan(true);
            itemView.setLayoutParams(slp);
        }
    }

    @Override
    public void bind(Object data, int position) {
        super.bind(data, position);

        // Data must be a Boolean or null, or the cast throws. Null leaves the indicator's current
        // visibility unchanged.
        Boolean isShow = (Boolean) data;
        if (isShow != null) {
            vLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

}
