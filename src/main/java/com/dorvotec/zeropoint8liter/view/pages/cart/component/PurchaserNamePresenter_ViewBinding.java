/*
 * Connects PurchaserNamePresenter's name field and email view to the source view and sends
 * debounced taps on the email certification button to onClickEmailCert. The presenter has no field
 * for that button, so its view is kept here only so that unbind can remove the listener. unbind
 * also nulls both fields and throws if it is called a second time.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class PurchaserNamePresenter_ViewBinding implements Unbinder {
  private PurchaserNamePresenter target;

  private View viewEmailCert;

  public PurchaserNamePresenter_ViewBinding(final PurchaserNamePresenter target, View source) {
    this.target = target;

    View view;
    target.etPurchaserName = Utils.findRequiredViewAsType(source, R.id.et_purchaser_name, "field 'etPurchaserName'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    // No cast is needed here, because only the click handler uses this view and no field stores
    // it.
    view = Utils.findRequiredView(source, R.id.tv_btn_email_cert, "method 'onClickEmailCert'");
    viewEmailCert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmailCert();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaserNamePresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPurchaserName = null;
    target.tvEmail = null;

    viewEmailCert.setOnClickListener(null);
    viewEmailCert = null;
  }
}
