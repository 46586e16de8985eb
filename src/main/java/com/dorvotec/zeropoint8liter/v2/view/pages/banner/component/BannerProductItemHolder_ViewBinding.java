package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binder for BannerProductItemHolder. It only looks up views and sets no listeners, so
 * unbind just clears fields.
 */
public class BannerProductItemHolder_ViewBinding implements Unbinder {
  private BannerProductItemHolder target;

  public BannerProductItemHolder_ViewBinding(BannerProductItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, 2131296326, "field 'ivImage'", ImageView.class);
    target.llStarCount = Utils.findRequiredViewAsType(source, 2131296327, "field 'llStarCount'", LinearLayout.class);
    target.tvStarCount = Utils.findRequiredViewAsType(source, 2131296331, "field 'tvStarCount'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, 2131296329, "field 'tvProductName'", TextView.class);
    target.tvSalesPrice = Utils.findRequiredViewAsType(source, 2131296330, "field 'tvSalesPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, 2131296328, "field 'tvOriginPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    BannerProductItemHolder target = this.target;
    // A second unbind throws. After unbind, all six view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.llStarCount = null;
    target.tvStarCount = null;
    target.tvProductName = null;
    target.tvSalesPrice = null;
    target.tvOriginPrice = null;
  }
}
