/*
 * Connects a MemberBuyHolder to its inflated row: the constructor looks up each required view by
 * id, casts it to the field's type and stores it in the holder. It also attaches a debouncing
 * click listener on the menu icon that calls clickMenu(). unbind() reverses this once, nulling the
 * holder's view fields and detaching the listener.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class MemberBuyHolder_ViewBinding implements Unbinder {
  private MemberBuyHolder target;

  /**
   * Kept only so unbind() can remove the click listener from the menu icon.
   */
  private View menuView;

  @UiThread
  public MemberBuyHolder_ViewBinding(final MemberBuyHolder target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPurchaseTypeForPay = Utils.findRequiredViewAsType(source, R.id.tv_purchase_type_for_pay, "field 'tvPurchaseTypeForPay'", TextView.class);
    target.tvPurchaseDate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_date, "field 'tvPurchaseDate'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'clickMenu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBuyHolder target = this.target;
    // A second unbind() finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvState = null;
    target.tvTitle = null;
    target.tvPurchaseTypeForPay = null;
    target.tvPurchaseDate = null;
    target.tvPayPrice = null;

    menuView.setOnClickListener(null);
    menuView = null;
  }
}
