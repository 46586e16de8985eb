/*
 * Wires the brand header row's views to a BrandAdapter.BrandHeaderHolder and later detaches them.
 * The constructor finds five views by id under the source view and assigns each to the matching
 * holder field, failing if a view is missing or of the wrong type. unbind clears those fields and
 * can succeed only once per binding.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class BrandAdapter$BrandHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the binding as already
   * cleared.
   */
  private BrandAdapter.BrandHeaderHolder holder;

  public BrandAdapter$BrandHeaderHolder_ViewBinding(BrandAdapter.BrandHeaderHolder target,
      View source) {
    this.holder = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_brand_image, "field 'imageView'", ImageView.class);
    target.tbFollow = Utils.findRequiredViewAsType(source, R.id.tb_follow, "field 'tbFollow'", ToggleButton.class);
    target.llFollower = Utils.findRequiredViewAsType(source, R.id.ll_follower, "field 'llFollower'", LinearLayout.class);
    target.tvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'tvItemCount'", TextView.class);
    target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_follower_count, "field 'tvFollowerCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandAdapter.BrandHeaderHolder target = holder;
    // A second unbind throws here rather than doing nothing, because holder was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.imageView = null;
    target.tbFollow = null;
    target.llFollower = null;
    target.tvItemCount = null;
    target.tvFollowerCount = null;
  }
}
