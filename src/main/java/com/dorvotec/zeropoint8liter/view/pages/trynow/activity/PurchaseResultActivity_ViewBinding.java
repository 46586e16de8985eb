/*
 * Connects the activity's annotated members to its layout: it looks up the scroll view and the OK
 * button under the given root view and routes OK clicks to OnClickOkButton. unbind clears these
 * references again and can run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.activity;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class PurchaseResultActivity_ViewBinding implements Unbinder {
  private PurchaseResultActivity target;

  private View viewOkButton;

  public PurchaseResultActivity_ViewBinding(PurchaseResultActivity target) {
    // Uses the window's decor view as the lookup root, so the ids are searched in the whole
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseResultActivity_ViewBinding(final PurchaseResultActivity target, View source) {
    this.target = target;

    View view;
    target.svBase = Utils.findRequiredViewAsType(source, R.id.sv_base, "field 'svBase'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'OnClickOkButton'");
    viewOkButton = view;
    // Repeated clicks in quick succession are coalesced into one call to OnClickOkButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickOkButton();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svBase = null;

    // Removing the listener drops the click handler's reference to the activity.
    viewOkButton.setOnClickListener(null);
    viewOkButton = null;
  }
}
