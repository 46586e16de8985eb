/*
 * Wires DeliveryInfoPresenter's annotated fields to views found under the source view and routes
 * clicks on the change button to its click handler. The constructor fills every field, and the
 * Utils lookups fail if a required view is absent or has the wrong type. unbind nulls the fields
 * and detaches the listener so the presenter no longer holds the views.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class DeliveryInfoPresenter_ViewBinding implements Unbinder {
  private DeliveryInfoPresenter target;

  private View viewChangeDeliveryInfo;

  /**
   * Each lookup carries a description of the field and method, so a failure message names exactly
   * what could not be bound.
   */
  public DeliveryInfoPresenter_ViewBinding(final DeliveryInfoPresenter target, View source) {
    this.target = target;

    View view;
    target.tvDeliveryInfoName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info_name, "field 'tvDeliveryInfoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.b_change_delivery_info_button, "field 'bChangeDeliveryInfo' and method 'onClickChangeDeliveryInfoButton'");
    target.bChangeDeliveryInfo = Utils.castView(view, R.id.b_change_delivery_info_button, "field 'bChangeDeliveryInfo'", TextView.class);
    // Kept here so unbind can detach the listener after the target's own field has been nulled.
    viewChangeDeliveryInfo = view;
    // The debounced listener keeps rapid repeat taps from starting add or change more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeDeliveryInfoButton();
      }
    });
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvInputEnglishAddress = Utils.findRequiredViewAsType(source, R.id.tv_input_english_address, "field 'tvInputEnglishAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    DeliveryInfoPresenter target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeliveryInfoName = null;
    target.bChangeDeliveryInfo = null;
    target.tvReceiver = null;
    target.tvAddress = null;
    target.tvPhoneNumber = null;
    target.tvInputEnglishAddress = null;

    // Detaching the listener stops a later tap from calling into a presenter whose fields are
    // already cleared.
    viewChangeDeliveryInfo.setOnClickListener(null);
    viewChangeDeliveryInfo = null;
  }
}
