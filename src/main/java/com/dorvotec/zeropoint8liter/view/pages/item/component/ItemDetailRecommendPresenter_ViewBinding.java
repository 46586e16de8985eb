/*
 * Fills the recommend presenter's fields from a layout: the summary text, both radio buttons,
 * their group and two graph arrays. Every lookup is required, so a layout missing any of these ids
 * fails at bind time. unbind nulls the same fields and may be called only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ItemDetailRecommendPresenter_ViewBinding implements Unbinder {
  private ItemDetailRecommendPresenter target;

  public ItemDetailRecommendPresenter_ViewBinding(ItemDetailRecommendPresenter target,
      View source) {
    this.target = target;

    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.rbRecommend = Utils.findRequiredViewAsType(source, R.id.rbRecommend, "field 'rbRecommend'", RadioButton.class);
    target.rbUnrecommend = Utils.findRequiredViewAsType(source, R.id.rbUnrecommend, "field 'rbUnrecommend'", RadioButton.class);
    target.rgRecommends = Utils.findRequiredViewAsType(source, R.id.rgRecommends, "field 'rgRecommends'", RadioGroup.class);
    // The array order is male then female; the presenter indexes the rates in that same order.
    target.genderGraphViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.graphMale, "field 'genderGraphViews'", GraphView.class), Utils.findRequiredViewAsType(source, R.id.graphFemale, "field 'genderGraphViews'", GraphView.class));
    // Age graphs are ordered from the 10s to the 50s, matching the five age rates the presenter
    // builds.
    target.ageGraphViews = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.graph10, "field 'ageGraphViews'", GraphView.class), Utils.findRequiredViewAsType(source, R.id.graph20, "field 'ageGraphViews'", GraphView.class), Utils.findRequiredViewAsType(source, R.id.graph30, "field 'ageGraphViews'", GraphView.class), Utils.findRequiredViewAsType(source, R.id.graph40, "field 'ageGraphViews'", GraphView.class), Utils.findRequiredViewAsType(source, R.id.graph50, "field 'ageGraphViews'", GraphView.class));
  }

  @Override
  public void unbind() {
    ItemDetailRecommendPresenter target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSummary = null;
    target.rbRecommend = null;
    target.rbUnrecommend = null;
    target.rgRecommends = null;
    target.genderGraphViews = null;
    target.ageGraphViews = null;
  }
}
