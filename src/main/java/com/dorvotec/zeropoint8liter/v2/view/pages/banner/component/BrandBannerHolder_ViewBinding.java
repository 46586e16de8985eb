/*
 * Wires BrandBannerHolder's title, description and nested list views, and routes clicks on the
 * rlBackground view to clickItem through a debouncing listener. unbind nulls those fields and
 * detaches the listener, so the holder no longer refers to the views.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class BrandBannerHolder_ViewBinding implements Unbinder {
  private BrandBannerHolder target;

  private View backgroundView;

  public BrandBannerHolder_ViewBinding(final BrandBannerHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    // The clickable view is kept in a field so unbind can remove its listener later.
    // findRequiredView throws if rlBackground is missing from the layout.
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
    BrandBannerHolder target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.rvItems = null;

    backgroundView.setOnClickListener(null);
    backgroundView = null;
  }
}
