/*
 * Connects a CartFooterHolder to the three TextViews of its footer row and lets them go again. The
 * constructor fills the holder's fields; unbind clears them and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.adapter;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartListItemAdapter$CartFooterHolder_ViewBinding implements Unbinder {
  private CartListItemAdapter.CartFooterHolder target;

  public CartListItemAdapter$CartFooterHolder_ViewBinding(CartListItemAdapter.CartFooterHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if source has no view with this id or
    // the view is not a TextView.
    target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.cart_footer_tvPurchasePrice, "field 'tvPurchasePrice'", TextView.class);
    target.tvShippingPrice = Utils.findRequiredViewAsType(source, R.id.cart_footer_tvShippingPrice, "field 'tvShippingPrice'", TextView.class);
    target.tvFinalPayPrice = Utils.findRequiredViewAsType(source, R.id.tvFinalPayPrice, "field 'tvFinalPayPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    CartListItemAdapter.CartFooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPurchasePrice = null;
    target.tvShippingPrice = null;
    target.tvFinalPayPrice = null;
  }
}
