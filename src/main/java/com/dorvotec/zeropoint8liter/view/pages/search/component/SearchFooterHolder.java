/*
 * Bottom row of the search list, showing a loading indicator only while a page is loading.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import com.dorvotec.zeropoint8liter.R;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SearchFooterHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.vLoading)
    View vLoading;

    public SearchFooterHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_search_footer, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(boolean loading) {
        // GONE rather than INVISIBLE, so the indicator takes no layout space when idle.
        vLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
