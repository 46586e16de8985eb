/*
 * Connects BrandRankingItemHolder's view fields to the views of its row by resource id and routes
 * taps on the follow toggle to clickFollow. The constructor does every lookup at once; unbind
 * clears the fields and the listener, and may run only once.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.component;

import com.dorvotec.zeropoint8liter.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrandRankingItemHolder_ViewBinding implements Unbinder {
  private BrandRankingItemHolder target;

  /**
   * Kept only so unbind can remove the click listener from the follow toggle.
   */
  private View followView;

  public BrandRankingItemHolder_ViewBinding(final BrandRankingItemHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout.
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.brand_ranking_item_tvRanking, "field 'tvRanking'", TextView.class);
    target.vVariationNone = Utils.findRequiredView(source, R.id.brand_ranking_item_vVariationNone, "field 'vVariationNone'");
    target.vVariation = Utils.findRequiredView(source, R.id.brand_ranking_item_vVariation, "field 'vVariation'");
    target.tvVariation = Utils.findRequiredViewAsType(source, R.id.brand_ranking_item_tvVariation, "field 'tvVariation'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.brand_ranking_item_ivImage, "field 'ivImage'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.brand_ranking_item_tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.brand_ranking_item_tvFollowerCount, "field 'tvFollowerCount'", TextView.class);
    // The toggle is looked up once as a plain View, then cast, so the same view serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.brand_ranking_item_tbFollow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.brand_ranking_item_tbFollow, "field 'tbFollow'", ToggleButton.class);
    followView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.brand_ranking_item_rvItems, "field 'rvItems'", RecyclerView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.brand_ranking_item_vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    BrandRankingItemHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRanking = null;
    target.vVariationNone = null;
    target.vVariation = null;
    target.tvVariation = null;
    target.ivImage = null;
    target.tvBrandName = null;
    target.tvFollowerCount = null;
    target.tbFollow = null;
    target.rvItems = null;
    target.vDivider = null;

    // Detaching the listener stops later taps from reaching the holder.
    followView.setOnClickListener(null);
    followView = null;
  }
}
