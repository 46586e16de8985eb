/*
 * Wires BannerBrandItemHolder's annotated fields to views in the row layout, routes clicks on the
 * follow toggle to clickFollow, and undoes both in unbind. Each lookup throws an error naming the
 * field when the required view is absent or has another type.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BannerBrandItemHolder_ViewBinding implements Unbinder {
  private BannerBrandItemHolder target;

  /**
   * Kept so that unbind can remove the listener installed in the constructor.
   */
  private View followView;

  public BannerBrandItemHolder_ViewBinding(final BannerBrandItemHolder target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.banner_brand_item_ivImage, "field 'ivImage'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.banner_brand_item_tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.banner_brand_item_tvFollowerCount, "field 'tvFollowerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.banner_brand_item_tbFollow, "field 'tbFollow' and method 'clickFollow'");
    target.tbFollow = Utils.castView(view, R.id.banner_brand_item_tbFollow, "field 'tbFollow'", ToggleButton.class);
    followView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap yields one clickFollow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFollow();
      }
    });
  }

  @Override
  public void unbind() {
    BannerBrandItemHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvBrandName = null;
    target.tvFollowerCount = null;
    target.tbFollow = null;

    // Removing the listener stops the view from calling back into a holder whose fields are now
    // null.
    followView.setOnClickListener(null);
    followView = null;
  }
}
