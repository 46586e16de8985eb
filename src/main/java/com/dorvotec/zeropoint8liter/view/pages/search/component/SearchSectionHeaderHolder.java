/*
 * Shows a search section's title from a string resource and, when the section has results, its
 * count in parentheses. The holder inflates its own row and binds its views in the constructor,
 * then bind is called for each item.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;

import lombok.Data;

public class SearchSectionHeaderHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvCount)
    TextView tvCount;

    public SearchSectionHeaderHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_search_section_header, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(ItemData itemData) {
        tvTitle.setText(itemData.getTitleResId());

        // A zero or negative count hides the view; a count of 12 is shown as "(12)".
        if (itemData.getTotalCount() > 0){
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(String.format("(%d)",itemData.getTotalCount()));
        }else{
            tvCount.setVisibility(View.GONE);
        }
    }


    @Data
    public static class ItemData {
        /**
         * A string resource id passed straight to setText, so it must name an existing string.
         */
        private int titleResId;
        private int totalCount;
    }

    public void unbind() {

    }

}
