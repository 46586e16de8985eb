/*
 * Binds ProductBannerHolder's title, description and nested list views, and sends debounced clicks
 * on rlBackground to clickItem. unbind nulls those fields and detaches the listener, so the holder
 * no longer references the view tree.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ProductBannerHolder_ViewBinding implements Unbinder {
  private ProductBannerHolder target;

  private View backgroundView;

  public ProductBannerHolder_ViewBinding(final ProductBannerHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    // The clickable view is kept in a field so unbind can remove its listener. findRequiredView
    // throws if the layout lacks rlBackground.
    view = Utils.findRequiredView(source, R.id.rlBackground, "method 'clickItem'");
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    ProductBannerHolder target = this.target;
    // A repeated unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.rvItems = null;

    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
