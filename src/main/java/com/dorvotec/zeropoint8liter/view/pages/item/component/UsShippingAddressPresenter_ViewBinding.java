/*
 * Links the US form's fields to views under the source view and wires a click on the state label
 * to showStates, then undoes both on unbind.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class UsShippingAddressPresenter_ViewBinding implements Unbinder {
  private UsShippingAddressPresenter target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View fbStateView;

  public UsShippingAddressPresenter_ViewBinding(final UsShippingAddressPresenter target,
      View source) {
    this.target = target;

    View view;
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.etReceiverName, "field 'etReceiverName'", EditText.class);
    target.tvCountryNumber = Utils.findRequiredViewAsType(source, R.id.tvCountryNumber, "field 'tvCountryNumber'", TextView.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.etContactNumber, "field 'etContactNumber'", EditText.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    target.cbDefaultShippingAddress = Utils.findRequiredViewAsType(source, R.id.cbDefaultShippingAddress, "field 'cbDefaultShippingAddress'", CheckBox.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    // The state view is found once and used for both the field and the click handler; the cast
    // fails at bind time if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.fbState, "field 'fbState' and method 'showStates'");
    target.fbState = Utils.castView(view, R.id.fbState, "field 'fbState'", TextView.class);
    fbStateView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap opens one state dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showStates();
      }
    });
  }

  @Override
  public void unbind() {
    UsShippingAddressPresenter target = this.target;
    // A second unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReceiverName = null;
    target.tvCountryNumber = null;
    target.etContactNumber = null;
    target.etZipCode = null;
    target.etAddress = null;
    target.etDetailAddress = null;
    target.cbDefaultShippingAddress = null;
    target.etCity = null;
    target.fbState = null;

    // The listener is removed so the view no longer holds the presenter through the anonymous
    // class.
    fbStateView.setOnClickListener(null);
    fbStateView = null;
  }
}
