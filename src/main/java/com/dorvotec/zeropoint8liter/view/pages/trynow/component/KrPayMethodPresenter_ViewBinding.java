/*
 * ButterKnife binding for KrPayMethodPresenter that fills its radio group, phone button and
 * message fields from the source view and nulls them on unbind. It is reached through the
 * ButterKnife.bind call in PayMethodPresenter's constructor, which looks up the binding by the
 * runtime class.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class KrPayMethodPresenter_ViewBinding implements Unbinder {
  private KrPayMethodPresenter target;

  public KrPayMethodPresenter_ViewBinding(KrPayMethodPresenter target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or of another type, and names the field in
    // the message.
    target.rgPurchaseType = Utils.findRequiredViewAsType(source, R.id.rg_purchase_type, "field 'rgPurchaseType'", RadioGroup.class);
    target.rbPhone = Utils.findRequiredViewAsType(source, R.id.rb_phone, "field 'rbPhone'", RadioButton.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    KrPayMethodPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgPurchaseType = null;
    target.rbPhone = null;
    target.tvMessage = null;
  }
}
