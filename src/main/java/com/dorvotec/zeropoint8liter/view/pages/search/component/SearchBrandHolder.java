/*
 * Binds one brand row: its image, its name, its follower count and a follow toggle that reports
 * clicks to a caller-supplied listener.
 */
package com.dorvotec.zeropoint8liter.view.pages.search.component;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;
import com.dorvotec.zeropoint8liter.model.wrapper.ImageWrapper;
import com.dorvotec.zeropoint8liter.network.model.brand.Brand;

import rx.functions.Action2;

public class SearchBrandHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View view;
    @BindView(R.id.search_brand_ivImage)
    ImageView ivImage;

    @BindView(R.id.search_brand_tvBrandName)
    TextView tvBrandName;

    @BindView(R.id.search_brand_tvLikeCount)
    TextView tvLikeCount;

    @BindView(R.id.search_brand_tbFollow)
    ToggleButton tbFollow;

    public SearchBrandHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        view = itemView;
    }

    public void bind(Brand brand, Action2<Integer, Brand> followToggleListener) {
        ImageWrapper.loadWithCrossFade(context, brand.getUrl(), ivImage);

        tvBrandName.setText(brand.getBrandName());

        Integer followCount = brand.getFollowCount();
        if (followCount != null) {
            // The follow count is formatted with the same helper used for prices, and a missing
            // count shows "0".
            tvLikeCount.setText(ServiceUtil.parsePrice(followCount.floatValue()));
        } else {
            tvLikeCount.setText("0");
        }

        tbFollow.setChecked(brand.isFollow());
        // The position is read at click time, so it follows later moves. It is
        // RecyclerView.NO_POSITION (-1) if the row has left the adapter.
        tbFollow.setOnClickListener(v -> followToggleListener.call(getAdapterPosition(), brand));
    }
}
