/*
 * Links MemberRankingItemHolder's view fields to its row layout by resource id and sends
 * follow-toggle taps to clickFollow through a debouncing listener. Every lookup happens in the
 * constructor; unbind nulls each field, removes the listener and can be called just once.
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

public class MemberRankingItemHolder_ViewBinding implements Unbinder {
  private MemberRankingItemHolder target;

  /**
   * Held so unbind can remove the toggle's listener later.
   */
  private View followView;

  public MemberRankingItemHolder_ViewBinding(final MemberRankingItemHolder target, View source) {
    this.target = target;

    View view;
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.member_ranking_item_tvRanking, "field 'tvRanking'", TextView.class);
    target.vVariationNone = Utils.findRequiredView(source, R.id.member_ranking_item_vVariationNone, "field 'vVariationNone'");
    target.vVariation = Utils.findRequiredView(source, R.id.member_ranking_item_vVariation, "field 'vVariation'");
    target.tvVariation = Utils.findRequiredViewAsType(source, R.id.member_ranking_item_tvVariation, "field 'tvVariation'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.member_ranking_item_ivImage, "field 'ivImage'", ImageView.class);
    // This lookup uses tvNickname rather than a member_ranking_item id; like the others, it fails
    // naming the field if the view is absent.
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.member_ranking_item_tvLikeCount, "field 'tvLikeCount'", TextView.class);
    // One lookup supplies both the toggle field, via the cast below, and the view that gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.member_ranking_item_tbFollow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.member_ranking_item_tbFollow, "field 'tbFollow'", ToggleButton.class);
    followView = view;
    // Taps arriving in quick succession after an accepted one are dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.member_ranking_item_rvItems, "field 'rvItems'", RecyclerView.class);
    target.vDivider = Utils.findRequiredView(source, R.id.member_ranking_item_vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    MemberRankingItemHolder target = this.target;
    // target is set to null before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRanking = null;
    target.vVariationNone = null;
    target.vVariation = null;
    target.tvVariation = null;
    target.ivImage = null;
    target.tvNickname = null;
    target.tvLikeCount = null;
    target.tbFollow = null;
    target.rvItems = null;
    target.vDivider = null;

    // Removing the listener keeps later taps from calling clickFollow on an unbound holder.
    followView.setOnClickListener(null);
    followView = null;
  }
}
