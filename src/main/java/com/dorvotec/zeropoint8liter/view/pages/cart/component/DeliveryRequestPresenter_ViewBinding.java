/*
 * Binds DeliveryRequestPresenter's button and text field from the source view and forwards
 * debounced button clicks to onClickDeliveryRequeste. unbind nulls both fields, detaches the
 * listener through the stored button view and throws if it has already been called.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class DeliveryRequestPresenter_ViewBinding implements Unbinder {
  private DeliveryRequestPresenter target;

  private View viewDeliveryRequest;

  public DeliveryRequestPresenter_ViewBinding(final DeliveryRequestPresenter target, View source) {
    this.target = target;

    View view;
    // The button is looked up once and then cast because it both fills a field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.b_delivery_request, "field 'bDeliveryRequest' and method 'onClickDeliveryRequeste'");
    target.bDeliveryRequest = Utils.castView(view, R.id.b_delivery_request, "field 'bDeliveryRequest'", TextView.class);
    viewDeliveryRequest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeliveryRequeste();
      }
    });
    target.etAdditionalRequest = Utils.findRequiredViewAsType(source, R.id.et_additional_request, "field 'etAdditionalRequest'", EditText.class);
  }

  @Override
  public void unbind() {
    DeliveryRequestPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bDeliveryRequest = null;
    target.etAdditionalRequest = null;

    // The listener is removed through the stored view because the target's own button field was
    // nulled just above.
    viewDeliveryRequest.setOnClickListener(null);
    viewDeliveryRequest = null;
  }
}
