/*
 * Fills the score presenter's views from the layout and reads the label_score_message array from
 * the source view's resources. The graph lookups go into one array in the order 5, 4, 3, 2, 1. All
 * view lookups are required. unbind nulls the four view fields but leaves the label array in
 * place, and it may be called only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ItemDetailScorePresenter_ViewBinding implements Unbinder {
  private ItemDetailScorePresenter target;

  public ItemDetailScorePresenter_ViewBinding(ItemDetailScorePresenter target, View source) {
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvScoreSummary, "field 'tvSummary'", TextView.class);
    target.rgScores = Utils.findRequiredViewAsType(source, R.id.rgScores, "field 'rgScores'", RadioGroup.class);
    // Position 0 holds graph5 and position 4 holds graph1; the presenter indexes this array by the
    // same positions as its counts and buttons.
    target.graphViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.graph5, "field 'graphViews'", GraphView.class), Utils.findRequiredViewAsType(source, R.id.graph4, "field 'graphViews'", GraphView.class), Utils.findRequiredViewAsType(source, R.id.graph3, "field 'graphViews'", GraphView.class), Utils.findRequiredViewAsType(source, R.id.graph2, "field 'graphViews'", GraphView.class), Utils.findRequiredViewAsType(source, R.id.graph1, "field 'graphViews'", GraphView.class));
    Context context = source.getContext();
    Resources res = context.getResources();
    target.labelScoreMessage = res.getStringArray(R.array.label_score_message);
  }

  @Override
  public void unbind() {
    ItemDetailScorePresenter target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvSummary = null;
    target.rgScores = null;
    target.graphViews = null;
  }
}
