/*
 * Shows a ranking section headline: bind casts its data to ItemData and puts the headline string
 * into the single text view.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.component.CommonRecyclerViewHolder;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class RankingHeaderHolder extends CommonRecyclerViewHolder {

    @BindView(R.id.headline) TextView tvHeadline;

    public RankingHeaderHolder(ViewGroup parent) {
        super(parent, R.layout.v2_module_recyclerview_item_ranking_headline_type);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data, int adapterPosition) {
        super.bind(data, adapterPosition);

        // Any other data type makes this cast throw ClassCastException.
        ItemData itemData = (ItemData) data;

        tvHeadline.setText(itemData.getHeadline());
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ItemData {
        public String headline;
    }
}
