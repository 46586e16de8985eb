/*
 * Looks up the eight views a BuyItemHolder uses inside a given source view and stores them in the
 * holder's fields, then clears those fields again on unbind. The constructor does every lookup at
 * once, so the holder can use its fields right after construction, and unbind may be called only
 * once per binding.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.v2.view.widget.FlickLayout;
import com.dorvotec.zeropoint8liter.view.widget.NumberTextView;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

public class BuyItemHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind can be detected and
   * rejected.
   */
  private BuyItemHolder target;

  public BuyItemHolder_ViewBinding(BuyItemHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the source view or
    // the view found is not of the given type, so a layout mismatch shows up at bind time.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TimeView.class);
    target.ntvStockCount = Utils.findRequiredViewAsType(source, R.id.ntv_stock_count, "field 'ntvStockCount'", NumberTextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tv_selling_price, "field 'tvSellingPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.flReact = Utils.findRequiredViewAsType(source, R.id.fl_react, "field 'flReact'", FlickLayout.class);
  }

  @Override
  public void unbind() {
    BuyItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to its views so they can be released with the layout.
    target.ivImage = null;
    target.tvTime = null;
    target.ntvStockCount = null;
    target.llInfo = null;
    target.tvName = null;
    target.tvSellingPrice = null;
    target.tvOriginPrice = null;
    target.flReact = null;
  }
}
