/*
 * Feeds promotions to an infinite pager and keeps one BannerPromotionItemHolder per page view in
 * that view's tag. addAll swaps in the list and refreshes. getView creates or reuses a holder and
 * binds the promotion for its position. onViewRecycled calls the holder's unbind. Subclasses
 * decide how holders are built.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.network.model.promotion.Promotion;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.BannerPromotionItemHolder;
import com.dorvotec.zeropoint8liter.view.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.ArrayList;

public abstract class BannerPromotionListAdapter extends InfinitePagerAdapter {
    private ArrayList<Promotion> promotions;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerPromotionItemHolder holder;
        // A reused view already carries the holder stored in its tag by the else branch, so
        // nothing is inflated again.
        if(convertView != null) {
            holder = (BannerPromotionItemHolder)convertView.getTag();
        } else {
            holder = getViewHolder(parent);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        }
        holder.bind(getPromotion(position), position);
        return convertView;
    }

    @Override
    public int getItemCount() {
        return promotions != null ? promotions.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    public abstract BannerPromotionItemHolder getViewHolder(ViewGroup parent);

    /**
     * Keeps the caller's list itself rather than a copy; passing null makes getItemCount return 0.
     */
    public void addAll(ArrayList<Promotion> promotions) {
        this.promotions = promotions;
        notifyDataSetChanged();
    }

    public void onViewRecycled(View itemView) {
        if(itemView != null) {
            Object object = itemView.getTag();
            // Views without a holder tag are ignored.
            if(object instanceof BannerPromotionItemHolder) {
                ((BannerPromotionItemHolder)object).unbind();
            }
        }
    }

    private Promotion getPromotion(int position) {
        // Returns null for a null list or for a position at or past the size; for example,
        // position 3 with 3 promotions yields null.
        return promotions != null && promotions.size() > position ? promotions.get(position) : null;
    }
}
