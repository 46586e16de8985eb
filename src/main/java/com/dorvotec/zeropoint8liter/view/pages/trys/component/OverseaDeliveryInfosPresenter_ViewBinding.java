/*
 * Wires the presenter's annotated fields and handlers to the views under source, and undoes that
 * wiring in unbind. Each view is looked up as required, so a missing id or a wrong type throws
 * during construction. The edit text gets a watcher that forwards only text changes, and the issue
 * button gets a debouncing click listener. unbind can run only once: it clears the fields,
 * detaches both listeners and throws on a second call.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.component;

import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class OverseaDeliveryInfosPresenter_ViewBinding implements Unbinder {
  private OverseaDeliveryInfosPresenter target;

  /**
   * Kept together with the watcher so that unbind removes this same watcher instance.
   */
  private View etInfoValueView;

  private TextWatcher etInfoValueTextWatcher;

  private View issueButtonView;

  public OverseaDeliveryInfosPresenter_ViewBinding(final OverseaDeliveryInfosPresenter target,
      View source) {
    this.target = target;

    View view;
    target.tvInfoName = Utils.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tvInfoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_info_value, "field 'etInfoValue' and method 'onTextChanged'");
    target.etInfoValue = Utils.castView(view, R.id.et_info_value, "field 'etInfoValue'", EditText.class);
    etInfoValueView = view;
    // Only the on-change callback reaches the presenter; the before and after callbacks do
    // nothing.
    etInfoValueTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged(text);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count,
          int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etInfoValueTextWatcher);
    target.cbCache = Utils.findRequiredViewAsType(source, R.id.cb_cache, "field 'cbCache'", CheckBox.class);
    target.tvInfoMsg = Utils.findRequiredViewAsType(source, R.id.tv_info_msg, "field 'tvInfoMsg'", TextView.class);
    target.clPersonalCustomsCode = Utils.findRequiredViewAsType(source, R.id.cl_personal_customs_code, "field 'clPersonalCustomsCode'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_issue_personal_customs_code, "method 'issuePersonalCustomsCode'");
    issueButtonView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // fast double tap starts the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.issuePersonalCustomsCode();
      }
    });
  }

  @Override
  public void unbind() {
    OverseaDeliveryInfosPresenter target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoName = null;
    target.etInfoValue = null;
    target.cbCache = null;
    target.tvInfoMsg = null;
    target.clPersonalCustomsCode = null;

    ((TextView) etInfoValueView).removeTextChangedListener(etInfoValueTextWatcher);
    etInfoValueTextWatcher = null;
    etInfoValueView = null;

    issueButtonView.setOnClickListener(null);
    issueButtonView = null;
  }
}
