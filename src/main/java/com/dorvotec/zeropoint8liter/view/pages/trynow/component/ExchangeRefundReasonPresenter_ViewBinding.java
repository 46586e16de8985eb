/*
 * ButterKnife binding for ExchangeRefundReasonPresenter. The constructor looks up four views in
 * the source view and stores them in the target's fields. unbind nulls those fields again, so the
 * target stops holding the views.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ExchangeRefundReasonPresenter_ViewBinding implements Unbinder {
  private ExchangeRefundReasonPresenter target;

  public ExchangeRefundReasonPresenter_ViewBinding(ExchangeRefundReasonPresenter target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.bMultiple = Utils.findRequiredViewAsType(source, R.id.tv_b_multiple, "field 'bMultiple'", TextView.class);
    target.etSubjective = Utils.findRequiredViewAsType(source, R.id.et_subjective, "field 'etSubjective'", EditText.class);
    target.tvReceivedMultiple = Utils.findRequiredViewAsType(source, R.id.tv_received_multiple, "field 'tvReceivedMultiple'", TextView.class);
    target.tvReceivedSubjective = Utils.findRequiredViewAsType(source, R.id.tv_received_subjective, "field 'tvReceivedSubjective'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeRefundReasonPresenter target = this.target;
    // A second unbind fails here, because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bMultiple = null;
    target.etSubjective = null;
    target.tvReceivedMultiple = null;
    target.tvReceivedSubjective = null;
  }
}
